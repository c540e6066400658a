// Stands in for android.support.v7.app.AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;

public class j extends AlertDialog {

    j(Context context) {
        super(context);
    }
}

// Stands in for android.support.v7.app.AlertDialog.Builder.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class k {

    private final j dialog;

    public k(Context context) {
        dialog = new j(context);
    }

    public k c(int layoutRes) {
        dialog.setView(LayoutInflater.from(dialog.getContext()).inflate(layoutRes, null));
        return this;
    }

    public k b(int text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getText(text), listener);
        return this;
    }

    public j b() {
        return dialog;
    }
}

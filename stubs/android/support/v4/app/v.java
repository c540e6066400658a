// Stands in for android.support.v4.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class v {

    private final FragmentManager manager;

    public v(FragmentManager manager) {
        this.manager = manager;
    }

    FragmentManager manager() {
        return manager;
    }
}

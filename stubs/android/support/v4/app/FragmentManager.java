// Stands in for android.support.v4.app.FragmentManager.
package android.support.v4.app;

/**
 * Unlike the library class, this only wraps a platform FragmentManager.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    android.app.FragmentManager manager() {
        return manager;
    }
}

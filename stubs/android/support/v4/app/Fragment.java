// Stands in for android.support.v4.app.Fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}

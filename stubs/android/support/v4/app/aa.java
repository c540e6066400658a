// Stands in for android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.app;

import android.app.FragmentManager;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class aa {

    private final v fm;
    private final DataSetObservable observable = new DataSetObservable();

    public aa(v fm) {
        this.fm = fm;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence b(int position) {
        return null;
    }

    // -1 keeps the shown page, -2 (POSITION_NONE) recreates it
    public int a(Object object) {
        return -1;
    }

    // Shows the page's fragment in the container, which needs an id
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = a(position);
        FragmentManager manager = fm.manager();
        manager.beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
        manager.executePendingTransactions();
        return fragment;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}

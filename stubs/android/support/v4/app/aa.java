// Stands in for android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.app;

import android.app.FragmentManager;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class aa {

    private final v fm;
    private final DataSetObservable observable = new DataSetObservable();
    private android.app.Fragment shown;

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

    // Shows the page's fragment in the container, which needs an id: the one made for that
    // position before is attached again (keeping its fields, with a new view), else a(position)
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentManager manager = fm.manager();
        if (shown != null) {
            manager.beginTransaction().detach(shown).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        shown = manager.findFragmentByTag(tag);
        if (shown != null) {
            manager.beginTransaction().attach(shown).commitAllowingStateLoss();
        } else {
            shown = a(position);
            manager.beginTransaction().add(container.getId(), shown, tag).commitAllowingStateLoss();
        }
        manager.executePendingTransactions();
        return shown;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}

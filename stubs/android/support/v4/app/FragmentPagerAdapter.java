// Stands in for android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final FragmentManager fm;
    private final DataSetObservable observable = new DataSetObservable();
    private android.app.Fragment shown;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // POSITION_UNCHANGED keeps the shown page, POSITION_NONE recreates it
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    // Shows the page's fragment in the container, which needs an id: the one made for that
    // position before is attached again (keeping its fields, with a new view), else
    // getItem(position)
    public Object instantiateItem(ViewGroup container, int position) {
        android.app.FragmentManager manager = fm.manager();
        if (shown != null) {
            manager.beginTransaction().detach(shown).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        shown = manager.findFragmentByTag(tag);
        if (shown != null) {
            manager.beginTransaction().attach(shown).commitAllowingStateLoss();
        } else {
            shown = getItem(position);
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

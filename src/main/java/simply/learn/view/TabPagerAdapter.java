package simply.learn.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Provides one page per entry in activity.titles.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private int tabCount;
    final StartTabActivity activity;

    public TabPagerAdapter(StartTabActivity activity, FragmentManager fm) {
        super(fm);
        // The count is fixed here, but getPageTitle(int) reads the current array on every call.
        this.tabCount = activity.titles.length;
        this.activity = activity;
    }

    // Fragment for the page at the given position
    @Override
    public Fragment getItem(int position) {
        return createTab(position);
    }

    /**
     * The position becomes the tab string: 0 gives "0" (phrases), 1 gives the quiz tab and 2 gives
     * the study tab.
     */
    public TabFragment createTab(int position) {
        TabFragment fragment = TabFragment.newInstance(String.valueOf(position));
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return tabCount;
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles[position];
    }

    /**
     * Rebuilds the shown page, so it reflects the current catalog and premium state.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    // POSITION_NONE: pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

// Stands in for android.support.v4.view.ViewPager; shows one page at a time, without swiping.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private int current;
    private Object shown;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (ViewPager.this.adapter.getItemPosition(shown) == FragmentPagerAdapter.POSITION_NONE) {
                    show(current);
                }
            }
        });
        // Shows page 0 at once; the real one populates during layout.
        show(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unlike the real ViewPager, item is not clamped into range.
     */
    public void setCurrentItem(int item) {
        if (item != current) {
            show(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    private void show(int item) {
        current = item;
        shown = adapter.instantiateItem(this, item);
    }
}

// Stand-in for the Android support library's ViewPager: shows the current page fragment of its
// adapter in itself (it needs an id), one page at a time.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored; the library clamps them.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        new android.support.v4.app.FragmentManager(((android.app.Activity) getContext()).getFragmentManager())
                .beginTransaction().replace(getId(), adapter.getItem(item)).commit();
    }

    public int getCurrentItem() {
        return current;
    }
}

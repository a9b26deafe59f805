// Stand-in for the Android support library's FragmentPagerAdapter: pages made by getItem, shown by the
// ViewPager stand-in through its activity's fragments.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    /**
     * fm is ignored here, unlike the library.
     */
    public FragmentPagerAdapter(FragmentManager fm) {
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();
}

/*
 * Supplies four pages, each a new StickerFragment given its page index, the shared selection
 * listener and the mode passed to the constructor.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class EditPagerAdapter extends FragmentPagerAdapter {

    private int mode;
    private StickerFragment.StickerSelectListener tabListener;

    public EditPagerAdapter(FragmentManager fm,StickerFragment.StickerSelectListener tabListener,int mode) {
        super(fm);
        this.tabListener = tabListener;
        this.mode = mode;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for that page already exists in
        // the FragmentManager.
        return new StickerFragment(position,tabListener,mode);
    }

    @Override
    public int getCount() {
        return 4;
    }
}

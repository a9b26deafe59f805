// Stand-in for the Android support library's GridLayoutManager: items in rows of spanCount cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spans = spanCount;
    }
}

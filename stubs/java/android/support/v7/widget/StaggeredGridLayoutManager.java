// Stand-in for the Android support library's StaggeredGridLayoutManager: a grid of spanCount
// cells across the given orientation.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /**
     * Fills rows in order; the library fills the shortest span.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spans = spanCount;
        this.orientation = orientation;
    }
}

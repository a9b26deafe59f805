// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. A chain of filters applied in turn; itself a filter.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FilterChain extends ImageFilter {
    private final List<ImageFilter> filters = new ArrayList<>();

    public void addFilter(ImageFilter filter) {
        filters.add(filter);
    }

    public int size() {
        return filters.size();
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (ImageFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}

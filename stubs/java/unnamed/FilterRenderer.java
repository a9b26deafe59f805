// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. The renderer: the image with the filter on it, as a new bitmap.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterRenderer {
    private Bitmap image;
    private ImageFilter filter;

    public FilterRenderer(Context context) {
    }

    public void clearImage() {
        image = null;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getFilteredBitmap() {
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (filter != null) {
            filter.apply(pixels, w, h);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give. A native ad's image asset.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdAssets {
    /**
     * Gives only getDrawable; the SDK's image also gives getUri and getScale.
     */
    public abstract static class NativeAdImage {
        public abstract Drawable getDrawable();
    }
}

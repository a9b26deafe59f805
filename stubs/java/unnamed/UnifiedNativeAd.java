// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give. A native ad's assets, as the screens read them.
package unnamed;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract VideoController getVideoController();

    public abstract List<NativeAdAssets.NativeAdImage> getImages();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAdAssets.NativeAdImage getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}

/*
 * Exit confirmation screen showing a row of app entries from AppConfig.categories, a native ad,
 * and yes/no buttons. onCreate rebuilds the static exitItems list and binds it to a single-row
 * grid, whose width fitGridWidth sets from one measured item. It then starts the ad load. Yes
 * closes the app's activities through finishAffinity, and No goes back the way the base class
 * does.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.BaseActivity;
import unnamed.NativeAdAssets;
import unnamed.SplashGridAdapter;
import unnamed.UnifiedNativeAd;

public class ExitActivity extends BaseActivity {
    private ImageView yesButton;
    private ImageView noButton;
    /**
     * Static; cleared and filled again on every onCreate.
     */
    public static List<AppInfo> exitItems=new ArrayList<>();
    private GridView gridView;
    private UnifiedNativeAdView adView;
    /**
     * Loop counter kept as a field; only onCreate uses it.
     */
    private int index;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
         gridView = (GridView) findViewById(R.id.rec1);
        // The list is static, so the items of an earlier visit go first.
        exitItems.clear();
        if(AppConfig.categories.size()!=0) {
            // With more than six categories, only the seventh onward are shown; e.g. ten
            // categories give indices 6 to 9, four items. With one to six categories, all are
            // shown.
            if(AppConfig.categories.size()>6){

                // index runs 1-based in this loop, hence get(index - 1).
                for (index = 7; index <=AppConfig.categories.size(); index++) {
                    exitItems.add(AppConfig.categories.get(index-1));
                }

            }else{
                for (index = 0; index <AppConfig.categories.size(); index++) {
                    exitItems.add(AppConfig.categories.get(index));
                }

            }
            SplashGridAdapter gridAdapter1 = new SplashGridAdapter(getBaseContext(),exitItems);
            gridView.setAdapter(gridAdapter1);
            // One column per item puts every entry in a single row.
            gridView.setNumColumns(exitItems.size());
            // Runs after setAdapter, because fitGridWidth reads the adapter back from the grid.
            fitGridWidth(gridView);

        }
        loadAds();
        yesButton = (ImageView) findViewById(R.id.btnyes);
        noButton = (ImageView) findViewById(R.id.btnno);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseActivity's back handling directly, going past this class's override.
                ExitActivity.super.onBackPressed();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });

    }

    /**
     * Sets the grid's width to one item's natural width times the item count; e.g. a 240 px item
     * and 4 items give 960 px. Every item is taken to be as wide as the first.
     */
    private void fitGridWidth(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalWidth = 0;
        int items = listAdapter.getCount();
        View view = listAdapter.getView(0, null, gridView);
        // Zero specs are MeasureSpec.UNSPECIFIED, so the item reports its own natural width.
        view.measure(0, 0);
        totalWidth = view.getMeasuredWidth() * items;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = totalWidth;
        gridView.setLayoutParams(params);
    }

    @Override

    public void onBackPressed(){
        super.onBackPressed();

    }

    private void loadAds() {
        // The ad unit id comes from AppConfig; a loaded ad fills R.id.exitad using the full-size
        // ad layout and replaces the container's content.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                LinearLayout adLayout = findViewById(R.id.exitad);

                try {
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);

                } catch (Exception e) {
                    Log.e("Error", "LayoutError _______________" + e.getMessage());
                    // If inflation fails, the ad is dropped and the container is left as it is.
                    return;
                }
                populateAdView(unifiedNativeAd, adView);
                adLayout.removeAllViews();
                adLayout.addView(adView);


            }

        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged; the exit buttons work without an ad.
                Log.e("Adfailed", "error= " + errorCode);
            }

            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Binds the ad's assets to adView's child views; video content decides whether the media
        // view or the image view is kept.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // ad has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAdAssets.NativeAdImage> images = nativeAd.getImages();
            // An empty or missing image list lands in the empty catch and leaves the image view
            // blank.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }

        }

        // Headline, body and call to action are always filled in; icon, price and store below are
        // shown only when the ad has them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when missing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        // Registers the filled view with the ad, so the ads SDK handles its clicks and
        // impressions.
        adView.setNativeAd(nativeAd);
    }
}

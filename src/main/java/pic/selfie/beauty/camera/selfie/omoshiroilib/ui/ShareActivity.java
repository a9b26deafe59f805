/*
 * Shows the image whose path arrives in the "pathtoshare" intent extra, fills a native ad into the
 * "sharead" container, and lets the user send that image to one of four fixed app packages or
 * through the system share chooser. Every share action reads the same sharePath field set in
 * loadPreviewImage. The album button shows the wait dialog built in onCreate, loads an
 * interstitial, and starts MenuActivity when that ad closes or fails to load. onDestroy takes down
 * the dialog if it is still up.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.NativeAdAssets;
import unnamed.ShareHelper;
import unnamed.UnifiedNativeAd;

/**
 * Serves as the click listener for all six buttons; onClick tells them apart by comparing the
 * clicked view with the stored fields.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private ImageView previewImage;
    private ImageView instagramButton;
    private ImageView messengerButton;
    private ImageView twitterButton;
    private ImageView downloadButton;
    private ImageView albumButton;
    private ImageView facebookButton;
    /**
     * Set once in loadPreviewImage and passed unchanged to every share action, so each button
     * shares the same path.
     */
    private String sharePath;
    /**
     * Replaced by a freshly inflated view each time a native ad arrives.
     */
    private UnifiedNativeAdView nativeAdView;
    /**
     * A new instance is made on every album tap, and the listener's onAdLoaded reads this field
     * rather than a local.
     */
    private InterstitialAd interstitialAd;
    private Dialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        previewImage = findViewById(R.id.imgtoshare);
        // The wait dialog cannot be cancelled by the user, so only the interstitial listener's
        // load or failure callbacks, or leaving the screen, take it down.
        waitDialog = new Dialog(this, android.R.style.Theme_Translucent);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setContentView(R.layout.pleasewait);
        waitDialog.setCancelable(false);

        // The native ad loads asynchronously, so its view is added later. previewImage is looked
        // up first because it is the target of the image load.
        loadNativeAd();
        loadPreviewImage();
        initViews();
    }

    private void initViews() {
        instagramButton = findViewById(R.id.imgShareInsta);
        facebookButton = findViewById(R.id.imgShareFaceBook);
        messengerButton = findViewById(R.id.imgShareMess);
        twitterButton = findViewById(R.id.imgShareTwitter);
        downloadButton = findViewById(R.id.imgDown);
        albumButton = findViewById(R.id.imv_home_album);

        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
    }

    private void loadPreviewImage() {
        // The starting intent must carry this extra, because the next check calls isEmpty on it
        // directly.
        sharePath = getIntent().getStringExtra("pathtoshare");

        // An empty path only gets a toast and a blank preview; the buttons are still wired
        // afterwards and would pass that empty path on.
        if (!sharePath.isEmpty()) {
            Log.e("aaaaac", "" + sharePath);
            ImageLoader.with(this).load(sharePath).into(previewImage);
        } else {
            Log.e("aaaaad", "error");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadNativeAd() {
        // The listener passed to forUnifiedNativeAd runs only when an ad arrives, after onCreate
        // has returned.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                LinearLayout adLayout = findViewById(R.id.sharead);
                try {
                    // Inflated with no parent because it is attached to the container by hand
                    // below. If inflation throws, the ad is dropped and the container keeps
                    // whatever it held.
                    nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                } catch (Exception er) {
                    Log.e("Error", "LayoutError _______________" + er.getMessage());
                    return;
                }
                populateAdView(unifiedNativeAd, nativeAdView);
                // Clearing the container first keeps exactly one ad view in it after each load.
                adLayout.removeAllViews();
                adLayout.addView(nativeAdView);
            }
        });
        // Only a failure does anything here, logging its error code; the loaded and opened
        // callbacks just defer to the base class.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Adfailed", "error= " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad is shown through the MediaView with the still image hidden; otherwise the
        // still image is registered and the MediaView hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAdAssets.NativeAdImage> images = nativeAd.getImages();
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
                // the image stays empty when the ad brings none
            }
        }

        // Each asset view is registered before it is filled, because the lines below read the
        // views back through these getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Icon, price and store are optional: hidden when the ad gives null, shown when it has a
        // value. Headline, body and call to action are always set.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onClick(View v) {
        // Each of the four app buttons hands a package name, an empty string and the path to
        // ShareHelper.shareToApp. The messenger button targets the "com.whatsapp" package.
        if (v == facebookButton) {
            ShareHelper.shareToApp(this, "com.facebook.katana", "", sharePath);
            return;
        } else if (v == instagramButton) {
            ShareHelper.shareToApp(this, "com.instagram.android", "", sharePath);
            return;
        } else if (v == messengerButton) {
            ShareHelper.shareToApp(this, "com.whatsapp", "", sharePath);
            return;
        } else if (v == twitterButton) {
            ShareHelper.shareToApp(this, "com.twitter.android", "", sharePath);
            return;
        } else if (v == downloadButton) {
            // The download button sends the path as a Uri in a generic image ACTION_SEND and lets
            // the user pick the target app from a chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Log.e("eeeee", sharePath);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sharePath));
            startActivity(Intent.createChooser(shareIntent, "Share"));
            return;
        } else if (v == albumButton) {
            showInterstitialAd();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // A wait dialog still up when the screen goes would leak its window.
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showInterstitialAd() {
        // The dialog goes up before loading starts and comes down in onAdLoaded or
        // onAdFailedToLoad.
        waitDialog.show();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            private void goToMainMenu() {
                // Starts the menu without finishing this screen, so ShareActivity stays behind it
                // in the back stack.
                startActivity(new Intent(ShareActivity.this, MenuActivity.class));
            }

            @Override
            public void onAdClosed() {
                goToMainMenu();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                // When no ad loads, the user goes straight to the menu, so the album tap is never
                // lost.
                goToMainMenu();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // Shown only if the instance held in the field reports itself loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        });
    }

}

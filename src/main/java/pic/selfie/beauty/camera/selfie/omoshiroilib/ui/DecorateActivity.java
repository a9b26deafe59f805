/*
 * Preview screen for a just-captured photo or video, from which the user saves, shares or discards
 * it. initViews reads the file path and type from the intent and shows a photo as a bitmap or
 * feeds a video to PlayerController. The player's output surface follows the TextureView
 * callbacks, and a native ad load also starts here. Save and share both go through processMedia,
 * which copies the capture into the public folder for its type and runs the chosen action only
 * after the copy reports a path. onDestroy deletes the original capture, so only the copy outlives
 * the screen.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.martin.ads.omoshiroilib.util.BitmapUtils;

import java.io.File;
import java.util.List;

import pic.selfie.beauty.camera.selfie.App;
import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.anim.RotateLoading;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.module.EffectsButton;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.FileCopyTasks;
import unnamed.FileUtils;
import unnamed.NativeAdAssets;
import unnamed.PlayerController;
import unnamed.ToastUtil;
import unnamed.TransitionAnimations;
import unnamed.UnifiedNativeAd;

public class DecorateActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    private ImageView previewImage;
    private RelativeLayout toolLayout;
    /**
     * The capture as passed in; it is deleted in onDestroy and by the cancel button.
     */
    private File mediaFile;
    private String mediaPath;
    private int mediaType;
    /**
     * Target path of the copy in savedDir; processMedia sets it before the copy starts, and the
     * save and share actions read it.
     */
    private String sharePath;
    /**
     * Public folder for the copy: /selfieU/Photos/ for type 1 and /selfieU/Videos/ for any other
     * type.
     */
    private String savedDir;
    private RotateLoading loadingView;
    private PlayerController playerController = new PlayerController();
    private UnifiedNativeAdView adView;
    /**
     * Registers an already written JPEG with MediaStore by its path so galleries list it; the file
     * itself is not touched.
     */
    private void saveImageToGallery(File savedJpgFile) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, savedJpgFile.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
        DecorateActivity.this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private void saveVideoToGallery(final File file) {
        // The Handler is bound to the looper of the thread that calls this method, and the video
        // row is inserted 3000 ms later on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Video.Media.MIME_TYPE,"video/mp4");
                DecorateActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        },3000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is set up before initViews, which may hand it a data source.
        playerController.init();
        initViews();
    }

    private void processMedia(final Runnable callback) {
        loadingView.start();
        // The copy keeps the capture's file name; e.g. /x/cap.jpg becomes savedDir + /cap.jpg.
        File file = new File(savedDir,mediaFile.getName());
        sharePath = file.getAbsolutePath();
        // Arguments are the destination folder, the file name and then the source folder. The
        // callback gets the copied file's path, or null when the copy fails.
        FileCopyTasks.CopyFileTask exportJob = new FileCopyTasks.CopyFileTask(savedDir, mediaFile.getName(),
                mediaFile.getParent(), new FileUtils.FileCallback() {
            @Override
            public void onFileReady(String path) {
                loadingView.stop();
                // A null path means the copy failed, and the user is told so.
                if (path == null) {
                    Toast.makeText(DecorateActivity.this, "Unable to save", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save or share runs only once the copy exists at sharePath.
                callback.run();
            }
        });
        exportJob.execute();
    }

    private void loadAds() {
        // The ad unit id comes from AppConfig; a loaded ad replaces whatever the R.id.dacorateaad
        // container holds.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                LinearLayout adLayout = findViewById(R.id.dacorateaad);

                try {
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_small1, null);

                } catch (Exception e) {
                    Log.e("Error", "LayoutError _______________" + e.getMessage());
                    // If the layout can't be inflated, the ad is dropped and the container keeps
                    // its current content.
                    return;
                }
                populateAdView(unifiedNativeAd, adView);
                // Old content is removed first, so only one ad view is shown.
                adLayout.removeAllViews();
                adLayout.addView(adView);


            }

        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged; the screen works without an ad.
                Log.e("Adfailed", "error= " + errorCode);
            }

            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Binds each of the ad's assets to its child view of adView; the video check decides
        // whether the media view or the image view stays visible.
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
            // The first image is shown; an empty or missing list throws into the empty catch and
            // leaves the image view blank.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }

        }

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


        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    private void initViews() {
        // Fullscreen, portrait and no action bar are all set before setContentView inflates the
        // layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getSupportActionBar().hide();
        setContentView(R.layout.frag_decorate_picture);

        // The ad load starts before the preview is built and finishes asynchronously.
        loadAds();

        loadingView = (RotateLoading)findViewById(R.id.rotate_loading);
        previewImage = (ImageView) findViewById(R.id.img_preview);
        toolLayout = (RelativeLayout) findViewById(R.id.rl_frag_decorate_tool);

        mediaPath = getIntent().getStringExtra("saved_media_file");
        mediaType = getIntent().getIntExtra("saved_media_type",-1);
        mediaFile = new File(mediaPath);
        // Any type other than 1 uses the Videos folder, including the negative value that closes
        // the screen below.
        if (mediaType == 1)
            savedDir = FileUtils.getExternalFile("/selfieU/Photos/").getAbsolutePath();
        else
            savedDir = FileUtils.getExternalFile("/selfieU/Videos/").getAbsolutePath();
        // A missing type extra gives -1. finish only schedules closing, so the rest of this method
        // still runs.
        if (mediaType < 0)
            finish();
        TextureView videoView = (TextureView) findViewById(R.id.video_view);
        videoView.setSurfaceTextureListener(this);

        // 1 = picture, 0 = video
        if (mediaType == 1) {
            videoView.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(BitmapUtils.loadBitmapFromFile(mediaPath));
        } else if (mediaType == 0) {
            previewImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            playerController.setDataSource(mediaPath);
            playerController.prepare();
        }
        // Keeps the buttons above the preview and video layers, then fades them in.
        toolLayout.bringToFront();
        TransitionAnimations.startAnimation(toolLayout, this, R.anim.fadein, 0);

        EffectsButton cancelButton = (EffectsButton) findViewById(R.id.btn_frag_decorate_cancel);
        EffectsButton shareButton = (EffectsButton) findViewById(R.id.btn_frag_decorate_share);
        EffectsButton saveButton = (EffectsButton) findViewById(R.id.btn_frag_decorate_save);

        saveButton.setOnClickEffectButtonListener(new SaveButtonListener());
        cancelButton.setOnClickEffectButtonListener(new CancelButtonListener());
        shareButton.setOnClickEffectButtonListener(new ShareButtonListener());
        findViewById(R.id.btn_frag_back).setOnClickListener(new BackButtonListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the capture; a saved or shared copy in savedDir is a separate file and stays.
        if (mediaFile != null && mediaFile.exists()) {
            mediaFile.delete();
        }
        this.playerController.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
       // The player renders into this surface once the TextureView has one.
       playerController.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        playerController.setSurface(null);
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it pauses when the screen is hidden and resumes
        // on return.
        playerController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerController.resume();
    }

    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    class SaveButtonListener implements EffectsButton.OnClickEffectButtonListener {
        @Override
        public void onClickEffectButton() {
            processMedia(new SaveRunnable());
        }

        class SaveRunnable implements Runnable{

            @Override
            public void run() {
                // The folder name tells the type: sharePath lies under /selfieU/Videos/ whenever
                // mediaType is not 1.
                if(sharePath.contains("Videos")){
                    saveVideoToGallery(new File(sharePath));
                }else{
                    saveImageToGallery(new File(sharePath));
                }
                ToastUtil.showToast(getApplicationContext(), "Saved to SD card", Toast.LENGTH_SHORT, 1);
            }
        }
    }

    class CancelButtonListener implements EffectsButton.OnClickEffectButtonListener {
        @Override
        public void onClickEffectButton() {
            // Deletes the capture before leaving, so onDestroy's delete then finds nothing.
            File oriFile = new File(mediaPath);
            if (oriFile.exists())
                oriFile.delete();
            finish();


        }
    }

    class ShareButtonListener implements EffectsButton.OnClickEffectButtonListener {
        @Override
        public void onClickEffectButton() {
            processMedia(new ShareRunnable());
        }

        class ShareRunnable implements Runnable{

            @Override
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Type 1 or 0 picks the MIME family; any other type leaves the MIME type unset.
                if (mediaType == 1) {
                    shareIntent.setType("image/*");
                } else if (mediaType == 0) {
                    shareIntent.setType("video/*");
                }
                // Wraps the copied file in a content URI under this app's provider authority, so
                // the receiving app can read it through the granted permission.
                Uri fileUri = FileProvider.getUriForFile(
                        App.getAppContext(),
                        "pic.selfie.beauty.camera.selfie.provider", new File(sharePath));
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        fileUri);
                // The read grant gives the receiving app temporary access to the content URI.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser lets the user pick the target app.
                DecorateActivity.this.startActivity(Intent.createChooser(shareIntent,"Share"));
            }
        }
    }
}

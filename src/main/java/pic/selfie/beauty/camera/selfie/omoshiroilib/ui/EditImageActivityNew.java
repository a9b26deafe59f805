/*
 * Runs the photo editing screen: it reads an image path from the launching intent, shows the image
 * in a mesh view, and opens tool panels for beauty, filter, brush, border and adjust from a
 * horizontal tab bar into a slide-up frame whose confirm and cancel callbacks close it through
 * onBackPressed. Adjustment and effect values live in fields, and each change rebuilds a filter
 * chain over lastBitmap. A beauty pass smooths a copy of sourceBitmap in the background, and its
 * result becomes the new lastBitmap. Brush strokes are snapshotted into bounded undo and redo
 * stacks. Saving captures the photo container to a file, shows an interstitial ad, then opens the
 * share screen with a content URI. sourceBitmap is set only when the image loader reports success,
 * so the beauty, border and layout code depend on that load having finished.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pic.selfie.beauty.camera.selfie.App;
import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view.DrawView;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view.MeshView;

import unnamed.AppConfig;
import unnamed.ActionDialog;
import unnamed.AdjustFragment;
import unnamed.SaturationFilter;
import unnamed.BaseActivity;
import unnamed.BeautyFragment;
import unnamed.WhiteBalanceFilter;
import unnamed.BorderFragment;
import unnamed.BrightnessFilter;
import unnamed.BrushFragment;
import unnamed.ContrastFilter;
import unnamed.DataSource;
import unnamed.DatLog;
import unnamed.ExitDialog;
import unnamed.FilterChain;
import unnamed.FilterFactory;
import unnamed.FilterFragment;
import unnamed.FilterRenderer;
import unnamed.EffectType;
import unnamed.GlideException;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.NativeAdAssets;
import unnamed.RequestListener;
import unnamed.ExposureFilter;
import unnamed.ScreenshotSaver;
import unnamed.SharpnessFilter;
import unnamed.TabAdapter;
import unnamed.Target;
import unnamed.TransitionAnimations;
import unnamed.UnifiedNativeAd;
import unnamed.VignetteFilter;
import unnamed.HighlightShadowFilter;

public class EditImageActivityNew extends BaseActivity {

    /**
     * Renders filterChain onto an input bitmap in applyFilters; it is cleared and given the new
     * image and chain only when the chain holds at least one filter.
     */
    private FilterRenderer effectManager;
    private TabAdapter toolAdapter;
    /**
     * Drawing snapshots, oldest first, capped at 10 by drawSaveListener; undo moves the newest
     * entry to redoStack and redo moves it back.
     */
    private ArrayList<Bitmap> undoStack;
    private ArrayList<Bitmap> redoStack;
    private MeshView meshView;
    private DrawView drawView;
    private EffectType effectParam;

    public Bitmap thumbBitmap;
    /**
     * sourceBitmap is the loaded image and stays null until ImageLoadListener.onResourceReady
     * runs; processedBitmap is the smoother's output and resultBitmap the last filtered output.
     */
    private Bitmap processedBitmap, resultBitmap, sourceBitmap;
    /**
     * Base image for applyFilters when called from setEffect or setAdjustValue. It starts as
     * sourceBitmap and is replaced by the smoothed result after each successful beauty pass, so
     * filters are layered on the latest smoothing instead of on earlier filter output.
     */
    private Bitmap lastBitmap;
    private AmniXSkinSmooth skinSmoother = AmniXSkinSmooth.a();
    private FilterChain filterChain;
    private RecyclerView recyclerView;
    private RelativeLayout containerLayout, mainLayout, drawLayout, bottomLayout;
    private LinearLayout backButton, saveButton, toolbarLayout, shareLayout;
    private ImageView drawSaveView;
    private FrameLayout editContainer;

    private ImageView okButton, cancelButton;
    private ImageView borderView;
    private ProgressBar progressBar;
    private int saveCount;
    /**
     * Taken from the intent extra "path"; used first for the readability check and then by the
     * image loader in setupTabs.
     */
    private String imagePath;
    private AsyncTask asyncTask;
    private InterstitialAd interstitialAd;

    /**
     * Full-screen translucent dialog that cannot be cancelled, shown while the interstitial ad
     * loads.
     */
    private Dialog waitDialog;

    /**
     * The live LayoutParams object of containerLayout; setting its width and height and then
     * calling requestLayout resizes the photo area.
     */
    private RelativeLayout.LayoutParams photoLayoutParams;

    private int selectedTool = -1;
    /**
     * previewMode and adjustValue hold the strength and level of the pending smoothing pass;
     * processAdjustedImage copies them into locals before starting its task.
     */
    private int previewMode;
    private int adjustValue;
    private int bottomMargin;
    private int screenWidth;

    private UnifiedNativeAdView nativeAdView;

    /**
     * Creates a fresh interstitial on each call, shows the wait dialog while it loads, and routes
     * every outcome to shareFile: after the ad closes, or at once when loading fails.
     */
    public void showAd(File file) {
        waitDialog.show();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Sharing waits until the ad is dismissed, so the share screen opens after the ad
                // and not behind it.
                shareFile(file);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // The dialog is dismissed whether or not the ad reports loaded, so the screen
                // cannot stay blocked behind it.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad must not block saving, so the dialog is closed and the file is
                // shared anyway.
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                shareFile(file);
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    private void shareFile(File imageFile) {
        Log.e("aaaaaa", "" + imageFile.getAbsolutePath());
        // FileProvider turns the file path into a content URI; the authority string must match a
        // provider the app declares, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(App.getAppContext(), "pic.selfie.beauty.camera.selfie.provider", imageFile);
        Log.e("aaaaab", "" + photoURI.toString());
        Intent next = new Intent(this, ShareActivity.class);
        // The URI travels as a string, so ShareActivity has to parse it back from the
        // "pathtoshare" extra.
        next.putExtra("pathtoshare", photoURI.toString());
        startActivity(next);
    }

    /**
     * The setup order matters: the path is read before setupTabs loads it, and the views are bound
     * before listeners and the adapter are attached to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_new);

        // The native ad starts loading first and fills the editad container asynchronously
        // whenever it arrives.
        loadNativeAd();
        waitDialog = new Dialog(this, android.R.style.Theme_Translucent);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setContentView(R.layout.pleasewait);
        waitDialog.setCancelable(false);

        loadImageFromIntent();

        bindViews();
        setListeners();
        setupTabs();

        // post queues the runnable on the view's message queue, so it runs after onCreate returns
        // rather than during it.
        bottomLayout.post(new DelayedMarginRunnable());
    }

    @Override
    public void onBackPressed() {
        // While a tool panel is open, Back only closes it: the mesh and drawing modes are switched
        // off first so the photo is left in its plain state, then the fragment is popped.
        // Otherwise the exit confirmation is shown.
        if (editContainer.isShown()) {
            if (meshView.getShowing()) {
                meshView.setShowing(false);
            }
            if (drawView.isDrawing()) {
                drawView.setDraw(false);
            }
            TransitionAnimations.slideDownAndPop(editContainer, getSupportFragmentManager());
        } else {
            confirmExit();
        }
    }

    /**
     * Both panel outcomes go through onBackPressed, so closing the adjust panel follows the same
     * path as the hardware Back key.
     */
    class AdjustCallbackImpl implements  AdjustFragment.AdjustListener {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onCancel() {
            onBackPressed();
        }
    }

    class BeautyPrimaryCallback implements BeautyFragment.BeautyCallback {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onCancel() {
            onBackPressed();
        }

        /**
         * Puts the untouched source image back into the mesh view, which drops the visible
         * smoothing without changing the stored beauty values.
         */
        @Override
        public void onReset() {
            meshView.setBitmap(sourceBitmap, true);
        }
    }

    class FilterCallbackImpl implements FilterFragment.FilterActionListener {
        @Override
        public void onCancel() {
            onBackPressed();
        }

        /**
         * This callback also only closes the panel, just like cancel.
         */
        @Override
        public void onVipCheck() {
            onBackPressed();
        }
    }

    class BrushCallbackImpl implements BrushFragment.BrushCallback {
        @Override
        public void onConfirm() {
            EditImageActivityNew.this.onBackPressed();
        }

        @Override
        public void onCancel() {
            EditImageActivityNew.this.onBackPressed();
        }
    }

    class BorderCallbackImpl implements BorderFragment.BorderCallback {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onCancel() {
            onBackPressed();
        }
    }

    /**
     * Requests one native ad and, when it arrives, inflates the small ad layout, fills it and
     * replaces whatever the editad container held.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                LinearLayout adLayout = (LinearLayout) findViewById(R.id.editad);
                try {
                    // If inflation fails, the handler logs and returns, leaving the container as
                    // it was.
                    nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small1,null);
                } catch (Exception e) {
                    Log.e("Error","LayoutError _______________"+e.getMessage());
                    return;

                }
                populateAdView(nativeAd, nativeAdView);
                // removeAllViews before addView keeps at most one ad view in the container if the
                // listener fires again.
                adLayout.removeAllViews();
                adLayout.addView(nativeAdView);
            }
        });


        builder.withAdListener(new AdListener() {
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
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset of the native ad to its view in the inflated layout, hiding the views whose
     * asset is absent, and finally hands the view to the ad.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only forwards to the default behaviour; it registers nothing of its own.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // Show the video when the ad has one, otherwise its first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAdAssets.NativeAdImage> images = nativeAd.getImages();
            // A missing or empty image list throws here and is swallowed, so the image view simply
            // stays blank.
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

        // Icon, price and store are optional assets; each view is hidden when its value is null so
        // the layout has no empty slots.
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

        // Registers the populated view with the native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Move events from the mesh view are accepted and ignored.
     */
    private MeshView.OnMoveListener meshMoveListener = new MeshView.OnMoveListener() {
        @Override
        public void onMove() {
        }
    };

    // Keeps at most 10 drawing snapshots for undo.
    private DrawView.OnActionUpSaveListener drawSaveListener = new DrawView.OnActionUpSaveListener() {
        @Override
        public void onActionUp() {
            // Each finished stroke is recorded as a bitmap of the whole drawing layer, not as the
            // stroke alone, so undo and redo only swap whole images.
            Bitmap capturedView = ScreenshotSaver.getInstance().captureView(drawLayout);
            // Once the stack is full, the oldest snapshot is dropped before the new one is added.
            // A new stroke makes the undone snapshots obsolete.
            redoStack.clear();
            if (undoStack.size() == 10) {
                undoStack.remove(undoStack.get(0));
                undoStack.add(capturedView);
            } else {
                undoStack.add(capturedView);
            }
            // The newest snapshot is shown in drawSaveView, which undo and redo update as entries
            // move between the stacks.
            drawSaveView.setImageBitmap(capturedView);
        }
    };

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout;
     * setListeners and setupTabs then use these fields.
     */
    private void bindViews() {
        undoStack = new ArrayList<Bitmap>();
        redoStack = new ArrayList<Bitmap>();
        skinSmoother = AmniXSkinSmooth.a();
        effectManager = new FilterRenderer(EditImageActivityNew.this);
        mainLayout = (RelativeLayout) findViewById(R.id.layoutMain);
        backButton = (LinearLayout) findViewById(R.id.imgBack);
        cancelButton = (ImageView) findViewById(R.id.imgCancel);
        saveButton = (LinearLayout) findViewById(R.id.imgSave);
        okButton = (ImageView) findViewById(R.id.imgOk);
        containerLayout = (RelativeLayout) findViewById(R.id.rltContainer);
        meshView = (MeshView) findViewById(R.id.meshView);
        drawLayout = (RelativeLayout) findViewById(R.id.rltDraw);
        drawSaveView = (ImageView) findViewById(R.id.imgSaveDraw);
        drawView = (DrawView) findViewById(R.id.drawingView);
        borderView = (ImageView) findViewById(R.id.imgBorder);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.rcvTabEdit);
        editContainer = (FrameLayout) findViewById(R.id.frameEditImage);
        photoLayoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        // toolSelectListener is already assigned at this point, because instance field
        // initializers run before onCreate.
        toolAdapter = new TabAdapter(this, toolSelectListener);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar);
        shareLayout = (LinearLayout) findViewById(R.id.layoutShare);
        bottomLayout = (RelativeLayout) findViewById(R.id.layoutBot);
    }

    /**
     * One shared listener serves the back, save, cancel, ok and draw-preview views and tells them
     * apart by view identity.
     */
    private void setListeners() {
        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        meshView.setOnMove(meshMoveListener);
        drawView.setOnActionUpSave(drawSaveListener);
        drawSaveView.setOnClickListener(clickListener);
    }

    /**
     * Checks that the path decodes to a bitmap; the image that is shown is loaded separately in
     * setupTabs.
     */
    private void loadImageFromIntent() {
        imagePath = getIntent().getStringExtra("path");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        File bitmapFile = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap photoBitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);
        if (photoBitmap != null) {
            Bitmap scaledDown = Bitmap.createScaledBitmap(photoBitmap, 50, 50, true);
            if (scaledDown == null) {
                Toast.makeText(this, "Bitmap Null", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "There some problem with the selected picture!!, please select another picture!!", Toast.LENGTH_LONG).show();
            // finish only schedules the activity to close; the rest of onCreate still runs after
            // this returns.
            finish();
        }
    }

    private void setupTabs() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(toolAdapter);
        // The loaded drawable reaches ImageLoadListener, which sets sourceBitmap, sizes the
        // container and gives the bitmap to meshView.
        ImageLoader.with(this).load(imagePath).listener(new ImageLoadListener()).into(meshView);
    }

    // 0 when the bitmap is limited by the container's width, 1 when by its height.
    private int fitMode(Bitmap bitmap) {
        // Compares how far each side overflows the main layout. For example, a 2000x1000 bitmap in
        // a 1080x1500 layout gives 1.85 against 0.67, so it returns 0.
        if ((float) bitmap.getWidth() / mainLayout.getWidth() > (float) bitmap.getHeight() / mainLayout.getHeight()) {
            return 0;
        }
        return 1;
    }

    /**
     * Runs one skin smoothing pass for a beauty panel. Mode 1 changes the level and any other mode
     * changes the strength; the other value comes from the stored primaryValue or secondaryValue.
     */
    public void processAdjustedImage(int mode, int adjustValue) {
        // The stored values are restored first so that only the one selected by mode changes. For
        // example, with primaryValue 20 and secondaryValue 5, a call with mode 1 and 40 runs at
        // level 40 and strength 5.
        this.adjustValue = primaryValue;
        previewMode = secondaryValue;
        switch (mode) {
            case 1:
                this.adjustValue = adjustValue;
                break;
            default:
                previewMode = adjustValue;
                break;
        }

        // The task works with the values of this call, even if a later call changes the fields
        // before it runs.
        final int strength = previewMode, level = this.adjustValue;
        progressBar.setVisibility(View.VISIBLE);
        asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                // The smoother is fed a copy of sourceBitmap, so every pass starts from the
                // original photo, and repeated passes do not build on each other.
                skinSmoother.a(sourceBitmap.copy(Bitmap.Config.ARGB_8888, false), false);
                skinSmoother.b();
                // The previewMode (strength) is multiplied by 100 before it reaches the smoother.
                // For example, a previewMode of 3 is passed as 300.
                skinSmoother.a(strength * 100, level);
                // The calls on the smoother run in this fixed order, and the result is read before
                // the final call.
                skinSmoother.a(strength * 100);
                skinSmoother.b(level);
                processedBitmap = skinSmoother.f();
                skinSmoother.c();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (processedBitmap != null) {
                    // The smoothed image is passed through the current filter settings, so adjust
                    // and effect choices stay visible after a beauty change.
                    applyFilters(processedBitmap);
                    saveAdjustmentValue(mode, adjustValue);
                    return;
                }
                // When the smoother returns null, the stored values and lastBitmap are left
                // unchanged and only the toast is shown.
                Toast.makeText(EditImageActivityNew.this, "Unable to Process!", Toast.LENGTH_LONG).show();
            }
        }.execute();
    }

    /**
     * Runs only after a successful pass. It records the value for the panel's next opening and
     * makes the smoothed image the base for later filter changes.
     */
    private void saveAdjustmentValue(int mode, int adjustValue) {
        if (mode == 1) {
            primaryValue = adjustValue;
        } else {
            secondaryValue = adjustValue;
        }
        if (processedBitmap != null) {
            lastBitmap = processedBitmap;
        }
    }

    /**
     * The size is kept in drawSize so the brush panel opens with it next time, and it is passed to
     * the drawing view as it changes.
     */
    public void setDrawSize(int size) {
        drawSize = size;
        drawView.setFolder(size);
    }

    /**
     * Moves the newest snapshot to redoStack and shows the one beneath it. For example, with [A,
     * B, C], C moves to redo and B is shown; undoing the last one left clears the preview. An
     * empty stack does nothing.
     */
    public void undo() {
        int undoStackSize = undoStack.size();
        if (undoStackSize > 0) {
            int lastIndex = undoStackSize - 1;
            redoStack.add(undoStack.get(lastIndex));
            undoStack.remove(undoStack.get(lastIndex));
            if (lastIndex == 0) {
                drawSaveView.setImageBitmap(null);
            } else {
                drawSaveView.setImageBitmap(undoStack.get(lastIndex - 1));
            }
        }
        DatLog.log(undoStack.size() + " " + redoStack.size());
    }

    /**
     * Moves the newest redo snapshot back onto undoStack and shows it; an empty redoStack does
     * nothing.
     */
    public void redo() {
        int redoStackSize = redoStack.size();
        if (redoStackSize > 0) {
            int lastIndex = redoStackSize - 1;
            undoStack.add(redoStack.get(lastIndex));
            redoStack.remove(redoStack.get(lastIndex));
            drawSaveView.setImageBitmap(undoStack.get(undoStack.size() - 1));
        }
        DatLog.log(undoStack.size() + " " + redoStack.size());
    }

    /**
     * Index 0 means no border and clears the overlay. Any other index builds a border bitmap sized
     * to sourceBitmap, so the image must already be loaded.
     */
    public void setBorder(int index) {
        borderType = index;
        if (index == 0) {
            borderView.setImageBitmap(null);
            return;
        }
        try {
            borderView.setImageBitmap(MediaUtils.createBorderBitmap(EditImageActivityNew.this, sourceBitmap.getWidth(), sourceBitmap.getHeight(), index));
        } catch (Exception e) {
            // On failure, the overlay keeps its previous border and borderType still holds the new
            // index.
            Log.e("bitmap error", "" + e.getMessage());
            Toast.makeText(EditImageActivityNew.this, "Something went wrong!!!! please select another image!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a square thumbnail. When the short side is at least 160, the image is first scaled
     * down by the integer factor shortSide/160; it is then cropped to a centred square on its
     * short side.
     */
    private Bitmap cropToSquareThumb(Bitmap originalBitmap) {
        Bitmap newBitmap;
        int thumbnailRatio;
        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            // Integer division, so the factor drops its fraction. For example, a 1600x1200 image
            // gives 1200/160 = 7 and scales to 228x171.
            thumbnailRatio = originalBitmap.getHeight() / 160;
        } else {
            thumbnailRatio = originalBitmap.getWidth() / 160;
        }
        Bitmap scaleBitmap;
        int startX, startY;
        if (thumbnailRatio != 0) {
            scaleBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth() / thumbnailRatio, originalBitmap.getHeight() / thumbnailRatio, false);
            if (scaleBitmap.getWidth() >= scaleBitmap.getHeight()) {
                // Continuing that example, startX = 114 - 85 = 29, and a 171x171 square is cut
                // from the middle.
                startX = (scaleBitmap.getWidth() / 2) - (scaleBitmap.getHeight() / 2);
                startY = 0;
                int squareLength = scaleBitmap.getHeight();
                newBitmap = Bitmap.createBitmap(scaleBitmap, startX, startY, squareLength, squareLength);
            } else {
                startX = 0;
                startY = (scaleBitmap.getHeight() / 2) - (scaleBitmap.getWidth() / 2);
                final int squareLength = scaleBitmap.getWidth();
                newBitmap = Bitmap.createBitmap(scaleBitmap, startX, startY, squareLength, squareLength);
            }
        } else {
            // For a short side below 160 the factor is 0, so the image keeps its size and is only
            // cropped; for example, 120x100 gives startX 10 and a 100x100 square.
            scaleBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
            if (scaleBitmap.getWidth() >= scaleBitmap.getHeight()) {
                startX = (scaleBitmap.getWidth() / 2) - (scaleBitmap.getHeight() / 2);
                startY = 0;
                final int squareLength = scaleBitmap.getHeight();
                newBitmap = Bitmap.createBitmap(scaleBitmap, startX, startY, squareLength, squareLength);
            } else {
                startX = 0;
                startY = (scaleBitmap.getHeight() / 2) - (scaleBitmap.getWidth() / 2);
                final int squareLength = scaleBitmap.getWidth();
                newBitmap = Bitmap.createBitmap(scaleBitmap, startX, startY, squareLength, squareLength);
            }
        }
        return newBitmap;
    }

    /**
     * The defaults of the adjustment fields below equal the neutral values tested in applyFilters,
     * so a freshly loaded image gets no filters.
     */
    private int borderType, drawSize, effectId;
    private int brightness = 50;
    private int contrast = 50;
    private int exposure = 50;
    private int highlight = 0;
    private int saturation = 100;
    private int sharpness = 50;
    private int temperature = 30;
    private int vignetteLevel = 0;

    /**
     * Rebuilds the whole chain on every call from the current field values, so changes are never
     * applied twice on top of each other. A filter is added only when its value differs from the
     * neutral default: brightness, contrast, exposure and sharpness 50, saturation 100,
     * temperature 30, highlight and vignette 0.
     */
    private void applyFilters(Bitmap inputBitmap) {
        filterChain = new FilterChain();

        // Apply effect filter
        if (effectId != 0) {
            // effectId 0 means no effect is selected; any other id adds the filter built from
            // effectParam.
            filterChain.addFilter(FilterFactory.createFilter(effectParam, this));
        }

        // Apply brightness to image
        if (brightness != 50) {
            // The 0..100 value is centred on 0; for example, brightness 75 gives 0.25 and 25 gives
            // -0.25.
            filterChain.addFilter(new BrightnessFilter(brightness / 100f - 0.5f));
        }

        // Apply contrast to image
        if (contrast != 50) {
            // Contrast is centred on 1; for example, 75 gives 1.25.
            filterChain.addFilter(new ContrastFilter(contrast / 100f + 0.5f));
        }

        // Apply exposure to image
        if (exposure != 50) {
            filterChain.addFilter(new ExposureFilter(exposure / 100f - 0.5f));
        }

        // Apply saturation to image
        if (saturation != 100) {
            filterChain.addFilter(new SaturationFilter(saturation / 100f));
        }

        // Apply sharpness to image
        if (sharpness != 50) {
            // Sharpness maps 0..100 onto -1..1; for example, 75 gives 0.5.
            filterChain.addFilter(new SharpnessFilter(sharpness / 50f - 1f));
        }

        // Apply vignette to image
        if (vignetteLevel != 0) {
            // A black vignette centred on the image whose first radius shrinks as the level grows;
            // for example, level 40 gives 0.75 - 0.3 = 0.45.
            filterChain.addFilter(new VignetteFilter(
                    new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f},
                    0.75f - (vignetteLevel * 75f / 10000),
                    0.75f
            ));
        }

        // Apply temperature to image
        if (temperature != 30) {
            // The first argument is temperature*100 + 2000. For example, a temperature of 50 gives
            // 7000.
            filterChain.addFilter(new WhiteBalanceFilter(temperature * 100f + 2000, 0.0f));
        }

        // Apply highlight to image
        if (highlight != 0) {
            // The second argument is 1 - highlight/100. For example, a highlight of 25 gives 0.75.
            filterChain.addFilter(new HighlightShadowFilter(0f, 1f - (highlight / 100f)));
        }

        // With no filters in the chain the renderer is skipped entirely, and the input bitmap is
        // shown as it is.
        if (filterChain.size() > 0) {
            effectManager.clearImage();
            effectManager.setImage(inputBitmap);
            effectManager.setFilter(filterChain);
            resultBitmap = effectManager.getFilteredBitmap();
            meshView.setBitmap(resultBitmap, false);
        } else {
            meshView.setBitmap(inputBitmap, false);
        }
    }

    /**
     * Stores the chosen effect and redraws from lastBitmap with all current adjustments still
     * applied.
     */
    public void setEffect(int effectId, EffectType filterParam) {
        this.effectId = effectId;
        this.effectParam = filterParam;
        applyFilters(lastBitmap);
    }

    /**
     * Type 0 to 6 selects brightness, contrast, exposure, saturation, sharpness, temperature or
     * highlight. Other values change nothing but still redraw.
     */
    public void setAdjustValue(int type, int adjustValue) {
        switch (type) {
            case 0:
                brightness = adjustValue;
                break;
            case 1:
                contrast = adjustValue;
                break;
            case 2:
                exposure = adjustValue;
                break;
            case 3:
                saturation = adjustValue;
                break;
            case 4:
                sharpness = adjustValue;
                break;
            case 5:
                temperature = adjustValue;
                break;
            case 6:
                highlight = adjustValue;
                break;
            default:
                break;
        }
        applyFilters(lastBitmap);
    }

    /**
     * Swaps the editing toolbar for the share bar.
     */
    private void showShareBar() {
        toolbarLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stored beauty values: primaryValue belongs to tab 0 and mode 1, secondaryValue to tab 1 and
     * every other mode.
     */
    private int secondaryValue, primaryValue;

    /**
     * Each tab opens its panel seeded with the current stored values, so a reopened panel shows
     * the last confirmed settings.
     */
    private TabAdapter.OnTabSelectListener toolSelectListener = new TabAdapter.OnTabSelectListener() {
        @Override
        public void onTabSelected(final int selectId) {
            switch (selectId) {
                case 0:
                    showFragment(new BeautyFragment(1, primaryValue, new BeautyPrimaryCallback()));
                    return;
                case 1:
                    showFragment(new BeautyFragment(2, secondaryValue, new BeautyResetCallback()));
                    return;
                case 2:
                    showFragment(new FilterFragment(effectId, new FilterCallbackImpl()));
                    return;
                case 3:
                    showFragment(new BrushFragment(drawSize, new BrushCallbackImpl()));
                    // Drawing is switched on after showFragment, because showFragment turns
                    // drawing off first; the other order would leave the brush panel with drawing
                    // disabled.
                    drawView.setDraw(true);
                    drawView.setVisibility(View.VISIBLE);
                    drawView.setFolder(drawSize);
                    return;
                case 4:
                    showFragment(new BorderFragment(borderType, new BorderCallbackImpl()));
                    return;
                case 5:
                    showFragment(new AdjustFragment(exposure, brightness, contrast, saturation, sharpness, temperature, highlight, new AdjustCallbackImpl()));
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Behaves like BeautyPrimaryCallback and serves the second beauty tab.
     */
    class BeautyResetCallback implements BeautyFragment.BeautyCallback {
        @Override
        public void onConfirm() {
            EditImageActivityNew.this.onBackPressed();
        }

        @Override
        public void onCancel() {
            EditImageActivityNew.this.onBackPressed();
        }

        @Override
        public void onReset() {
            meshView.setBitmap(sourceBitmap, true);
        }
    }

    private int maxSeekbar = 100;
    private View.OnClickListener clickListener = new ToolClickListener();

    /**
     * Back and save open their dialogs; a tap on the drawing preview closes the open panel the
     * same way onBackPressed does.
     */
    class ToolClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            Log.e("editlog", "onClick");
            if (v == backButton) {
                EditImageActivityNew.this.confirmExit();
            } else if (v == saveButton) {
                EditImageActivityNew.this.confirmSave();
            } else if (v == drawSaveView && editContainer.isShown()) {

                if (meshView.getShowing()) {
                    meshView.setShowing(false);
                }
                if (drawView.isDrawing()) {
                    drawView.setDraw(false);
                }
                TransitionAnimations.slideDownAndPop(editContainer, getSupportFragmentManager());
            }
        }
    }

    /**
     * Confirming the exit dialog closes the activity; cancelling leaves the editor as it was.
     */
    class ExitActionCallback implements ActionDialog.ActionDialogCallback {
        @Override
        public void onConfirm() {
            finish();
        }

        @Override
        public void onCancel() {
        }
    }
    /**
     * Sets bottomMargin once the queued runnable runs after onCreate.
     */
    class DelayedMarginRunnable implements Runnable {
        @Override
        public void run() {
            bottomMargin = 80;
        }
    }

    /**
     * Used when the image is limited by height: the container takes the main layout's full height
     * and a width that keeps the aspect ratio. It is posted so it runs after the pending layout
     * pass.
     */
    class CenterOffsetRunnable implements Runnable {
        @Override
        public void run() {
            photoLayoutParams.height = mainLayout.getHeight();
            // For example, a main layout 1500 high and a 1000x2000 bitmap give a width of
            // 1500*1000/2000 = 750.
            photoLayoutParams.width = (mainLayout.getHeight() * sourceBitmap.getWidth()) / sourceBitmap.getHeight();
            containerLayout.requestLayout();
        }
    }

    private void confirmExit() {
        ActionDialog.show(this, getString(R.string.exit_mess), new ExitActionCallback());
    }

    /**
     * Confirm saves the edit, share only swaps in the share bar, and cancel does nothing.
     */
    class SaveDialogCallback implements ExitDialog.ExitDialogCallback {
        @Override
        public void onConfirm() {
            // The mesh showing state is reset and any open panel is closed before the container is
            // captured.
            if (meshView.getShowing()) {
                meshView.setShowing(false);
            }
            saveCount = 0;
            selectedTool = -1;
            if (editContainer.getVisibility() == View.VISIBLE) {
                TransitionAnimations.slideDownAndPop(editContainer, getSupportFragmentManager());
            }
            // The captured bitmap of containerLayout is saved, and the saved file then flows
            // through SaveCallbackImpl to showAd and on to the share screen.
            ScreenshotSaver.getInstance().saveBitmap(EditImageActivityNew.this, ScreenshotSaver.getInstance().captureView(containerLayout), "", true, new SaveCallbackImpl());
        }

        @Override
        public void onShare() {
            showShareBar();
        }

        @Override
        public void onCancel() {
        }

        class SaveCallbackImpl implements ScreenshotSaver.SaveCallback {
            @Override
            public void onSaved(File file) {
                showAd(file);
            }
        }
    }
    private void confirmSave() {
        ExitDialog.show(this, getString(R.string.save_mess), new SaveDialogCallback());
    }

    /**
     * Common entry for every tool panel: both editing modes are reset, the frame slides up, and
     * the new fragment replaces whatever panel was in it.
     */
    private void showFragment(Fragment fragment) {
        if (drawView.isDrawing()) {
            drawView.setDraw(false);
        }
        if (meshView.getShowing()) {
            meshView.setShowing(false);
        }
        TransitionAnimations.slideUp(editContainer);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameEditImage, fragment).commit();
    }

    /**
     * Receives the result of the load started in setupTabs; this is the only place sourceBitmap,
     * lastBitmap and thumbBitmap are first set.
     */
    class ImageLoadListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves a failed load to the loader; the listener sets no state, so
            // sourceBitmap stays null.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The cast expects the loader to deliver a BitmapDrawable.
            sourceBitmap = ((BitmapDrawable) resource).getBitmap();
            if (sourceBitmap == null) {
                Toast.makeText(EditImageActivityNew.this, "Somthing went wrong! Please select another image!!", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
            thumbBitmap = cropToSquareThumb(sourceBitmap);
            // Picks the sizing path: when width limits, the container spans the screen width and
            // its height keeps the ratio, for example 2000x1000 on a 1080 screen gives 540.
            if (fitMode(sourceBitmap) == 0) {
                photoLayoutParams.width = screenWidth;
                photoLayoutParams.height = (sourceBitmap.getHeight() * screenWidth) / sourceBitmap.getWidth();
                containerLayout.requestLayout();
            } else {
                mainLayout.post(new CenterOffsetRunnable());
            }
            // Both bitmaps start as the untouched source, so the first filter or adjust change
            // works from the original photo.
            resultBitmap = sourceBitmap;
            lastBitmap = sourceBitmap;
            // The bitmap is given to meshView directly here, and the method returns true.
            meshView.setBitmap(sourceBitmap, true);
            return true;
        }
    }
}

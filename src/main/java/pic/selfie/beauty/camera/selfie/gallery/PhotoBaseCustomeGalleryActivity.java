/*
 * Full-screen image picker that shows device image folders in a horizontal strip and the chosen
 * folder's images in a three-column grid, with an optional native ad in the layout. Folder and
 * image lists are kept in the shared AppConfig fields, and selectedFolderId picks which folder's
 * images are queried. Tapping an image stores its path in AppConfig. The activity then either
 * finishes, or shows an interstitial behind a wait dialog and opens the editor with that path.
 * Each click listener has to be built before the adapter that receives it.
 */
package pic.selfie.beauty.camera.selfie.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.CameraPreviewActivity;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.MenuActivity;

import unnamed.AlbumAdapter;
import unnamed.AppConfig;
import unnamed.PhotoAdapter;
import unnamed.NativeAdAssets;
import unnamed.UnifiedNativeAd;

public class PhotoBaseCustomeGalleryActivity extends Activity implements View.OnClickListener {
    RecyclerView mainRecycler;
    RecyclerView subRecycler;
    TextView noImageText;
    ImageView backButton;

    RecyclerView horizontalList;
    /**
     * Path of the last tapped image. It is passed to the editor as the "path" extra once the
     * interstitial closes or fails to load.
     */
    String selectedPath = "";


    Context context;
    private ImageView cameraAlbumButton;
    private TextView chooseImageText;
    private TextView folderText;
    private boolean folderSelected;
    /**
     * Bucket id handed to AppConfig.queryImages. It defaults to the first folder's id and changes
     * on each folder tap.
     */
    private int selectedFolderId;
    /**
     * Non-cancelable translucent dialog that covers the screen while an interstitial loads, so the
     * user can't tap again meanwhile.
     */
    private Dialog waitDialog;

    AlbumAdapter.AlbumClickListener folderClickListener;
    PhotoAdapter.PhotoClickListener imageClickListener;
    private InterstitialAd interstitialAd;
    private UnifiedNativeAdView nativeAdView;
    AlbumAdapter folderAdapter;
    PhotoAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_collage_custome_gallery );
        // The native ad loads asynchronously and fills its container later, so the rest of setup
        // doesn't wait for it.
        if(AppConfig.isAdEnabled()) {
            loadNativeAd();
        }
        waitDialog = new Dialog(this, android.R.style.Theme_Translucent);
        waitDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        waitDialog.setContentView( R.layout.pleasewait );
        waitDialog.setCancelable(false);
        // Runs after setContentView because every findViewById in it needs the inflated layout.
        initViews();

    }

    private void initViews() {
        context = this;
        chooseImageText = (TextView) findViewById( R.id.choose_image );
        folderText = (TextView) findViewById( R.id.folder );
        Typeface typeface = Typeface.createFromAsset( getAssets(), "fonts/Aovel Cool Bold.ttf" );
        folderText.setTypeface( typeface );
        chooseImageText.setTypeface( typeface );
        noImageText = (TextView) findViewById(R.id.txt_no_imageSelect);

        backButton = (ImageView) findViewById( R.id.img_back );
        mainRecycler = (RecyclerView) findViewById( R.id.recyclerview_main );
        subRecycler = (RecyclerView) findViewById( R.id.recyclerview_sub );
        horizontalList = (RecyclerView) findViewById( R.id.horizontall_list );
        cameraAlbumButton = (ImageView) findViewById( R.id.imv_camera_album );
        cameraAlbumButton.setOnClickListener( new CameraLauncherListener() );

        // Any failure while loading folders is swallowed, so the back button listener below still
        // gets attached.
        try {
            loadFolders();
        } catch (Exception e) {

        }
        setBackListener();
    }

    /**
     * Loads the folder list, builds the folder strip, then fills the grid for the default folder.
     * Each step is wrapped on its own, so a failed query leaves the old or null list in place and
     * the next steps still run.
     */
    private void loadFolders() {
        try {
            AppConfig.folders = AppConfig.queryFolders( context );
        } catch (Exception e) {

        }

        // Must run before the AlbumAdapter is constructed, because the adapter receives the
        // listener field's current value, which is null until this call.
        createFolderListener();
        try {
            // With no folders, get(0) throws, the exception is swallowed and selectedFolderId
            // keeps its previous value (0 on first load).
            selectedFolderId = AppConfig.folders.get( 0 ).bucketId;
        } catch (Exception e) {

        }

        LinearLayoutManager layoutManagerMain = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        mainRecycler.setLayoutManager( layoutManagerMain );
        folderAdapter = new AlbumAdapter( context, AppConfig.folders, folderClickListener );
        mainRecycler.setAdapter( folderAdapter );

        try {
            loadImages();
        } catch (Exception e) {

        }

    }

    /**
     * A folder tap records that folder's bucket id and calls loadImages, which builds a fresh
     * image adapter for the grid.
     */
    private void createFolderListener() {
        folderClickListener = new AlbumAdapter.AlbumClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                folderSelected = true;
                selectedFolderId = AppConfig.folders.get( position ).bucketId;
                mainRecycler.setVisibility( View.VISIBLE );
                subRecycler.setVisibility(View.VISIBLE);
                try {
                    loadImages();
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Re-queries images for selectedFolderId and replaces the grid's adapter and layout manager on
     * every call, rather than updating the existing adapter.
     */
    private void loadImages() {

        try {
            AppConfig.images = AppConfig.queryImages( context, selectedFolderId );

        } catch (Exception e) {

        }

        try {
            // Builds imageClickListener before the PhotoAdapter below captures it.
            createImageListener();
        } catch (Exception e) {

        }

        imageAdapter = new PhotoAdapter( context, AppConfig.images, imageClickListener );
        RecyclerView.LayoutManager layoutManagerSub = new GridLayoutManager( context, 3 );
        subRecycler.setLayoutManager( layoutManagerSub );
        subRecycler.setAdapter( imageAdapter );

    }


    /**
     * An image tap copies its path into AppConfig.selectedImagePath and sets AppConfig.pickMode
     * before choosing where to go next.
     */
    private void createImageListener() {
        imageClickListener = new PhotoAdapter.PhotoClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPath = AppConfig.images.get( position );
                AppConfig.selectedImagePath = selectedPath;
                AppConfig.pickMode = 2;
                try {
                    if(!selectedPath.equals( "" )){
                        // When AppConfig.requestCode is 111, the activity just closes and leaves
                        // the chosen path in AppConfig for whichever screen resumes. Any other
                        // code goes through the interstitial to the editor.
                        if (AppConfig.requestCode == 111){
                            finish();
                        }else{
                            PhotoBaseCustomeGalleryActivity.this.showInterstitialAd();
                            Log.e("advisited", "ddddd");
                        }

                    }else{
                        Toast.makeText( context, "please select at list one image", Toast.LENGTH_SHORT ).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    private ArrayList collectedPaths = new ArrayList();


    /**
     * Only the back image is registered with this listener. It starts MenuActivity without
     * finishing this activity.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_back) {
            Intent intent = new Intent(PhotoBaseCustomeGalleryActivity.this, MenuActivity.class);
            startActivity(intent);


        }
    }


    private void setBackListener() {
        backButton.setOnClickListener( this );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Opens the camera preview, marking the request with the "video_action" extra set to "camera".
     */
    class CameraLauncherListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent( PhotoBaseCustomeGalleryActivity.this, CameraPreviewActivity.class );
            intent.putExtra( "video_action", "camera" );
            startActivity( intent );
        }
    }

    /**
     * Creates and loads a new InterstitialAd on each call and keeps the wait dialog up until the
     * load result arrives. The editor is opened from either the failure or the close callback, so
     * both outcomes reach it with selectedPath.
     */
    public void showInterstitialAd() {
        waitDialog.show();

        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( AppConfig.interstitialAdUnitId );
        interstitialAd.loadAd( new AdRequest.Builder().build());

        interstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                waitDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failure skips the ad and goes straight to the editor with the selected
                // path.
                waitDialog.dismiss();
                Intent intent = new Intent(PhotoBaseCustomeGalleryActivity.this, EditImageActivityNew.class);
                intent.putExtra("path",selectedPath);
                startActivity(intent);

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // The editor opens only after the user closes the ad.
                waitDialog.dismiss();
                Intent intent = new Intent(PhotoBaseCustomeGalleryActivity.this, EditImageActivityNew.class);
                intent.putExtra("path",selectedPath);
                startActivity(intent);
            }


        } );
    }

    /**
     * Requests one unified native ad. On success its view is inflated, filled and swapped into the
     * container, and load failures are only logged.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder( PhotoBaseCustomeGalleryActivity.this, AppConfig.nativeAdUnitId );
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        LinearLayout adContainer = (LinearLayout) findViewById( R.id.native_ad_container11);


                        try {
                            nativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate( R.layout.ad_unified_small1, null );
                        }catch (Exception e){
                            Log.e("Error","LayoutError _______________"+e.getMessage());
                            return;
                        }

                        populateNativeAd( unifiedNativeAd, nativeAdView );
                        // Clears the container first, so a later load replaces the previous ad
                        // view instead of stacking beside it.
                        adContainer.removeAllViews();
                        adContainer.addView( nativeAdView );


                    }
                } );

        AdLoader adLoader = builder.withAdListener( new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e( "Adfailed", "error= " + errorCode );
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        } )
                .build();

        adLoader.loadAd( new AdRequest.Builder().build() );
    }

    /**
     * Registers each asset view on the ad view, fills the text and images, hides optional assets
     * the ad lacks, and attaches the ad last, once every view is in place.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks( new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        } );

        MediaView mediaView = adView.findViewById( R.id.ad_media );
        ImageView mainImageView = adView.findViewById( R.id.ad_image);


        // Show the media view for video ads, otherwise the first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView( mediaView );
            mainImageView.setVisibility( View.GONE );
        } else {
            adView.setImageView( mainImageView );
            mediaView.setVisibility( View.GONE );

            List<NativeAdAssets.NativeAdImage> images = nativeAd.getImages();
            // An ad with no images makes get(0) throw, and the image view is then left without a
            // drawable.
            try {
                mainImageView.setImageDrawable( images.get( 0 ).getDrawable() );
            } catch (Exception e) {
                //do nothing
            }
        }


        // The headline, body and call-to-action views are filled without null checks, so the ad is
        // expected to always carry these three assets.
        adView.setHeadlineView( adView.findViewById( R.id.ad_headline ) );
        adView.setBodyView( adView.findViewById( R.id.ad_body ) );
        adView.setCallToActionView( adView.findViewById( R.id.ad_call_to_action ) );
        adView.setIconView( adView.findViewById( R.id.ad_app_icon ) );
        adView.setPriceView( adView.findViewById( R.id.ad_price ) );

        adView.setStoreView( adView.findViewById( R.id.ad_store ) );

        ((TextView) adView.getHeadlineView()).setText( nativeAd.getHeadline() );
        ((TextView) adView.getBodyView()).setText( nativeAd.getBody() );
        ((Button) adView.getCallToActionView()).setText( nativeAd.getCallToAction() );

        // Missing optional assets are hidden.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility( View.GONE );
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable() );
            adView.getIconView().setVisibility( View.VISIBLE );
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility( View.GONE );
        } else {
            adView.getPriceView().setVisibility( View.VISIBLE );
            ((TextView) adView.getPriceView()).setText( nativeAd.getPrice() );
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility( View.GONE );
        } else {
            adView.getStoreView().setVisibility( View.VISIBLE );
            ((TextView) adView.getStoreView()).setText( nativeAd.getStore() );
        }


        // Assign native ad object to the native view.
        adView.setNativeAd( nativeAd );
    }





}

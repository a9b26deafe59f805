/*
 * Runs the capture screen. onCreate reads the mode from the intent and builds one GLRender with a
 * FilterController over it. The filter list sends each chosen FilterType straight to glRender. The
 * sticker pager reports picks through onStickerSelected, which hands a filter group to
 * filterController, and the capture button drives capture(). In photo mode every press saves a
 * JPEG and opens it; in video mode presses alternate between starting and stopping a recording,
 * with videoFile holding the state between them. Both paths end in openDecorate.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.flyu.openglfilter.detector.DirectionDetector;
import com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;
import com.martin.ads.omoshiroilib.glessential.GLRender;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.module.EffectsButton;

import unnamed.BaseActivity;
import unnamed.EditPagerAdapter;
import unnamed.CameraFilterAdapter;
import unnamed.FilterController;
import unnamed.StickerData;
import unnamed.StickerFragment;

/**
 * The camera. "video_action" = "camera" takes photos, any other value records video; the result
 * opens in DecorateActivity. A chosen filter goes to the renderer, a chosen sticker becomes its
 * effect.
 */
public class CameraPreviewActivity extends BaseActivity implements StickerFragment.StickerSelectListener {
    /**
     * Tab labels; tab i moves the pager to page i, so label i names whatever page i of
     * EditPagerAdapter holds.
     */
    private static final String[] PAGE_NAMES = {"All", "Backgrounds", "Animoji", "Stickers"};

    private GLRender glRender;
    private FilterController filterController;
    private CaptureAnimation captureAnimation;
    private EffectsButton captureButton;
    /**
     * Fixed in onCreate for the life of the activity; false for a missing extra as well as for
     * "video".
     */
    private boolean photoMode;
    /**
     * Becomes true on the first sticker pick and never goes back, so onDestroy knows whether
     * filterController has an effect to free.
     */
    private boolean effectSet;
    /**
     * Non-null exactly while a recording runs: set when one starts, cleared after it stops and is
     * handed on.
     */
    private File videoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        // Calling equals on the literal keeps a missing extra from throwing; a missing extra
        // selects video mode.
        photoMode = "camera".equals(getIntent().getStringExtra("video_action"));
        glRender = new GLRender(this);
        filterController = new FilterController(this, glRender);
        filterController.setDirectionDetector(new DirectionDetector(this));
        ((ImageView) findViewById(R.id.cameraPreview)).setImageBitmap(glRender.getFrame());
        captureAnimation = (CaptureAnimation) findViewById(R.id.captureAnimation);
        captureAnimation.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int height = bottom - top;
                // scaleBitmap rescales its last result, so it runs once for each new size.
                if (width > 0 && height > 0 && (width != oldRight - oldLeft || height != oldBottom - oldTop)) {
                    captureAnimation.scaleBitmap(width, height);
                }
            }
        });

        RecyclerView filterList = (RecyclerView) findViewById(R.id.rcvCameraFilter);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every FilterType, in declaration order, becomes one list entry.
        CameraFilterAdapter filterAdapter = new CameraFilterAdapter(this, Arrays.asList(FilterType.values()));
        filterAdapter.setOnFilterChangeListener(new CameraFilterAdapter.FilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType type, String filterName, int pos) {
                // Only the type is used; the name and position the adapter reports are ignored.
                glRender.setFilter(type);
            }
        });
        filterList.setAdapter(filterAdapter);

        final ViewPager pager = (ViewPager) findViewById(R.id.stickerPager);
        pager.setAdapter(new EditPagerAdapter(getSupportFragmentManager(), this, 0));
        LinearLayout tabs = (LinearLayout) findViewById(R.id.stickerTabs);
        for (int i = 0; i < PAGE_NAMES.length; i++) {
            final int page = i;
            Button tab = new Button(this);
            tab.setText(PAGE_NAMES[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row, however long its
            // label.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        captureButton = (EffectsButton) findViewById(R.id.btnCapture);
        // The label shows the mode; in video mode capture() swaps it between Record and Stop.
        captureButton.setText(photoMode ? "Shoot" : "Record");
        captureButton.setOnClickEffectButtonListener(new EffectsButton.OnClickEffectButtonListener() {
            @Override
            public void onClickEffectButton() {
                try {
                    // An IOException from either mode is logged and shown as a short Error toast,
                    // and the activity stays open.
                    capture();
                } catch (IOException e) {
                    Log.e("CameraPreview", "capture failed", e);
                    Toast.makeText(CameraPreviewActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void capture() throws IOException {
        if (photoMode) {
            // The flash animation is started first, ahead of takePicture.
            captureAnimation.startAnimation();
            // The millisecond timestamp keeps successive shots from overwriting one another unless
            // two fall in the same millisecond.
            File photo = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            glRender.takePicture(photo);
            // Type 1 marks a photo for DecorateActivity; the video path passes 0.
            openDecorate(photo, 1);
        } else if (videoFile == null) {
            videoFile = new File(getExternalCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
            glRender.startRecording(videoFile);
            captureButton.setText("Stop");
        } else {
            glRender.stopRecording();
            openDecorate(videoFile, 0);
            videoFile = null;
            captureButton.setText("Record");
        }
    }

    /**
     * DecorateActivity receives only an absolute path string and the type code, not the File
     * itself.
     */
    private void openDecorate(File media, int type) {
        Intent intent = new Intent(this, DecorateActivity.class);
        intent.putExtra("saved_media_file", media.getAbsolutePath());
        intent.putExtra("saved_media_type", type);
        startActivity(intent);
    }

    @Override
    public void onStickerSelected(StickerData item) {
        // Each pick replaces the current effect with a filter group built from the sticker's
        // folder path.
        filterController.setFilter(new GPUImageFilterGroupBase(item.getFolderPathValue()));
        effectSet = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release() frees the active effect, so it runs only once one was set.
        if (effectSet) {
            filterController.release();
        }
    }
}

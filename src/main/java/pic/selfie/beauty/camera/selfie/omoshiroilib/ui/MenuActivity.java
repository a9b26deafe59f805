/*
 * Home screen wiring: four buttons start other screens, the app grid is rebuilt from
 * AppConfig.categories on each resume, and Back opens the exit screen instead of closing. The
 * camera and video buttons both open CameraPreviewActivity and differ only in the video_action
 * extra it reads.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.gallery.PhotoBaseCustomeGalleryActivity;

import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.BaseActivity;

/**
 * Home screen: camera, video, edit and album, and the promoted apps. Back asks to exit.
 */
public class MenuActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // CameraPreviewActivity takes photos only for "camera"; any other action, such as "video",
        // records.
        findViewById(R.id.btnCamera).setOnClickListener(new CameraListener("camera"));
        findViewById(R.id.btnVideo).setOnClickListener(new CameraListener("video"));
        findViewById(R.id.btnEdit).setOnClickListener(new OpenListener(PhotoBaseCustomeGalleryActivity.class));
        findViewById(R.id.btnAlbum).setOnClickListener(new OpenListener(AlbumActivityNew.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The splash may still be filling the list when this screen opens.
        ((GridView) findViewById(R.id.gridApps)).setAdapter(new AppGridAdapter(this, AppConfig.categories));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays on the stack behind ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }

    class CameraListener implements View.OnClickListener {
        private final String action;

        CameraListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MenuActivity.this, CameraPreviewActivity.class);
            intent.putExtra("video_action", action);
            startActivity(intent);
        }
    }

    /**
     * Opens the given screen with no extras; each button gets its own instance.
     */
    class OpenListener implements View.OnClickListener {
        private final Class<?> screen;

        OpenListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MenuActivity.this, screen));
        }
    }
}

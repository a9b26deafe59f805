/*
 * Shows the device's JPEG and PNG images in a three-column staggered grid and sends taps to the
 * editor, camera or menu screens. onCreate builds the views and reads an optional "path" extra.
 * Every onResume then starts LoadImagesTask. That task queries MediaStore on a worker thread,
 * filters the rows and stores them in its loaded field. Its finishLoading then moves them into the
 * images list on the main thread. The item listener, created with the activity, opens the editor
 * for a tapped image.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;

import unnamed.BaseActivity;
import unnamed.GalleryAdapter;
import unnamed.GalleryItem;

public class AlbumActivityNew extends BaseActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Backing list for the grid; it is handed to the adapter in initViews and refilled in place by
     * finishLoading rather than replaced.
     */
    private ArrayList<GalleryItem> images = new ArrayList<>();
    private GalleryAdapter adapter;
    private ImageView cameraAlbumButton;
    private ImageView homeAlbumButton;
    /**
     * Created at field initialization, so it already exists when initViews passes it to the
     * adapter.
     */
    private GalleryAdapter.OnGalleryClickListener itemListener= new AdapterItemListener();
    /**
     * Optional "path" extra; when it is set, any image whose path contains it is left out of the
     * grid.
     */
    private String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Views are built first. readPathExtra only sets a field, and filePath is only needed once
        // onResume, which runs after onCreate, starts the first load.
        initViews();
        readPathExtra();
    }

    @Override

    public void onBackPressed(){
        super.onBackPressed();

    }

    private void readPathExtra() {
        filePath=getIntent().getStringExtra("path");
    }

    @Override
    public void onResume(){
        super.onResume();
        // A new load runs on every resume; its result replaces the grid's items.
        new LoadImagesTask().execute(new String[0]);
    }
    /**
     * Raw AsyncTask: onPreExecute and finishLoading run on the main thread and loadImages runs on
     * a worker thread. The list travels through the loaded field, because loadImages returns null.
     */
    class LoadImagesTask extends AsyncTask {
        private ArrayList<GalleryItem> loaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String loadImages(String... args) {
            ArrayList<GalleryItem> contents = new ArrayList<>(); // List that must be obtained asynchronously.
            String[] proj = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED};
            // No selection is given, so every external image row comes back, ordered by DATE_ADDED
            // ascending (oldest first).
            Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,proj, null, null, MediaStore.Images.Media.DATE_ADDED);
            int count = cur.getCount();
            for (int i = 0; i < count; i++) {
                cur.moveToPosition(i);
                int dataColumnIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                int dateColumnIndex = cur.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                String path = cur.getString(dataColumnIndex);
                String addedDate = cur.getString(dateColumnIndex);
                // Example: with filePath "/DCIM/Foo", "/sdcard/DCIM/Foo/a.jpg" is skipped while
                // "/sdcard/Pictures/b.png" is kept.
                if (filePath!=null) {

                    if (!path.contains(filePath)) {
                        // Also a substring test, so a name like "a.jpg.bak" still passes; case is
                        // ignored, so ".JPG" passes too.
                        if (path.toLowerCase().contains(".jpg") || path.toLowerCase().contains(".png")) {
                            contents.add(new GalleryItem(path, addedDate, 0, 0));
                        }
                    }
                } else {
                    if (path.toLowerCase().contains(".jpg") || path.toLowerCase().contains(".png")) {
                        contents.add(new GalleryItem(path, addedDate, 0, 0));
                    }
                }
            }
            cur.close();
            // Handed to the main thread, which replaces the grid's items with them.
            loaded = contents;
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute(new String[0]) passes that array itself as params, so the cast to String[]
            // holds for the empty argument list.
            return loadImages((String[])params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            finishLoading((String)result);
        }

        protected void finishLoading(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Each resume loads the list anew, so the old items go first.
            images.clear();
            images.addAll(loaded);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        cameraAlbumButton=(ImageView)findViewById(R.id.imv_camera_album);
        homeAlbumButton=(ImageView)findViewById(R.id.imv_home_album);
        homeAlbumButton.setOnClickListener(new HomeButtonListener());
        cameraAlbumButton.setOnClickListener(new CameraButtonListener());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.rcvAlbum);
        // Three columns laid out top to bottom, each column stacking its items by their own
        // heights.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GalleryAdapter(this, itemListener, images);
        recyclerView.setAdapter(adapter);
    }
    class CameraButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This screen is finished before the camera opens, so going back from the camera does
            // not return here.
            AlbumActivityNew.this.finish();
            Intent intent = new Intent(AlbumActivityNew.this, CameraPreviewActivity.class);
            intent.putExtra("video_action","camera");
            AlbumActivityNew.this.startActivity(intent);
        }
    }

    class HomeButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Same order as the camera button: this screen leaves the back stack before the menu
            // opens.
            AlbumActivityNew.this.finish();
            startActivity(new Intent(AlbumActivityNew.this,MenuActivity.class));
        }
    }

    class AdapterItemListener implements GalleryAdapter.OnGalleryClickListener{

        @Override
        public void onGalleryItemClick(int position, String path) {
            // Hands the tapped image's path and its adapter position to the editor.
            Intent intent = new Intent(AlbumActivityNew.this, EditImageActivityNew.class);
            intent.putExtra("path", path);
            intent.putExtra("position",position);
            startActivity(intent);

        }
    }
}

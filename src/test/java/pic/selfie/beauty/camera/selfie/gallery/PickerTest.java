/*
 * Robolectric tests for two picture pickers: a folder gallery built from media store rows, and an
 * album grid. The picture helper writes a small PNG under external storage and inserts a media
 * store row for it with a rising DATE_ADDED value, so each test controls which picture is newest.
 * Each test then builds the activity, clicks rows of its RecyclerViews and reads the intents that
 * the shadow activity records. AppConfig's static requestCode, selectedImagePath and images are
 * state shared between the test and the screens, so setUp resets requestCode before every test.
 */
package pic.selfie.beauty.camera.selfie.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Host;
import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.AlbumActivityNew;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.CameraPreviewActivity;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.MenuActivity;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Set in setUp from Host.device(); picture() needs it for the content resolver, so setUp must
     * run before any picture is made.
     */
    private Context app;
    /**
     * DATE_ADDED value for the next picture. It is an instance field, and JUnit creates a new
     * instance for each test, so every test starts again at 1000.
     */
    private long added = 1000;

    /** A picture file in folder, added to the media store after the ones before it. */
    private String picture(String folder, String name) throws IOException {
        // The folder is relative to the external storage root, so picture("Pictures/Trip",
        // "a.jpg") gives <root>/Pictures/Trip/a.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // Creates the folder on first use. Its result is ignored, so a folder left by an earlier
        // picture does no harm.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are always an 8x8 PNG, whatever extension the name has. PNG is lossless,
            // so the quality of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Post-increment: the first picture of a test gets 1000, the next 1001, and so on. Later
        // pictures therefore count as newer.
        values.put(MediaStore.Images.Media.DATE_ADDED, added++);
        // Only the path and the date are written. The pickers find the picture through this row,
        // not by scanning the folder.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /**
     * position is a child index, that is a laid-out row, not an adapter position. The view found
     * by id must be a TextView.
     */
    private String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        app = Host.device();
        // requestCode is static and keeps its value across tests. Resetting it to 0 stops the 111
        // set by the close-on-pick test from changing the other tests.
        AppConfig.requestCode = 0;
    }

    @Test
    public void foldersComeFromTheMediaStoreAndAPickOpensTheEditor() throws IOException {
        // Dates: Camera/old.png 1000, Trip/a.jpg 1001, Trip/b.jpg 1002.
        picture("DCIM/Camera", "old.png");
        String tripFirst = picture("Pictures/Trip", "a.jpg");
        String tripNewest = picture("Pictures/Trip", "b.jpg");
        PhotoBaseCustomeGalleryActivity gallery = Robolectric.buildActivity(PhotoBaseCustomeGalleryActivity.class).setup().get();

        RecyclerView folders = gallery.findViewById(R.id.recyclerview_main);
        // Two folders. Trip, which holds the two newest pictures, is row 0 with count "(2)".
        // Camera is row 1 with "(1)".
        assertEquals(2, folders.getChildCount());
        assertEquals("Trip", text(folders, 0, R.id.imgname));
        assertEquals("(2)", text(folders, 0, R.id.imgcount));
        assertEquals("(1)", text(folders, 1, R.id.imgcount));
        RecyclerView photos = gallery.findViewById(R.id.recyclerview_sub);
        // The photo list first shows the pictures of folder row 0, which is Trip.
        assertEquals(2, photos.getChildCount());

        // Picking Camera swaps the photo list to its one picture. Clicking row 0 afterwards brings
        // Trip back for the steps below.
        folders.getChildAt(1).performClick();
        photos = gallery.findViewById(R.id.recyclerview_sub);
        assertEquals(1, photos.getChildCount());
        folders.getChildAt(0).performClick();

        // Child 1 is a.jpg, the older of the two, so the Trip photos are listed newest first.
        photos.getChildAt(1).performClick();
        assertEquals(tripFirst, AppConfig.selectedImagePath);
        // The editor start is waited for rather than read at once, because it may come after the
        // click returns.
        Host.waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditImageActivityNew.class.getName(), edit.getComponent().getClassName());
        assertEquals(tripFirst, edit.getStringExtra("path"));
        // AppConfig.images holds the folder's paths in the same newest-first order, so b.jpg sits
        // at index 0.
        assertEquals(tripNewest, AppConfig.images.get(0));

        // The camera button opens the preview in "camera" mode. Back opens MenuActivity instead of
        // only closing.
        gallery.findViewById(R.id.imv_camera_album).performClick();
        Intent camera = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("camera", camera.getStringExtra("video_action"));
        gallery.findViewById(R.id.img_back).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestCode111ClosesWithThePathRecorded() throws IOException {
        String path = picture("Pictures/Trip", "a.jpg");
        // Set before the activity is built, so the gallery sees 111 when a photo is picked.
        AppConfig.requestCode = 111;
        PhotoBaseCustomeGalleryActivity gallery = Robolectric.buildActivity(PhotoBaseCustomeGalleryActivity.class).setup().get();
        ((RecyclerView) gallery.findViewById(R.id.recyclerview_sub)).getChildAt(0).performClick();
        // With 111, a pick closes the gallery and still records the path.
        assertTrue(gallery.isFinishing());
        assertEquals(path, AppConfig.selectedImagePath);
    }

    @Test
    public void albumListsPicturesLeavingOutTheExcludedPath() throws IOException {
        // Four pictures: two in Trip (.jpg and .png), one in selfieU, which the intent below
        // excludes, and a .gif in Download.
        String kept = picture("Pictures/Trip", "a.jpg");
        picture("Pictures/Trip", "b.png");
        picture("Pictures/selfieU", "saved.jpg");
        picture("Download", "notes.gif");
        Intent intent = new Intent(app, AlbumActivityNew.class).putExtra("path", "selfieU");
        ActivityController<AlbumActivityNew> controller = Robolectric.buildActivity(AlbumActivityNew.class, intent).setup();
        AlbumActivityNew album = controller.get();
        RecyclerView grid = album.findViewById(R.id.rcvAlbum);
        Host.waitFor(() -> grid.getChildCount() > 0);
        // Only the two Trip pictures are shown: the selfieU one is left out by the path extra, and
        // the .gif is also absent.
        assertEquals(2, grid.getChildCount());
        // Coming back to the album loads it anew, without doubling its items.
        controller.pause().resume();
        // The hidden progress bar marks the end of the reload. The adapter count is checked so
        // that rows not yet laid out still count.
        Host.waitFor(() -> album.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        Intent edit = shadowOf(album).getNextStartedActivity();
        assertEquals(EditImageActivityNew.class.getName(), edit.getComponent().getClassName());
        // Child 0 is a.jpg. The editor gets its path and its list position 0.
        assertEquals(kept, edit.getStringExtra("path"));
        assertEquals(0, edit.getIntExtra("position", -1));

        // The home button opens MenuActivity.
        album.findViewById(R.id.imv_home_album).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }
}

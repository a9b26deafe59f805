/*
 * Robolectric tests for the camera preview and for the decorate screen that follows a capture.
 * camera() builds a preview for a "video_action" value, and shoot() clicks capture and returns the
 * next started intent, which is null when nothing was started. A capture reaches DecorateActivity
 * through the extras saved_media_type and saved_media_file. Saving copies that file into
 * selfieU/Photos or selfieU/Videos under external storage, shows a toast and adds a media store
 * row; mediaCount counts those rows. The tests also cover the capture flash drawing, filter
 * choice, cancel, share and video playback across pause and resume.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.view.View;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.glessential.GLRender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import host.Host;
import pic.selfie.beauty.camera.selfie.R;
import unnamed.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Set in setUp; mediaCount uses its content resolver.
     */
    private Application app;

    @Before
    public void setUp() {
        app = Host.device();
    }

    static CameraPreviewActivity camera(String action) {
        // Uses RuntimeEnvironment rather than the app field, because this helper is static.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putExtra("video_action", action);
        return Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
    }

    static Intent shoot(CameraPreviewActivity camera) {
        camera.findViewById(R.id.btnCapture).performClick();
        // Robolectric returns null when no activity was started, which the video test relies on
        // for its first click.
        return shadowOf(camera).getNextStartedActivity();
    }

    private int mediaCount(android.net.Uri table) {
        // The cursor is closed by try-with-resources. A null projection and selection count every
        // row of the table.
        try (Cursor cursor = app.getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoShotReachesDecorateWithAJpegAndSaveCopiesIt() {
        CameraPreviewActivity camera = camera("camera");
        Intent decorate = shoot(camera);
        // The flash is sized to the preview: its picture reaches the far corner, then its border
        // shows on all four sides.
        CaptureAnimation flash = camera.findViewById(R.id.captureAnimation);
        int w = flash.getWidth();
        int h = flash.getHeight();
        // The flash must be laid out at preview size, not zero, before it is drawn.
        assertTrue(w > 100 && h > 100);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        flash.draw(new Canvas(frame));
        // At the moment of capture the flash is solid white, from the centre to the bottom-right
        // corner.
        assertEquals(Color.WHITE, frame.getPixel(w - 1, h - 1));
        assertEquals(Color.WHITE, frame.getPixel(w / 2, h / 2));
        // Moving the clock 250 ms forward changes the flash. The bitmap is cleared so that only
        // the new frame is read.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        frame.eraseColor(Color.TRANSPARENT);
        flash.draw(new Canvas(frame));
        for (int[] edge : new int[][] {{5, h / 2}, {w - 5, h / 2}, {w / 2, 5}, {w / 2, h - 5}}) {
            // 5 px in from each of the four edges the border is white at alpha 204 (80% of 255),
            // while the centre is transparent.
            assertEquals(Color.argb(204, 255, 255, 255), frame.getPixel(edge[0], edge[1]));
        }
        assertEquals(Color.TRANSPARENT, frame.getPixel(w / 2, h / 2));

        assertEquals(DecorateActivity.class.getName(), decorate.getComponent().getClassName());
        // 1 marks a photo; the video test expects 0.
        assertEquals(1, decorate.getIntExtra("saved_media_type", -1));
        File photo = new File(decorate.getStringExtra("saved_media_file"));
        assertTrue(photo.getName().endsWith(".jpg"));
        // A non-null decode shows that the .jpg holds a readable image, not just a file with that
        // name.
        assertNotNull(BitmapFactory.decodeFile(photo.getPath()));

        DecorateActivity screen = Robolectric.buildActivity(DecorateActivity.class, decorate).setup().get();
        screen.findViewById(R.id.btn_frag_decorate_save).performClick();
        // The spinner shows as soon as save is clicked, before the copy ends.
        assertTrue(screen.findViewById(R.id.rotate_loading).isShown());
        // The copy keeps the capture's file name, under selfieU/Photos.
        File copy = new File(Environment.getExternalStorageDirectory(), "selfieU/Photos/" + photo.getName());
        Host.waitFor(() -> "Saved to SD card".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(copy.isFile());
        // An equal length shows a byte-for-byte size match with the capture.
        assertEquals(photo.length(), copy.length());
        assertFalse(screen.findViewById(R.id.rotate_loading).isShown());
        // Exactly one image row results from the save.
        assertEquals(1, mediaCount(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));

        screen.findViewById(R.id.btn_frag_decorate_share).performClick();
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("selfieU/Photos/" + photo.getName()));
    }

    @Test
    public void choosingAFilterSetsTheRenderersFilter() {
        CameraPreviewActivity camera = camera("camera");
        // Read by reflection, because the activity keeps the renderer in a private field.
        GLRender render = ReflectionHelpers.getField(camera, "glRender");
        ((RecyclerView) camera.findViewById(R.id.rcvCameraFilter)).getChildAt(3).performClick();
        // The fourth filter row (index 3) sets GRAY on the renderer.
        assertEquals(FilterType.GRAY, render.getFilterType());
    }

    @Test
    public void cancelDeletesTheCapture() {
        // A fresh camera capture, whose file the cancel button should remove.
        Intent decorate = shoot(camera("camera"));
        File photo = new File(decorate.getStringExtra("saved_media_file"));
        DecorateActivity screen = Robolectric.buildActivity(DecorateActivity.class, decorate).setup().get();
        screen.findViewById(R.id.btn_frag_decorate_cancel).performClick();
        assertTrue(screen.isFinishing());
        // Cancel both closes the screen and deletes the capture file.
        assertFalse(photo.exists());

        // With the capture gone, saving fails, says so and leaves no file.
        screen = Robolectric.buildActivity(DecorateActivity.class, decorate).setup().get();
        // Read before clicking, so the wait below watches the same view.
        View loading = screen.findViewById(R.id.rotate_loading);
        screen.findViewById(R.id.btn_frag_decorate_save).performClick();
        Host.waitFor(() -> !loading.isShown());
        // A failed save hides the spinner, shows "Unable to save" and leaves no copy.
        assertEquals("Unable to save", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "selfieU/Photos/" + photo.getName()).exists());
    }

    @Test
    public void aVideoIsRecordedPlayedAndSavedToVideos() {
        // "video" mode: the capture button starts and stops a recording instead of taking a photo.
        CameraPreviewActivity camera = camera("video");
        Button button = camera.findViewById(R.id.btnCapture);
        assertEquals("Record", button.getText().toString());
        // The first click only starts recording, so no activity starts and the label turns to
        // "Stop".
        assertEquals(null, shoot(camera));
        assertEquals("Stop", button.getText().toString());
        Intent decorate = shoot(camera);
        // The second click ends the recording and opens decorate with type 0, for video.
        assertEquals(0, decorate.getIntExtra("saved_media_type", -1));
        File video = new File(decorate.getStringExtra("saved_media_file"));
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);

        ActivityController<DecorateActivity> controller = Robolectric.buildActivity(DecorateActivity.class, decorate).setup();
        // Idling the main looper lets the player start before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerController player = ReflectionHelpers.getField(controller.get(), "playerController");
        // The player plays on open, stops on pause and plays again on resume.
        assertTrue(player.getPlayer().isPlaying());
        controller.pause();
        assertFalse(player.getPlayer().isPlaying());
        controller.resume();
        assertTrue(player.getPlayer().isPlaying());

        controller.get().findViewById(R.id.btn_frag_decorate_save).performClick();
        // The toast shows when the copy is done; the media store entry follows 3 s later.
        Host.waitFor(() -> "Saved to SD card".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(video.length(), new File(Environment.getExternalStorageDirectory(), "selfieU/Videos/" + video.getName()).length());
        // Right after the toast the video table is still empty. The row appears only after 3 s of
        // main-looper time.
        assertEquals(0, mediaCount(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, mediaCount(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        controller.pause().stop().destroy();
        // Destroying the decorate screen deletes the original capture.
        assertFalse(video.exists());
    }
}

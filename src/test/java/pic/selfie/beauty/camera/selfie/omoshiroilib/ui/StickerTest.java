/*
 * Tests the sticker pages of CameraPreviewActivity against the sample content server. setUp starts
 * the shared server, prepares the device, runs StickerLoadTask and waits for its callback before
 * opening the camera, so the database already holds the served items. page(n) taps tab n, drains
 * the main looper and returns the grid. downloaded() treats a hidden download icon as a downloaded
 * cell. The tests cover listing by type, downloading and applying a sticker to a shot, a download
 * outliving the activity, receiver counts, applying an item that is already present, a zip entry
 * that climbs out of its folder, and the offline case.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.martin.ads.omoshiroilib.glessential.GLRender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import host.ContentServer;
import host.Host;
import pic.selfie.beauty.camera.selfie.R;
import unnamed.CacheRecord;
import unnamed.DatabaseManager;
import unnamed.StickerData;
import unnamed.StickerLoadTask;
import unnamed.StickerStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    private Application app;
    private CameraPreviewActivity camera;

    @Before
    public void setUp() {
        // The server must run before the load task, because Host.server points the app's settings
        // at it.
        Host.server();
        app = Host.device();
        // A one-element array lets the callback lambda set the flag.
        final boolean[] loaded = {false};
        new StickerLoadTask(app, () -> loaded[0] = true).execute();
        Host.waitFor(() -> loaded[0]);
        camera = CameraTest.camera("camera");
    }

    private RecyclerView page(int number) {
        ((ViewGroup) camera.findViewById(R.id.stickerTabs)).getChildAt(number).performClick();
        // The tab switch posts work to the main looper; idling shows the new page before the grid
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return camera.findViewById(R.id.stickerPager).findViewById(R.id.rcvFaceSticker);
    }

    private boolean downloaded(RecyclerView grid, int position) {
        // position is a child index in the laid-out grid, not an adapter position.
        return grid.getChildAt(position).findViewById(R.id.imgDownload).getVisibility() == View.GONE;
    }

    @Test
    public void pagesListTheStoredItemsByType() {
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tvMess).getVisibility());
        assertEquals(1, page(1).getChildCount());
        assertEquals(1, page(2).getChildCount());
        RecyclerView stickers = page(3);
        // The type-three page lists the two sample stickers, and the first one starts out not
        // downloaded.
        assertEquals(2, stickers.getChildCount());
        assertEquals(View.GONE, camera.findViewById(R.id.stickerPager).findViewById(R.id.tvMess).getVisibility());
        assertFalse(downloaded(stickers, 0));
    }

    @Test
    public void aDownloadIsStoredShownAndAppliedToTheNextShot() {
        RecyclerView stickers = page(3);
        stickers.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, stickers.getChildAt(0).findViewById(R.id.progressBar).getVisibility());
        // The download runs in the background, so the looper is drained until the cell's download
        // icon is hidden.
        Host.waitFor(() -> downloaded(stickers, 0));
        assertEquals(View.GONE, stickers.getChildAt(0).findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, stickers.getChildAt(0).findViewById(R.id.imgSeltected).getVisibility());

        StickerData stored = DatabaseManager.getInstance().getTypeThreeStickers().get(0);
        assertTrue(stored instanceof CacheRecord);
        assertTrue(stored.checkDownloaded());
        // The archive is unpacked under the external cache in "sticker/<name>".
        assertEquals(new File(app.getExternalCacheDir(), "sticker/heart").getPath(), stored.getFolderPathValue());
        assertTrue(new File(stored.getFolderPathValue(), "thumb/image.png").isFile());

        // glRender is a private field of the activity and is read by reflection.
        GLRender render = ReflectionHelpers.getField(camera, "glRender");
        assertEquals(stored.getFolderPathValue(), render.getFilter().getStickerDir());
        Intent decorate = CameraTest.shoot(camera);
        Bitmap shot = BitmapFactory.decodeFile(decorate.getStringExtra("saved_media_file"));
        int centre = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        // (centre >> 16) & 0xff is the red channel and centre & 0xff the blue one; for 0xFFE03040,
        // red 224 > 200 and blue 64 < 140 pass.
        assertTrue(((centre >> 16) & 0xff) > 200 && (centre & 0xff) < 140);
    }

    @Test
    public void leavingTheScreenDuringADownloadStillStoresIt() {
        // A second, controllable activity replaces camera, so page() acts on the one that is later
        // destroyed.
        ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class, camera.getIntent()).setup();
        camera = controller.get();
        page(3).getChildAt(0).performClick();
        controller.pause().stop().destroy();
        // The item is read again from the database after destroy, so this checks that the stored
        // state still reaches downloaded.
        Host.waitFor(() -> DatabaseManager.getInstance().getTypeThreeStickers().get(0).checkDownloaded());
    }

    @Test
    public void pagesListenOnceThroughPausesAndARecreation() {
        ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class, camera.getIntent()).setup();
        // The baseline counts every receiver already registered, including the one from setUp's
        // activity; pausing, resuming and recreating must add none.
        long listening = listening();
        controller.pause().resume().pause().resume();
        assertEquals(listening, listening());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listening, listening());
    }

    private long listening() {
        // Counts app-level receivers whose filter includes the "broadcast_downloaded" action.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction("broadcast_downloaded")).count();
    }

    @Test
    public void aDownloadedItemAppliesAtOnce() {
        long id = DatabaseManager.getInstance().getTypeOneStickers().get(0).getIdValue();
        // Marks the item as downloaded with a folder path directly, so no network is used; the
        // cell then shows no download icon and a tap applies it at once.
        DatabaseManager.getInstance().updateDownloadState(id, "/stickers/ready", true, 1L);
        RecyclerView backgrounds = page(1);
        assertTrue(downloaded(backgrounds, 0));
        backgrounds.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GLRender render = ReflectionHelpers.getField(camera, "glRender");
        assertEquals("/stickers/ready", render.getFilter().getStickerDir());
        assertEquals(View.VISIBLE, backgrounds.getChildAt(0).findViewById(R.id.imgSeltected).getVisibility());
    }

    @Test
    public void aZipReachingOutsideItsFolderIsRefused() throws IOException {
        // The zip is served from its own folder by a second server on a free port (0), apart from
        // the sample content.
        File served = new File(app.getCacheDir(), "served");
        served.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "evil.zip")))) {
            zip.putNextEntry(new ZipEntry("evil/"));
            // Unpacked under externalCache/sticker, this entry resolves two levels up, so a file
            // written by it would land at externalCache/escaped.txt.
            zip.putNextEntry(new ZipEntry("evil/../../escaped.txt"));
            zip.write("out".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ContentServer server = new ContentServer(served, 0);
        try {
            StickerData evil = new StickerData();
            evil.setIdValue(42);
            evil.setTypeValue(3);
            evil.setThumbLinkValue(server.base() + "/none.png");
            evil.setDownloadLinkValue(server.base() + "/evil.zip");
            evil.setDownloadedState(false);
            // An empty folder path and a false downloaded flag make a tap start a download.
            evil.setFolderPathValue("");
            DatabaseManager.init(app);
            StickerStore store = DatabaseManager.getInstance().getStickerStore();
            store.open();
            // Written straight to the store, so it lists as the third type-three item, at child
            // index 2, after the two sample stickers.
            store.insert(evil);
            store.close();

            RecyclerView stickers = page(3);
            stickers.getChildAt(2).performClick();
            Host.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(new File(app.getExternalCacheDir(), "escaped.txt").exists());
            assertFalse(DatabaseManager.getInstance().getTypeThreeStickers().get(2).checkDownloaded());
        } finally {
            // The extra server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void offlineATapTellsTheUser() {
        RecyclerView stickers = page(3);
        // A null active network reads as offline, so the tap must toast instead of downloading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        stickers.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}

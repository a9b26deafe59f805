/*
 * Robolectric tests of the splash screen's start-up against the content server from Host. Each
 * test builds SplashLoadDataActivity, lets it load or fail, and checks what it leaves behind: the
 * sticker catalogue in DatabaseManager, AppConfig.categories, the saved app list in default
 * preferences, the first-run flag, toasts, and the MenuActivity start. The offline and
 * server-error tests show that the menu opens whatever happened to the categories.
 */
package pic.selfie.beauty.camera.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import host.ContentServer;
import host.Host;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.MenuActivity;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.SplashLoadDataActivity;
import unnamed.AppConfig;
import unnamed.DatabaseManager;
import unnamed.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;

    @Before
    public void setUp() {
        Host.server();
        // AppConfig.categories is static, so each test starts from an empty list instead of
        // another test's.
        AppConfig.categories = new ArrayList<>();
    }

    private Intent reachMenu(SplashLoadDataActivity splash) {
        // Advances the paused main looper three seconds so the splash's delayed steps run, then
        // waits until it finishes before reading the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.waitFor(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private boolean isFirst() {
        // The flag reads true when never written. It is cleared once the splash reaches the
        // server, even on an error answer; offline it stays set.
        return app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).getBoolean("is_first", true);
    }

    @Test
    public void firstRunStoresCatalogueByTypeAndReachesMenu() {
        app = Host.device();
        assertTrue(SdkInitializer.isStarted());
        SplashLoadDataActivity splash = Robolectric.buildActivity(SplashLoadDataActivity.class).setup().get();
        // The load runs in the background, so the test polls until the flag is cleared and three
        // categories have arrived.
        Host.waitFor(() -> !isFirst() && AppConfig.categories.size() == 3);

        // init here opens a fresh store over what the splash wrote.
        DatabaseManager.init(app);
        // The catalogue splits into two type-three items, one type-one item and one type-two item.
        assertEquals(2, DatabaseManager.getInstance().getTypeThreeStickers().size());
        assertEquals(1, DatabaseManager.getInstance().getTypeOneStickers().size());
        assertEquals(1, DatabaseManager.getInstance().getTypeTwoStickers().size());
        assertTrue(DatabaseManager.getInstance().getTypeOneStickers().get(0).getDownloadLinkValue().endsWith("/stickers/beach.zip"));
        assertEquals("Collage Maker", AppConfig.categories.get(0).getName());
        // The fetched app list is also saved as text under applistmainapp, the key the offline
        // test seeds.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("applistmainapp", "").contains("Blur Background"));

        assertEquals(MenuActivity.class.getName(), reachMenu(splash).getComponent().getClassName());
    }

    @Test
    public void offlineStartUsesSavedCategoriesAndKeepsFirstRun() {
        app = Host.device();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("applistmainapp",
                "[{\"packageName\":\"com.example.saved\",\"name\":\"Saved App\",\"iconUrl\":\"\"}]").commit();
        // With no active network, NetworkChangeReceiver.isConnected() is false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashLoadDataActivity splash = Robolectric.buildActivity(SplashLoadDataActivity.class).setup().get();

        // Checked right after setup without waiting, so the saved list is loaded synchronously.
        assertEquals(1, AppConfig.categories.size());
        assertEquals("Saved App", AppConfig.categories.get(0).getName());
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(MenuActivity.class.getName(), reachMenu(splash).getComponent().getClassName());
        // Offline, the first-run flag is left set.
        assertTrue(isFirst());
    }

    @Test
    public void aServerErrorForTheCategoriesIsToldAndTheMenuStillOpens() throws IOException {
        app = Host.device();
        File nothing = new File(app.getCacheDir(), "nothing");
        nothing.mkdirs();
        // The server is given an empty directory, so it has no categories answer to serve.
        ContentServer server = new ContentServer(nothing, 0);
        // ApiClient.getClient reads this property on each call; Retrofit needs the trailing slash.
        System.setProperty("selfie.api.base_url", server.base() + "/");
        try {
            SplashLoadDataActivity splash = Robolectric.buildActivity(SplashLoadDataActivity.class).setup().get();
            Host.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()) && !isFirst());
            assertEquals(0, AppConfig.categories.size());
            assertEquals(MenuActivity.class.getName(), reachMenu(splash).getComponent().getClassName());
        } finally {
            // Points the app back at the shared server and stops this one, even when an assertion
            // fails.
            Host.server().useForApp();
            server.stop();
        }
    }

    @Test
    public void refusingStoragePermissionClosesTheSplash() {
        // Uses the plain Robolectric application instead of Host.device().
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashLoadDataActivity> controller = Robolectric.buildActivity(SplashLoadDataActivity.class).setup();
        SplashLoadDataActivity splash = controller.get();
        // setup has already made the permission request, and the splash is still open.
        assertEquals(1996, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());

        // -1 is PackageManager.PERMISSION_DENIED.
        splash.onRequestPermissionsResult(1996, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        // Runs the work the refusal posted: the toast and the finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.app_name)));
    }
}

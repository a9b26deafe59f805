/*
 * Robolectric tests for the main menu and the exit screen. setUp fills the static
 * AppConfig.categories with eight promoted apps before building the menu, so both screens list
 * them; click() clicks a view and returns the next intent the menu started. The tests check each
 * menu button's target, the promoted-app grid and its store links with and without a network, and
 * the exit screen's app row and yes/no buttons.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.gallery.PhotoBaseCustomeGalleryActivity;
import unnamed.AppConfig;
import unnamed.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MenuActivity menu;

    @Before
    public void setUp() {
        // A new list for each test, because the field is static.
        AppConfig.categories = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            AppInfo app = new AppInfo();
            app.setName("App " + i);
            app.setPackageName("com.example.app" + i);
            // An empty icon URL, so only names and package names are checked.
            app.setIconUrl("");
            AppConfig.categories.add(app);
        }
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Idling lets the grid fill before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Intent camera = click(R.id.btnCamera);
        assertEquals(CameraPreviewActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("camera", camera.getStringExtra("video_action"));
        Intent video = click(R.id.btnVideo);
        assertEquals(CameraPreviewActivity.class.getName(), video.getComponent().getClassName());
        // The video button uses the same preview, with an action other than "camera".
        assertNotEquals("camera", video.getStringExtra("video_action"));
        assertEquals(PhotoBaseCustomeGalleryActivity.class.getName(), click(R.id.btnEdit).getComponent().getClassName());
        assertEquals(AlbumActivityNew.class.getName(), click(R.id.btnAlbum).getComponent().getClassName());
    }

    @Test
    public void gridShowsThePromotedAppsAndOpensTheirStorePage() {
        GridView grid = menu.findViewById(R.id.gridApps);
        // All eight apps are in the menu grid.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("App 1", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_app_1)).getText().toString());

        // The second cell's app_1 view opens the store page for com.example.app2.
        grid.getChildAt(1).findViewById(R.id.app_1).performClick();
        // Read from the application's shadow, not the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.app2"));

        // With no active network, the click shows a toast instead of opening the store.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grid.getChildAt(1).findViewById(R.id.app_1).performClick();
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonsWork() {
        menu.onBackPressed();
        // Back opens ExitActivity and leaves the menu running.
        Intent exitIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        assertFalse(menu.isFinishing());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // More than six apps: the exit screen lists them from the seventh on, once per visit.
        GridView grid = exit.findViewById(R.id.rec1);
        // Of eight apps, the seventh and eighth: two items.
        assertEquals(2, grid.getAdapter().getCount());
        // The row is as wide as its items, and both of them show in it.
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.measure(0, 0);
        assertTrue(cell.getMeasuredWidth() > 0);
        // The grid is exactly two cells wide, and its second child ends at the grid's right edge.
        assertEquals(2 * cell.getMeasuredWidth(), grid.getWidth());
        assertEquals(grid.getWidth(), grid.getChildAt(1).getRight());
        // "No" closes only the exit screen.
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(menu.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // A second visit still lists two items, not four.
        assertEquals(2, ((GridView) exit.findViewById(R.id.rec1)).getAdapter().getCount());
        // "Yes" finishes the exit screen.
        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());
    }
}

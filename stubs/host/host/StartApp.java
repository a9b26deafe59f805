// The start command (README): runs the app from the manifest's launcher activity inside
// Robolectric with the content server and the media store stand-in, grants the permissions as the
// user would at the dialog, and shows each screen it reaches: printed, and drawn to
// target/screens/NN-Screen.png. Run with: mvn -B test -Dtest=StartApp
package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private static int shown;

    @Test
    public void start() throws Exception {
        System.out.println("Content server: " + Host.server().base());
        Host.device();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("pic.selfie.beauty.camera.selfie");
        String launcherName = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class)).setup().get();
        show(splash);
        // The splash's first run is done when the sticker catalogue is stored ("is_first" cleared)
        // and the promoted apps are in; then its timer and the ad's answer lead to the menu.
        SharedPreferences prefs = splash.getSharedPreferences("var_" + splash.getPackageName(), Context.MODE_PRIVATE);
        Host.waitFor(() -> !prefs.getBoolean("is_first", true) && !AppConfig.categories.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ViewGroup grid = menu.findViewById(pic.selfie.beauty.camera.selfie.R.id.gridApps);
        Host.waitFor(() -> grid.getChildCount() == AppConfig.categories.size() && iconsLoaded(grid));
        show(menu);
        assertEquals("MenuActivity", menu.getClass().getSimpleName());
    }

    /** Each app's icon is the server's picture fitted to its view, no longer the placeholder. */
    private static boolean iconsLoaded(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(pic.selfie.beauty.camera.selfie.R.id.appicon);
            if (icon.getWidth() == 0 || icon.getDrawable().getIntrinsicWidth() != icon.getWidth()) {
                return false;
            }
        }
        return true;
    }

    /** Prints the screen's words and draws it to target/screens. */
    public static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder words = new StringBuilder();
        collect(root, words);
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("Screen " + name + ":" + words);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder words) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}

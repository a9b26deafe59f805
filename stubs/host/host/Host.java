// The host around the app for the start command and the tests (on the test class path): one
// content server per run, pointed at by the app's settings, the media store stand-in, and waiting
// for the app's background work.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

public class Host {
    private static ContentServer server;

    /** Starts the sample content server once and points the app at it. */
    public static synchronized ContentServer server() {
        if (server == null) {
            try {
                server = new ContentServer(ContentServer.SAMPLE, 0).useForApp();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Installs the media store and grants the permissions the user would grant at the dialog. */
    public static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the native graphics (in NATIVE graphics mode) on the main thread: started first
        // on an image loader's worker thread, it can abort the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MediaStoreHost.install(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_NETWORK_STATE);
        return app;
    }

    /**
     * Runs the main looper until condition holds, while background threads work (60 s at most,
     * for a busy machine).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

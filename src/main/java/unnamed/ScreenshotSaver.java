/*
 * Captures a view as a bitmap and saves bitmaps as JPEG files under Pictures/selfieU, then
 * notifies the media scanner and a SaveCallback. The single shared instance holds no state, so
 * calls do not affect each other. createOutputFile chooses the file and saveBitmap writes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotSaver {
    private static final ScreenshotSaver INSTANCE = new ScreenshotSaver();

    public interface SaveCallback {
        void onSaved(File outpath);
    }

    public static ScreenshotSaver getInstance() {
        return INSTANCE;
    }

    private ScreenshotSaver() {
    }

    public Bitmap captureView(View v) {
        // The drawing cache is enabled only for this capture and is switched off again once its
        // contents are copied out.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Writes at JPEG quality 100. callback.onSaved runs only after a successful write. When the
     * folder cannot be made or an IOException occurs, the failure is logged and the callback is
     * never called.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String baseName, boolean needTimeStamp, SaveCallback callback) {
        File pictureFile = createOutputFile(baseName, needTimeStamp);

        if (pictureFile == null) {
            Log.e("ContentValues", "Error creating media file, check storage permissions: ");
            return;
        }

        // The stream is closed on the error paths too.
        try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile)));
            callback.onSaved(pictureFile);
        } catch (FileNotFoundException e) {
            Log.e("ContentValues", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("ContentValues", "Error accessing file: " + e.getMessage());
        }
    }

    private File createOutputFile(String baseName, boolean needTimeStamp) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "selfieU/");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss")
                .format(new Date());

        // The stamp has one-second resolution, so two saves of the same baseName within one
        // second, or any two saves without a stamp, resolve to the same file, and the later write
        // replaces the earlier one.
        String fileName = needTimeStamp ? baseName + timeStamp + ".jpg" : baseName + ".jpg";

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + fileName);
        return mediaFile;
    }

}

/*
 * Copies, extracts and locates files on device storage. copyFileFromTo does a buffered copy either
 * into a given folder or, in the video case, into a timestamped file under the public Pictures
 * folder that createMediaFile names. On an IOException it hands its streams and the partial file
 * to abandonCopy. unzipAsset streams a zip from the app assets into a folder, and getExternalFile
 * resolves a name against external storage. FileCallback is the result hook the asynchronous copy
 * task uses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pic.selfie.beauty.camera.selfie.App;

public class FileUtils {
    /**
     * Copies inputDir/fileName into outputDir/fileName, or, for the "video" case, to a timestamped
     * file in the public Pictures folder. Returns false when the copy could not be made.
     */
    public static boolean copyFileFromTo(String outputDir, String fileName, String inputDir) {
        Log.e("CopyTrace", "copyFileFromTo: " + outputDir + " " + fileName + " " + inputDir);
        // This branch is taken when outputDir occurs inside the text "video", so outputDir "video"
        // takes it, while a directory path falls to the else branch and is used as the target
        // folder.
        if ("video".contains(outputDir)) {
            // The target name becomes fileName plus a ddMMyyyy_HHmmss stamp and ".jpg", so each
            // copy made in a new second gets its own file.
            File newFile = createMediaFile(fileName, true);
            if (newFile == null) {
                Log.e("FileUtils", "Error creating media file, check storage permissions: ");
                return false;
            }
            Log.e("FileUtils", "copyFileFromTo: " + newFile.getAbsolutePath());
            InputStream fis = null;
            OutputStream fos = null;
            byte[] bf = new byte[1024];
            try {
                // In both branches an existing target is left untouched and the method still
                // returns true, so repeated calls do not overwrite it.
                if (!newFile.exists()) {
                    File temp = newFile.getParentFile();
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }
                    newFile.createNewFile();
                    fis = new FileInputStream(new File(inputDir, fileName));
                    fos = new FileOutputStream(newFile);
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // only the len bytes actually read.
                    int len = fis.read(bf);
                    while (len > 0) {
                        fos.write(bf, 0, len);
                        len = fis.read(bf);
                    }
                    fis.close();
                    fos.close();
                    // The scan broadcast asks the media scanner to index the new file so gallery
                    // apps can list it.
                    App.getAppContext().sendBroadcast(new Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(newFile)));
                }
            } catch (IOException e) {

                e.printStackTrace();
                return abandonCopy(fis, fos, newFile);
            }

        } else {
            File newFile = new File(outputDir, fileName);
            Log.e("FileUtils", "copyFileFromTo: " + newFile.getAbsolutePath());
            InputStream fis = null;
            OutputStream fos = null;
            byte[] bf = new byte[1024];
            try {
                if (!newFile.exists()) {
                    File temp = newFile.getParentFile();
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }
                    newFile.createNewFile();
                    fis = new FileInputStream(new File(inputDir, fileName));
                    fos = new FileOutputStream(newFile);
                    int len = fis.read(bf);
                    while (len > 0) {
                        fos.write(bf, 0, len);
                        len = fis.read(bf);
                    }
                    fis.close();
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
                return abandonCopy(fis, fos, newFile);
            }
        }
        return true;
    }

    /**
     * Closes what a failed copy opened and drops its unfinished file, so a later call makes it
     * again. Returns false, the failed copy's result.
     */
    private static boolean abandonCopy(Closeable in, Closeable out, File partial) {
        // Each close failure is swallowed, so the other stream is still closed and the partial
        // file is still deleted.
        for (Closeable stream : new Closeable[]{in, out}) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        partial.delete();
        return false;
    }

    /**
     * Returns null only when the Pictures subfolder is missing and cannot be created. Otherwise it
     * returns a File that does not yet exist on disk.
     */
    private static File createMediaFile(String baseName, boolean needTimeStamp) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "selfieU/");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String fileName = "";
        // With the stamp, baseName "clip" becomes "clip" followed by the 15-character stamp and
        // ".jpg". Without it, every call with the same baseName names the same file.
        if (needTimeStamp) {
            fileName = baseName + timeStamp + ".jpg";
        } else {
            fileName = baseName + ".jpg";
        }

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + fileName);
        return mediaFile;
    }

    /**
     * Receives the copied file's absolute path, or null when the copy failed.
     */
    public interface FileCallback{
        void onFileReady(String filepath);
    }


    /**
     * Extracts the named asset zip under outDirPath and creates folders as the entries require. An
     * IOException stops the extraction and is only printed, so entries written before it stay on
     * disk.
     */
    public static void unzipAsset(Context context,String zipName,String outDirPath)
    {
        File outDir = new File(outDirPath);
        if (!outDir.isDirectory()) {
            outDir.mkdirs();
        }
        try (ZipInputStream in = new ZipInputStream(context.getResources().getAssets().open(zipName))) {
            ZipEntry entry = null;
            while ((entry = in.getNextEntry()) != null) {
                Log.e("FileUtils", "upZipFile: "+entry.getName());
                if (entry.isDirectory()) {
                    File c = new File(outDirPath, entry.getName());
                    if (!c.isDirectory()) {
                        c.mkdirs();
                    }
                } else {
                    File temp = new File(outDirPath + "/" + entry.getName());
                    // A file that already exists is kept, and getNextEntry then skips the unread
                    // bytes of this entry.
                    if (!temp.exists()) {
                        // A zip may list a file without a separate entry for its folder.
                        temp.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(temp)) {
                            int len;
                            byte[] buffer = new byte[1024];
                            while ((len = in.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                            in.closeEntry();
                            out.close();
                        }
                    }
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves str relative to the external storage root without touching the disk.
     */
    public static File getExternalFile(String str) {
        return new File(Environment.getExternalStorageDirectory(), str);
    }
}

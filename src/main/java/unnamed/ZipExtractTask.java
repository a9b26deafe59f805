/*
 * Runs in the background and unpacks a zip file, given as the first execute argument, under the
 * external cache directory: into a background folder for type 1 and a sticker folder for any other
 * type. When the work ends, onPostExecute deletes the zip whatever the outcome. It then reports
 * either onSuccess with the path of the extracted top-level folder, or onError. resolveEntry keeps
 * each entry inside the target directory, and unzip returns false at the first I/O failure.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;

public class ZipExtractTask extends AsyncTask<String, String, String> {
    private Context context;
    private String zipPath;
    private int type;
    private String targetDir;
    /**
     * Written on the worker thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    private boolean extracted = false;
    private ZipCallback callback;
    /**
     * Null until the first entry is read.
     */
    private String folderName;

    public interface ZipCallback {
        void onError();

        void onSuccess(String file)
                throws IOException, JSONException;
    }

    ZipExtractTask(Context context, int type, ZipCallback callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        zipPath = params[0];
        if (type == 1) {
            targetDir = context.getExternalCacheDir().getAbsolutePath() + "/background";
        } else {
            targetDir = context.getExternalCacheDir().getAbsolutePath() + "/sticker";
        }
        // doInBackground returns null; onPostExecute reads extracted instead of its argument.
        extracted = unzip(zipPath, targetDir);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The zip is removed on success and failure alike, so a failed extraction cannot be run
        // again from the same file.
        File zip = new File(zipPath);
        if (zip.exists()) {
            zip.delete();
        }
        if (callback == null) {
            return;
        }
        if (extracted) {
            try {
                // folderName is the first entry's top-level folder, so the path reported is right
                // when the archive holds one folder.
                callback.onSuccess(targetDir + "/" + folderName);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callback.onError();
        }
    }

    private boolean unzip(String zipFilePath, String unzipAtLocation) {
        int count;
        // Both streams are closed on the error paths too.
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)))) {
            ZipEntry zen;
            while ((zen = zin.getNextEntry()) != null) {
                // Each chunk of up to 1024 bytes goes through baos and into the file, and then
                // baos is cleared, so it never holds more than one chunk.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];

                String name = zen.getName();

                // The first entry's top-level folder is taken as the extracted folder.
                if (folderName == null) {
                    // Whether or not the zip lists the folder itself, "pack/" and "pack/a.png" both
                    // give "pack".
                    folderName = name.split("/")[0];
                    Log.e("datdb", "folder: " + folderName);
                }

                // Throws IOException for a name that leads outside the target. That ends
                // extraction with false, and files already written stay.
                File entryFile = resolveEntry(unzipAtLocation, name);
                if (zen.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    // A zip may list a file without a separate entry for its folder.
                    entryFile.getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(entryFile)) {
                        while ((count = zin.read(buffer)) != -1) {
                            baos.write(buffer, 0, count);
                            byte[] bytes = baos.toByteArray();
                            fout.write(bytes);
                            baos.reset();
                        }
                        fout.close();
                    }
                    zin.closeEntry();
                }

            }
            zin.close();
        } catch (IOException rs) {
            rs.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths, so names with ".." or symbolic links are judged by where they
     * really land. For example, with base /cache/sticker, the name ../x.png resolves to
     * /cache/x.png and fails both tests. Adding the separator stops a sibling such as
     * /cache/sticker2 from passing the prefix check. A name that resolves to the base itself is
     * allowed.
     */
    private File resolveEntry(String baseDir, String name) throws IOException {
        File base = new File(baseDir);
        File target = new File(base, name);
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return target;
    }
}

/*
 * Downloads a zip from a URL into the app's external cache on a background thread, then hands the
 * file to ZipExtractTask on the UI thread. The result of the download step is not used. Success is
 * recorded in the downloaded flag, and extraction always reads the zipPath field. Both results
 * from the extraction reach the caller's DownloadListener through DownloadListenerImpl, and a
 * failed download goes straight to onDownloadFailed.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import org.json.JSONException;

public class ZipDownloadTask extends AsyncTask {

    private Context context;
    private String url;
    private int type;
    private String zipPath;
    private DownloadListener listener;
    private boolean downloaded = false;

    public ZipDownloadTask(Context context, String url, int type, DownloadListener listener) {
        this.type = type;
        this.context = context;
        this.url = url;
        // The file is named after the current time in milliseconds, so tasks started in different
        // milliseconds write to different files.
        this.zipPath = context.getExternalCacheDir() + "/" + Calendar.getInstance().getTimeInMillis() + ".zip";
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Any arguments passed to execute are ignored, and the URL comes from the constructor.
        return downloadFile();
    }

    /**
     * Returns null on both success and failure, and reports the outcome only through the
     * downloaded flag.
     */
    protected String downloadFile(String... f_url) {
        int count;
        try {
            URL downloadUrl = new URL(this.url);
            URLConnection connection = downloadUrl.openConnection();
            // Waits at most 30 seconds to connect.
            connection.setConnectTimeout(30000);
            connection.connect();
            // A response without a known length (sent in chunks) is read to its end as well.
            try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                 OutputStream output = new FileOutputStream(zipPath)) {
                // Copies in blocks of up to 1024 bytes, writing only the count each read actually
                // returned.
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            }
            // Set only once the whole file is written, so a failed copy is never extracted.
            downloaded = true;
        } catch (Exception e) {
            // Any failure, whether a bad URL, a network error or a write error, is only logged,
            // and the flag stays false.
            Log.e("Error: ", String.valueOf(e.getMessage()));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the UI thread once the background step ends, and the value passed in is null.
        startUnzip((String) o);
    }

    protected void startUnzip(String path) {
        super.onPostExecute(path);
        // Extraction only follows a complete download; a failed one is told as an error.
        if (downloaded) {
            ZipExtractTask zipExtractTask = new ZipExtractTask(context, type, new DownloadListenerImpl());
            zipExtractTask.execute(zipPath);
        } else {
            new DownloadListenerImpl().onError();
        }
    }

    /**
     * Connects ZipExtractTask's callback to the caller's listener, doing nothing if the caller
     * gave no listener.
     */
    class DownloadListenerImpl implements ZipExtractTask.ZipCallback {
        @Override
        public void onSuccess(String path) throws IOException, JSONException {
            if (listener != null) {
                listener.onDownloadComplete(path);
            }
        }

        @Override
        public void onError() {
            if (listener != null) {
                listener.onDownloadFailed();
            }
        }
    }

    public interface DownloadListener {
        void onDownloadFailed();

        /**
         * May throw the same checked exceptions as ZipCallback.onSuccess, which passes them on
         * unchanged.
         */
        void onDownloadComplete(String path) throws IOException, JSONException;
    }
}

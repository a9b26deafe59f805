/*
 * Runs in the background, fetches a JSON catalogue by HTTP GET from a URL supplied by
 * CipherClient, and stores each listed item as a StickerData row not yet downloaded.
 * doInBackground initialises DatabaseManager, downloads the body, and parses it only if it is not
 * empty. parseJson gives each category a type (background 1, animoji 2, sticker 3), and the save
 * methods insert one row per entry with an id from nextId. onPostExecute then calls the callback
 * on the UI thread whatever the outcome, so a failed download or parse still ends in onDone.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerLoadTask extends AsyncTask<String, Void, String> {
    /**
     * Resolved once, when the class is initialised.
     */
    private static final String serviceUrl = CipherClient.service_photo_lab();
    private Context context;
    /**
     * Assigned in doInBackground before parseJson runs; the save methods use it.
     */
    private StickerStore store;
    private LoadCallback callback;
    /** The last id given, so that items saved within one millisecond still get their own ids. */
    private long lastId;

    public StickerLoadTask(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        Log.e("Data connected", "Data connected111");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        DatabaseManager.init(context);
        store = DatabaseManager.getInstance().getStickerStore();
        // An empty string covers every failure: a status other than 200, an exception, or an empty
        // body.
        String result = downloadJson();
        if (!result.equals("")) {
            parseJson(result);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Lines are joined without their line breaks, which JSON does not need between tokens.
     */
    private String downloadJson() {
        String result = "";
        try {
            Log.e("ALLLLL", "+++++++++++++++");
            URL url = new URL(serviceUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connecting and each read are bounded at 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setRequestMethod("GET");
            Log.e("Responsecode", "Code=" + conn.getResponseCode());
            int response = conn.getResponseCode();
            // Only status 200 is read. Any other status returns the empty string.
            if (response == 200) {
                BufferedReader in =
                        new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    result += inputLine;
                }
                in.close();
                conn.disconnect();
            } else {

                return result;
            }
        } catch (Exception e) {

            Log.e("A++++++++++", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        return result;
    }

    private void parseJson(String result) {
        try {
            // The body must be a top-level array of objects, each with a category string and a
            // data array. An error outside the sticker branch is caught below and stops all
            // remaining categories.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.getJSONObject(i);
                String type = data.getString("category");

                Log.e("Arrays=", "array" + i + "=" + type);
                // matches tests the whole string as a regular expression, so the category must be
                // exactly the word, with nothing before or after it.
                if (type.matches("sticker")) {
                    try {
                        Log.e("Sticker", "list=" + data.getJSONArray("data").length());
                        JSONArray stickers = data.getJSONArray("data");
                        saveItems(stickers, 3);
                    } catch (Exception e) {
                        Log.e("JsonErrorSticker", String.valueOf(e.getMessage()));
                    }
                } else if (type.matches("background")) {
                    Log.e("background", "list=" + data.getJSONArray("data").length());
                    JSONArray bgs = data.getJSONArray("data");
                    saveItems(bgs, 1);
                } else if (type.matches("animoji")) {

                    saveAnimojiItems(data.getJSONArray("data"));
                    Log.e("animoji", "list=" + data.getJSONArray("data").length());
                }
            }
        } catch (Exception e) {

            Log.e("JsonParser", String.valueOf(e.getMessage()));
        }
    }

    /**
     * type becomes the row's type. Each row starts not downloaded, with download time 0 and an
     * empty folder path, and the thumb and linnk_download keys must be present. The store is
     * opened and closed for each row, so an exception partway through keeps the earlier rows.
     */
    private void saveItems(JSONArray array, int type) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = (JSONObject) array.get(i);
            StickerData sticker = new StickerData();
            sticker.setIdValue(nextId());
            sticker.setTypeValue(type);
            sticker.setTimeDownloadValue(0L);
            sticker.setThumbLinkValue(data.getString("thumb"));
            sticker.setDownloadLinkValue(data.getString("linnk_download"));
            sticker.setDownloadedState(false);
            sticker.setFolderPathValue("");
            store.open();
            store.insert(sticker);
            store.close();
        }
    }

    /**
     * Ids come from the wall clock in milliseconds, one more than the last id when the clock has
     * not moved on.
     */
    private long nextId() {
        // For example, if the clock reads 1000 on three calls in a row, the ids are 1000, 1001 and
        // 1002. If the clock has moved to 1005, the next id is 1005.
        lastId = Math.max(Calendar.getInstance().getTimeInMillis(), lastId + 1);
        return lastId;
    }

    // Animoji entries are stored with type 2.
    private void saveAnimojiItems(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = (JSONObject) array.get(i);
            StickerData sticker = new StickerData();
            sticker.setIdValue(nextId());
            sticker.setTypeValue(2);
            sticker.setTimeDownloadValue(0L);
            sticker.setThumbLinkValue(data.getString("thumb"));
            sticker.setDownloadLinkValue(data.getString("linnk_download"));
            sticker.setDownloadedState(false);
            sticker.setFolderPathValue("");
            store.open();
            store.insert(sticker);
            store.close();
        }
    }

    /**
     * onDone is called after every run, whether or not anything was saved.
     */
    public interface LoadCallback {
        void onDone();
    }
}

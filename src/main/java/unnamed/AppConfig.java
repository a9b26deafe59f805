/*
 * Static holder shared by the screens: lists and selections, ad unit ids read from system
 * properties, and two media store queries that build the album folder list and one folder's
 * images. Nothing is synchronized, so readers see whatever the last writer stored.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the screens, the ad unit settings and the media store queries.
 */
public class AppConfig {
    /**
     * Filled during the splash's loading and read by the menu grid on each resume.
     */
    public static List<AppInfo> categories = new ArrayList<>();
    public static List<AlbumItem> folders = new ArrayList<>();
    public static List<String> images = new ArrayList<>();
    public static String selectedImagePath = "";
    public static int pickMode;
    public static int requestCode;
    /**
     * Both ids are read once when the class loads; setting the properties later changes nothing.
     */
    public static String interstitialAdUnitId = System.getProperty("selfie.ads.interstitial", "");
    public static String nativeAdUnitId = System.getProperty("selfie.ads.native", "");

    public static boolean isAdEnabled() {
        // Ads count as enabled only when the native id is set; the interstitial id is not checked.
        return !nativeAdUnitId.isEmpty();
    }

    /**
     * The image folders of the media store, newest first: bucket id, name, image count and the
     * newest image as cover.
     */
    public static List<AlbumItem> queryFolders(Context context) {
        // Insertion order plus the newest-first sort puts the folder with the most recent image
        // first.
        Map<Integer, AlbumItem> folders = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor.moveToNext()) {
                // The first row seen for a bucket is its newest image, so it becomes the cover.
                // Rows for buckets 7, 7, 3 give folder 7 with count 2, then folder 3 with count 1.
                AlbumItem folder = folders.get(cursor.getInt(0));
                if (folder == null) {
                    folder = new AlbumItem();
                    folder.bucketId = cursor.getInt(0);
                    folder.name = cursor.getString(1);
                    folder.coverPath = cursor.getString(2);
                    folders.put(folder.bucketId, folder);
                }
                folder.count++;
            }
        }
        return new ArrayList<>(folders.values());
    }

    /**
     * The image paths of one folder, newest first.
     */
    public static List<String> queryImages(Context context, int bucketId) {
        List<String> paths = new ArrayList<>();
        // The bucket id is bound as a string selection argument.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(bucketId)}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}

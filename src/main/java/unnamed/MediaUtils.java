/*
 * Helpers for device media and app assets: finding the path of the newest image or video in
 * MediaStore, listing the names in an asset folder, loading asset bitmaps, and building a frame
 * bitmap from eight border pieces stored under border/border_<number>/.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaUtils {

    /**
     * Both queries sort ascending by DATE_ADDED, so the last row of each cursor is its newest
     * item. A table with no rows leaves that side's date and path unset.
     */
    public static String latestMediaPath(Context context) {
        Cursor ca = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED);
        Cursor cv = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Video.VideoColumns.DATA,
                        MediaStore.Video.VideoColumns.DATE_ADDED},
                null, null, MediaStore.Video.Media.DATE_ADDED);
        String photoDT = "";
        String photoPath = "";
        if (ca.getCount() != 0) {
            ca.moveToPosition(ca.getCount() - 1);
            photoDT = ca.getString(ca.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            photoPath = ca.getString(ca.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        ca.close();

        String videoDT = "";
        String videoPath = "";
        if (cv.getCount() != 0) {
            cv.moveToPosition(cv.getCount() - 1);
            videoDT = cv.getString(cv.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));
            videoPath = cv.getString(cv.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
        }
        cv.close();
        // The dates are compared as strings, and only a strictly later photo date returns the
        // photo path, so a tie returns the video path.
        if (photoDT.compareTo(videoDT) > 0)
            return photoPath;
        return videoPath;
    }

    /**
     * On an IOException the list stays empty, so callers get an empty list rather than an
     * exception.
     */
    public static ArrayList<String> listAssets(Context context, String assetsDirectory) {
        ArrayList<String> names = new ArrayList<>();
        String[] list = new String[0];
        try {
            list = context.getAssets().list(assetsDirectory);
        } catch (IOException e) {
            e.printStackTrace();
        }
        names.addAll(Arrays.asList(list));
        return names;
    }

    /**
     * Builds a transparent bitmap of w by h and draws a frame on it: the four corner images at
     * their natural size in the corners, then each edge image stretched to fill the space between
     * its two corners. For w = 500 with top corners 40 pixels wide, the top strip is scaled into x
     * from 40 to 460 and keeps its own height. The centre stays transparent, and all eight assets
     * must exist for the given number.
     */
    public static Bitmap createBorderBitmap(Context context, int w, int h, int number) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap b = loadAssetBitmap(context, "border/border_" + number + "/b.png");
        Bitmap l = loadAssetBitmap(context, "border/border_" + number + "/l.png");
        Bitmap l_b = loadAssetBitmap(context, "border/border_" + number + "/l-b.png");
        Bitmap l_t = loadAssetBitmap(context, "border/border_" + number + "/l-t.png");
        Bitmap r = loadAssetBitmap(context, "border/border_" + number + "/r.png");
        Bitmap r_b = loadAssetBitmap(context, "border/border_" + number + "/r-b.png");
        Bitmap r_t = loadAssetBitmap(context, "border/border_" + number + "/r-t.png");
        Bitmap t = loadAssetBitmap(context, "border/border_" + number + "/t.png");

        canvas.drawBitmap(l_t, 0, 0, null);
        canvas.drawBitmap(r_t, w - r_t.getWidth(), 0, null);
        canvas.drawBitmap(l_b, 0, h - l_b.getHeight(), null);
        canvas.drawBitmap(r_b, w - r_b.getWidth(), h - r_b.getHeight(), null);

        canvas.drawBitmap(t, null, new Rect(l_t.getWidth(), 0, w - r_t.getWidth(), t.getHeight()), null);
        canvas.drawBitmap(b, null, new Rect(l_b.getWidth(), h - b.getHeight(), w - r_b.getWidth(), h), null);
        canvas.drawBitmap(l, null, new Rect(0, l_t.getHeight(), l.getWidth(), h - l_b.getHeight()), null);
        canvas.drawBitmap(r, null, new Rect(w - r.getWidth(), r_t.getHeight(), w, h - r_b.getHeight()), null);

        return bitmap;
    }

    /**
     * Returns null when the asset cannot be opened or decoded, and the IOException is printed
     * rather than thrown.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = context.getResources().getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }
}

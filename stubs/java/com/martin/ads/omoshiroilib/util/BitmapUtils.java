// Stand-in for the omoshiroi camera library (not served here): decoding pictures.
package com.martin.ads.omoshiroilib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap loadBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}

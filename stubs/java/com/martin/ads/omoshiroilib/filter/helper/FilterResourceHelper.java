// Stand-in for the omoshiroi camera library (not served here): a filter's name and its thumbnail from the app's assets
// (filter/thumb/<TYPE>.png).
package com.martin.ads.omoshiroilib.filter.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.martin.ads.omoshiroilib.util.BitmapUtils;

public class FilterResourceHelper {
    public static Bitmap getFilterThumbFromFile(Context context, FilterType type) {
        return BitmapUtils.loadBitmapFromAssets(context, "filter/thumb/" + type.name() + ".png");
    }

    public static String getSimpleName(FilterType type) {
        return type.name().charAt(0) + type.name().substring(1).toLowerCase();
    }
}

// Stand-in for the omoshiroi camera library (not served here): the device's orientation sensor, a plain stand-in that reads none.
package com.martin.ads.omoshiroilib.flyu.openglfilter.detector;

import android.content.Context;

public class DirectionDetector {
    public DirectionDetector(Context context) {
    }
}

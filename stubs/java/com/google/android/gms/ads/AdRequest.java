// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    /** The "no fill" error code that the stand-ins report. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Reports no fill on the main thread to the listener that is set by then, if any. */
    static void reportNoFill(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

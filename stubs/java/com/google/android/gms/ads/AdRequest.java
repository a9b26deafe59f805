// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give.
package com.google.android.gms.ads;

public class AdRequest {
    /** The "no fill" error code that the stand-ins report. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

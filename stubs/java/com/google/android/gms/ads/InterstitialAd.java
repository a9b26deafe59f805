// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give. loadAd reports onAdFailedToLoad (no fill) on the main thread
// afterwards, since callers set the listener after loadAd.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which requires an ad unit id to be set before loadAd, this never checks for
     * one.
     */
    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

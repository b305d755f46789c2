/*
 * Stand-in for the ad SDK's interstitial: the SDK is not served and no ad service is rebuilt here.
 * No ad is ever loaded, so isLoaded() stays false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad service stands behind the stand-in, so the unit id selects nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener);
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        // Always false here; the real SDK answers true once an ad has loaded.
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}

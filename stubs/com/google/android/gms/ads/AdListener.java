/*
 * Stand-in for the ad SDK's listener: the SDK is not served and no ad service is rebuilt here.
 * Only the calls that the app makes are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** The shown ad has been closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

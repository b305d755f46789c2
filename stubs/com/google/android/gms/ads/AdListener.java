/*
 * Stand-in for the ad SDK's listener: the SDK is not served and no ad service is rebuilt here.
 * Only the calls that the app makes are here, under the names that it gives.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad has loaded. */
    public void a() {
    }

    /** The shown ad has been closed. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

/*
 * Stand-in for the ad SDK's request: the SDK is not served and no ad service is rebuilt here, so
 * every request answers no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Answers no fill to the listener set when the answer arrives: on the main looper, after
     * loadAd has returned, as a real service's answer does.
     */
    void answer(final Supplier<AdListener> listener) {
        // Every load fails with no fill here; the real SDK asks the ad service.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}

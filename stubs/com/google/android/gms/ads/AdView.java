/*
 * Stand-in for the ad SDK's banner view: the SDK is not served and no ad service is rebuilt here.
 * It shows nothing, and every load answers no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, unlike the real SDK's ViewGroup banner.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener);
    }
}

// Stand-in for the ad SDK's banner view; the ad service is not rebuilt. It is an empty frame
// that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: none ever loads here. */
    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped, unlike the SDK, which calls it back.
     */
    public void setAdListener(AdListener listener) {
    }
}

/*
 * An ads listener that makes the Fullview_Activity's adView visible once an ad loads. A failed
 * load only calls the superclass, so adView keeps its visibility.
 */
package com.belvalor.swapface;

import android.view.View;

class FullviewAdListener extends com.google.android.gms.ads.AdListener {

    final Fullview_Activity activity;

    FullviewAdListener(final Fullview_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}

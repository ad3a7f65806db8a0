/*
 * When an ad closes, calls the activity's proceedAfterAd and then loadInterstitialAd, in that
 * order. Other ad events keep the superclass behavior.
 */
package com.belvalor.swapface;

class FullviewAdReloadListener extends com.google.android.gms.ads.AdListener {

    final Fullview_Activity activity;

    FullviewAdReloadListener(final Fullview_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.proceedAfterAd();
        this.activity.loadInterstitialAd();
    }
}

/*
 * When an ad closes, calls the folder activity's proceedAfterAd and then loadInterstitialAd, in
 * that order. Other ad events keep the superclass behavior.
 */
package com.belvalor.swapface;

class GridviewAdReloadListener extends com.google.android.gms.ads.AdListener {

    final Gridview_Folder_Activity activity;

    GridviewAdReloadListener(final Gridview_Folder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.proceedAfterAd();
        this.activity.loadInterstitialAd();
    }
}

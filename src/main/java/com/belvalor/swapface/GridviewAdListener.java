/*
 * An ads listener that makes the Gridview_Folder_Activity's adView visible once an ad loads. A
 * failed load only calls the superclass and does not change adView's visibility.
 */
package com.belvalor.swapface;

import android.view.View;

class GridviewAdListener extends com.google.android.gms.ads.AdListener {

    final Gridview_Folder_Activity activity;

    GridviewAdListener(final Gridview_Folder_Activity activity) {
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

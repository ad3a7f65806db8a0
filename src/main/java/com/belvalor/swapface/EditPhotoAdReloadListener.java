/*
 * Relays the closing of Edit_Photo_Activity's interstitial back to that activity, which then asks
 * for the next ad, so another one can be ready for a later save.
 */
package com.belvalor.swapface;

/**
 * Passes control back to the edit screen.
 */
class EditPhotoAdReloadListener extends com.google.android.gms.ads.AdListener {

    final Edit_Photo_Activity activity;


    EditPhotoAdReloadListener(Edit_Photo_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Resumes the activity's flow through continueAfterAd.
        activity.continueAfterAd();
    }
}

package com.belvalor.swapface;

/**
 * Passes control back to the edit screen.
 */
class InterstitialAdListener2 extends com.google.android.gms.ads.AdListener {

    final Edit_Photo_Activity activity;


    InterstitialAdListener2(Edit_Photo_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Resumes the activity's flow through continueAfterAd.
        activity.continueAfterAd();
    }
}

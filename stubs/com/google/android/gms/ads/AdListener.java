// Stand-in for the ad SDK's listener; the ad service is not rebuilt. No ad ever loads here, so
// nothing calls these and the app's own no-ad paths run.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}

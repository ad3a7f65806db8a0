// Stand-in for the ad SDK's interstitial ad; the ad service is not rebuilt. No ad ever loads:
// b() and c() stay false and d() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
    }

    /** Requests an ad. */
    public void a(d_2 request) {
    }

    /** Whether an ad has loaded. */
    public boolean b() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad. */
    public void d() {
    }
}

// Stand-in for one of the ad SDK's native ads; the ad service is not rebuilt.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    /** The wrapped ad. */
    public abstract Object l();
}

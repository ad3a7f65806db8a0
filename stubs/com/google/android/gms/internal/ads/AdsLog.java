// Stand-in for the ad SDK's logger; the ad service is not rebuilt.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

// Stand-in for the ad SDK's logger; the ad service is not rebuilt.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Wj {

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

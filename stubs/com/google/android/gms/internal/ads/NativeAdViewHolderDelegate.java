// Stand-in for the ad SDK's native ad view delegate; the ad service is not rebuilt.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdViewHolderDelegate {

    /** Receives the wrapped native ad. */
    void setNativeAd(IObjectWrapper wrappedAd) throws RemoteException;
}

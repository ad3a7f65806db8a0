// Stand-in for the ad SDK's native ad view delegate; the ad service is not rebuilt.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface A {

    /** Receives the wrapped native ad. */
    void c(IObjectWrapper wrappedAd) throws RemoteException;
}

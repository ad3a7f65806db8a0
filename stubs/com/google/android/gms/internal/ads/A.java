// Stand-in for the ad SDK's native ad view delegate; the ad service is not rebuilt.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import c.b.b.a.b.a_2;

public interface A {

    /** Receives the wrapped native ad. */
    void c(a_2 wrappedAd) throws RemoteException;
}

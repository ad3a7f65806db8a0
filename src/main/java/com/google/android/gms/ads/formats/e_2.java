package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import c.b.b.a.b.a_2;

import com.google.android.gms.internal.ads.A;
import com.google.android.gms.internal.ads.Wj;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class e_2
{
  public static WeakHashMap<View, e_2> a = new WeakHashMap<>();
  private A b;
  private WeakReference<View> c;

  public e_2(View containerView, A delegate)
  {
    c = new WeakReference<>(containerView);
    b = delegate;
  }
  
  /**
   * Registers this holder under its container view, then forwards the ad to the delegate. It does
   * nothing once the view has been collected.
   */
  private final void a(a_2 wrappedAd)
  {
    View view;
    if (c != null) {
      view = (View)c.get();
    } else {
      view = null;
    }
    if (view == null)
    {
      Wj.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
      return;
    }
    // The first holder registered for a view is kept, and later holders never replace it.
    if (!a.containsKey(view)) {
      a.put(view, this);
    }
    // With no delegate, the view is still registered but the ad goes nowhere.
    if (b != null) {
      try
      {
        b.c(wrappedAd);
      }
      catch (RemoteException e)
      {
        Wj.b("Unable to call setNativeAd on delegate", e);
      }
    }
  }
  
  public final void a(b_2 nativeAd)
  {
    a((a_2)nativeAd.a());
  }
  
  public final void a(j nativeAd)
  {
    a((a_2)nativeAd.l());
  }
}

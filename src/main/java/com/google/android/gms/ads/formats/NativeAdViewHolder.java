/*
 * Ties a native ad to the view that will show it. The holder keeps its container weakly; when
 * given an ad, it records itself in the static holders map under that view and passes the ad's
 * IObjectWrapper to its delegate. Both public setNativeAd overloads only turn their ad type into a
 * wrapper and share the private path.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdViewHolderDelegate;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder
{
  /**
   * WeakHashMap holds its keys weakly, so an entry disappears once its view is collected. The map
   * is shared by every holder.
   */
  public static WeakHashMap<View, NativeAdViewHolder> holders = new WeakHashMap<>();
  private NativeAdViewHolderDelegate delegate;
  private WeakReference<View> containerView;

  public NativeAdViewHolder(View containerView, NativeAdViewHolderDelegate delegate)
  {
    // Held weakly, so a holder never keeps a removed view alive.
    this.containerView = new WeakReference<>(containerView);
    this.delegate = delegate;
  }
  
  /**
   * Registers this holder under its container view, then forwards the ad to the delegate. It does
   * nothing once the view has been collected.
   */
  private final void setNativeAd(IObjectWrapper wrappedAd)
  {
    View view;
    if (containerView != null) {
      view = containerView.get();
    } else {
      view = null;
    }
    if (view == null)
    {
      AdsLog.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
      return;
    }
    // The first holder registered for a view is kept, and later holders never replace it.
    if (!holders.containsKey(view)) {
      holders.put(view, this);
    }
    // With no delegate, the view is still registered but the ad goes nowhere.
    if (delegate != null) {
      try
      {
        delegate.setNativeAd(wrappedAd);
      }
      catch (RemoteException e)
      {
        AdsLog.e("Unable to call setNativeAd on delegate", e);
      }
    }
  }
  
  public final void setNativeAd(NativeAd nativeAd)
  {
    setNativeAd((IObjectWrapper)nativeAd.a());
  }
  
  public final void setNativeAd(UnifiedNativeAd nativeAd)
  {
    setNativeAd((IObjectWrapper)nativeAd.l());
  }
}

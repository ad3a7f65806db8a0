package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class Il {
  private long a;
  
  /**
   * A positive result is cached. A failure returns 0 without caching, so the next call tries
   * again.
   */
  public final long a(ByteBuffer buffer) {
    long cached = a;
    if (cached > 0L) {
      return cached;
    }
    try {
      // The duplicate is flipped so the caller's position and limit stay untouched.
      ByteBuffer copy = buffer.duplicate();
      copy.flip();
      Iterator<km> iterator = new il(new Fl(copy), Ml.c).c().iterator();
      EU container = null;
      while (iterator.hasNext()) {
        km box = iterator.next();
        if ((box instanceof ln)) {
          container = (ln)box;
          break;
        }
      }
      Lo header = null;
      for (km box : container.c()) {
        if ((box instanceof Lo)) {
          header = (Lo)box;
          break;
        }
      }
      // Scaled to milliseconds and cached for later calls
      a = header.c() * 1000L / header.d();
      return a;
    } catch (RuntimeException|IOException e) {}
    return 0L;
  }
}

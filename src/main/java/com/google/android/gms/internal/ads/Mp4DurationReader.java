/*
 * Reads the duration of an MP4 held in a ByteBuffer. It parses the boxes with mp4parser, finds the
 * top-level MovieBox and then its MovieHeaderBox. The header's duration, in timescale units, is
 * converted to milliseconds and kept in durationMs for later calls.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;

import org.mp4parser.Box;
import org.mp4parser.Container;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.tools.ByteBufferByteChannel;

public final class Mp4DurationReader {
  private long durationMs;
  
  /**
   * A positive result is cached. A failure returns 0 without caching, so the next call tries
   * again.
   */
  public final long readDurationMs(ByteBuffer buffer) {
    long cached = durationMs;
    if (cached > 0L) {
      return cached;
    }
    try {
      // The duplicate is flipped so the caller's position and limit stay untouched.
      ByteBuffer copy = buffer.duplicate();
      // flip sets the limit to the current position and the position to 0, so the bytes written
      // into the buffer so far are what gets parsed.
      copy.flip();
      Iterator<Box> iterator = new IsoFile(new ByteBufferByteChannel(copy)).getBoxes().iterator();
      // If there is no MovieBox or no header, the variable stays null and the dereference below
      // throws a NullPointerException, which the RuntimeException catch turns into 0.
      Container container = null;
      while (iterator.hasNext()) {
        Box box = iterator.next();
        if ((box instanceof MovieBox)) {
          container = (MovieBox)box;
          break;
        }
      }
      MovieHeaderBox header = null;
      for (Box box : container.getBoxes()) {
        if ((box instanceof MovieHeaderBox)) {
          header = (MovieHeaderBox)box;
          break;
        }
      }
      // Scaled to milliseconds and cached for later calls
      durationMs = header.getDuration() * 1000L / header.getTimescale();
      return durationMs;
    } catch (RuntimeException|IOException e) {}
    return 0L;
  }
}

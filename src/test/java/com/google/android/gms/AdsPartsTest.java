/*
 * Tests two ads classes directly, without ads services. Mp4DurationReader reads the movie duration
 * from an MP4 header in a ByteBuffer. NativeAdViewHolder registers itself per view in a static map
 * and passes each ad's wrapped object on to its delegate. Delegate records what it receives and
 * then throws, so the test also shows that the holder carries on after a RemoteException.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.Mp4DurationReader;
import com.google.android.gms.internal.ads.NativeAdViewHolderDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsPartsTest {

    /** ftyp, then moov holding a version 0 mvhd with timescale 1000 and duration 5000. */
    static ByteBuffer mp4() {
        // Only 132 of the 512 bytes are written, and the position is left at 132, marking the end
        // of the written part.
        ByteBuffer buffer = ByteBuffer.allocate(512);
        // An ftyp box of size 16: the 8-byte header, brand isom and a minor version of 0.
        buffer.putInt(16).put("ftypisom".getBytes()).putInt(0);
        buffer.putInt(116).put("moov".getBytes());
        // The movie box is 116 = 8 + 108. The mvhd body holds version and flags, creation and
        // modification times, then timescale 1000 and duration 5000, which is 5000 ms.
        buffer.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000);
        // Rate 1.0 in 16.16 form, volume 1.0 in 8.8 form, then 10 reserved bytes.
        buffer.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        // The nine-entry identity matrix, with 0x40000000 as 1.0 in its last 2.30 entry.
        buffer.putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        // Six predefined zero ints, then next track ID 2, ending the box at 108 bytes.
        buffer.put(new byte[24]).putInt(2);
        return buffer;
    }

    @Test
    public void durationIsReadFromTheWrittenPartAndKept() {
        Mp4DurationReader reader = new Mp4DurationReader();
        ByteBuffer noMp4 = ByteBuffer.allocate(64).put(new byte[]{0, 0, 0, 3, 'x', 'y'});
        // The box claims a size of 3, smaller than any box header, so no duration is found and 0
        // is returned.
        assertEquals(0L, reader.readDurationMs(noMp4));
        ByteBuffer buffer = mp4();
        assertEquals(5000L, reader.readDurationMs(buffer));
        // Reading leaves the position where it was, so the caller's buffer is unchanged.
        assertEquals(132, buffer.position());
        // After a successful read, an unparsable buffer returns the last known duration instead of
        // 0.
        assertEquals(5000L, reader.readDurationMs(noMp4));
    }

    static class Delegate implements NativeAdViewHolderDelegate {
        final List<IObjectWrapper> received = new ArrayList<>();

        @Override
        public void setNativeAd(IObjectWrapper wrappedAd) throws RemoteException {
            received.add(wrappedAd);
            // Throws after recording, so the ad is still counted even though forwarding fails.
            throw new RemoteException();
        }
    }

    @Test
    public void holderRegistersItsViewAndForwardsTheAd() {
        View view = new View(RuntimeEnvironment.getApplication());
        final IObjectWrapper wrapped = ObjectWrapper.wrap(view);
        Delegate first = new Delegate();
        NativeAdViewHolder holder = new NativeAdViewHolder(view, first);
        holder.setNativeAd(new NativeAd() {
            @Override
            public Object a() {
                return wrapped;
            }
        });
        // Constructing and using the holder registers it under its view in the static holders map.
        assertSame(holder, NativeAdViewHolder.holders.get(view));
        assertSame(wrapped, first.received.get(0));

        UnifiedNativeAd nativeAd = new UnifiedNativeAd() {
            @Override
            public Object l() {
                return wrapped;
            }
        };
        Delegate second = new Delegate();
        new NativeAdViewHolder(view, second).setNativeAd(nativeAd);
        // A second holder for the same view does not replace the registered one, yet it still
        // forwards its own ad.
        assertSame(holder, NativeAdViewHolder.holders.get(view));
        assertEquals(1, second.received.size());

        Delegate gone = new Delegate();
        new NativeAdViewHolder(null, gone).setNativeAd(nativeAd);
        // A holder built without a view forwards nothing and adds no entry, so the map still holds
        // only the one view.
        assertTrue(gone.received.isEmpty());
        assertEquals(1, NativeAdViewHolder.holders.size());
    }
}

/*
 * Covers the saved-images flow: Edit_Photo_Activity.saveBitmap writes real files,
 * Gridview_Folder_Activity lists them, and Fullview_Activity shows the path left in
 * AppConstants.imagePath and shares it or opens other apps. save returns the written path, and
 * fullview stores that path where Fullview_Activity reads it before building the activity. A last
 * test measures CustomSquareLayout from the grid item layout.
 */
package com.belvalor.swapface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static String save() {
        // files are named by the millisecond
        long now = System.currentTimeMillis();
        // Waits for the clock to tick, so that two saves in a row never get the same name and the
        // second does not overwrite the first.
        while (System.currentTimeMillis() == now) {
            Thread.yield();
        }
        return Edit_Photo_Activity.saveBitmap(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), "Face Swap Photo Editor");
    }

    static Fullview_Activity fullview() {
        AppConstants.imagePath = save();
        // FileProvider keeps its roots in a static cache, and each test has its own storage folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // The file must already exist and the cache must be cleared before the activity is built,
        // since the share tests need a Uri for it.
        return Robolectric.buildActivity(Fullview_Activity.class).setup().get();
    }

    @Test
    public void gridListsTheSavedImagesAndOpensOne() {
        save();
        String second = save();
        Gridview_Folder_Activity gallery = Robolectric.buildActivity(Gridview_Folder_Activity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.grid);
        // Both files are listed, and index 1 is the later save, so the grid keeps save order.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The click leaves the chosen path in AppConstants.imagePath before Fullview_Activity
        // starts.
        assertEquals(second, AppConstants.imagePath);
        assertEquals(Fullview_Activity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheFileProvidersUri() {
        Fullview_Activity full = fullview();
        full.findViewById(R.id.Slshare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri comes from the app's FileProvider with the folder name Uri-encoded, so the space
        // appears as %20.
        assertEquals("content://com.belvalor.swapface.provider/saved/Face%20Swap%20Photo%20Editor/"
                + new File(AppConstants.imagePath).getName(), stream.toString());
    }

    @Test
    public void shareToAMissingAppSaysSo() {
        Fullview_Activity full = fullview();
        // From here an intent that no activity can handle fails, so the app's missing-app branch
        // runs and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        full.findViewById(R.id.whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuItemsSendTheirIntents() {
        Fullview_Activity full = fullview();
        shadowOf(full).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(full).getNextStartedActivity();
        // The share text is the message and the store link joined with nothing in between.
        assertEquals(AppConstants.shareMessage + AppConstants.playStoreUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(full).clickMenuItem(R.id.moreapp);
        assertEquals(AppConstants.developerPageUrl, shadowOf(full).getNextStartedActivity().getDataString());
        shadowOf(full).clickMenuItem(R.id.rate_us);
        assertEquals(AppConstants.playStoreUrl, shadowOf(full).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheGrid() {
        Fullview_Activity full = fullview();
        full.onBackPressed();
        Intent grid = shadowOf(full).getNextStartedActivity();
        assertEquals(Gridview_Folder_Activity.class.getName(), grid.getComponent().getClassName());
        // Back does not simply finish. It restarts the grid with CLEAR_TOP and then finishes
        // itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, grid.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(full.isFinishing());
    }

    @Test
    public void squareLayoutTakesItsRatioAndMaximum() {
        CustomSquareLayout layout = (CustomSquareLayout) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.grid_item, null);
        int width = View.MeasureSpec.makeMeasureSpec(301, View.MeasureSpec.EXACTLY);
        layout.measure(width, View.MeasureSpec.UNSPECIFIED);
        // With the default ratio the height equals the exact width, 301.
        assertEquals(301, layout.getMeasuredHeight());
        ReflectionHelpers.setField(layout, "heightRatio", 0.5f);
        layout.measure(width, View.MeasureSpec.UNSPECIFIED);
        // A ratio of 0.5 gives 150.5, which comes out as 151, so the height is not truncated.
        assertEquals(151, layout.getMeasuredHeight());
        layout.setMaxHeight(100);
        layout.measure(width, View.MeasureSpec.UNSPECIFIED);
        // The maximum height caps the result at 100 even though the ratio asks for 151.
        assertEquals(100, layout.getMeasuredHeight());
    }
}

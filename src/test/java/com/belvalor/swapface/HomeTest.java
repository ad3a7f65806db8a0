/*
 * Checks PickMyImage, the home screen: its storage-permission dialog and its buttons for saved
 * images and rating. Each case builds a fresh activity through start and reads the intents and
 * toasts it leaves with Robolectric's shadows.
 */
package com.belvalor.swapface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static PickMyImage start() {
        return Robolectric.buildActivity(PickMyImage.class).setup().get();
    }

    @Test
    public void permissionDialogRequestsOrOpensSettings() {
        PickMyImage home = start();
        // Without storage permission, setup shows the dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Allow requests both storage permissions under request code 100, and the dialog is
        // dismissed.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(dialog.isShowing());

        home = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings button opens this app's own details page, named by its package Uri.
        assertEquals("package:com.belvalor.swapface", settings.getDataString());

        // Without the reset, getLatestDialog would still return the dialog from the earlier start.
        ShadowDialog.reset();
        // Granting only the read permission is enough to skip the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedImagesOpensTheGrid() {
        PickMyImage home = start();
        home.findViewById(R.id.saved).performClick();
        assertEquals(Gridview_Folder_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the grid also finishes the home screen, so it does not stay on the back stack.
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrSaysThereIsNone() {
        PickMyImage home = start();
        home.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConstants.playStoreUrl, rate.getDataString());

        // The same button, once no store app can take the intent, falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}

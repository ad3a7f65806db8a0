/*
 * Click handler that opens the system settings page for this app's own package, addressed by a
 * package-scheme URI and started in a new task, then closes the dialog it was given.
 */
package com.belvalor.swapface;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppSettingsListener implements View.OnClickListener {
    final PickMyImage activity;
    final Dialog dialog;

    AppSettingsListener(PickMyImage activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}

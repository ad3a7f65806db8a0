/*
 * Click handler that asks for storage read and write permissions under request code 100, then
 * dismisses its dialog; the user's answer arrives later in the activity's permission-result
 * callback.
 */
package com.belvalor.swapface;

import android.app.Dialog;
import android.view.View;

class PermissionRequestListener implements View.OnClickListener {
    final PickMyImage activity;
    final Dialog dialog;

    PermissionRequestListener(PickMyImage activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.requestPermissions(new String[]
                {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        dialog.dismiss();
    }
}

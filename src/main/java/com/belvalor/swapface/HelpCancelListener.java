/*
 * When the help dialog is cancelled, dismisses it and finishes the HelpActivity given at
 * construction.
 */
package com.belvalor.swapface;

import android.content.DialogInterface;

class HelpCancelListener implements DialogInterface.OnCancelListener {

    final HelpActivity activity;

    HelpCancelListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}

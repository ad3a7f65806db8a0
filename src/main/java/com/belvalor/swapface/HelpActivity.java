/*
 * An activity that shows one help dialog built from the helpscreen layout and finishes itself when
 * that dialog closes. onCreate reads the option extra and shows the dialog through the managed
 * showDialog mechanism. onCreateDialog builds the dialog and attaches listeners that dismiss it
 * and finish this activity, apart from HelpRootClickListener, which does nothing. Back also
 * dismisses the dialog and finishes.
 */
package com.belvalor.swapface;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class HelpActivity extends Activity {

    /**
     * The id passed to showDialog and dismissDialog and matched in onCreateDialog; all three must
     * use the same value.
     */
    public static int helpDialogId = 1;
    public static int secondaryDialogId = 2;
    int option;

    @Override
    public void onBackPressed() {
        try {
            this.dismissDialog(helpDialogId);
            this.finish();
            super.onBackPressed();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Log.d("FaceSwap", "option " + this.getIntent().getIntExtra("option", 0));
        this.option = this.getIntent().getIntExtra("option", 0);
        // Option 0 is also the default when the extra is missing. It calls finish, but
        // showDialog(helpDialogId) below still runs.
        if (this.option == 0) {
            try {
                this.finish();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // On the first showDialog call with this id, the activity calls onCreateDialog and then
        // keeps the dialog it returns.
        this.showDialog(helpDialogId);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(final int id) {
        final Dialog dialog = new Dialog(this);
        // Only helpDialogId is set up; any other id gets a bare Dialog.
        if (id == helpDialogId) {
            // Must be called before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.helpscreen);
            RelativeLayout parent = (RelativeLayout) dialog.findViewById(R.id.parent);
            // Back and outside taps cancel the dialog, and a cancel also dismisses it, so
            // HelpCancelListener and HelpDismissListener both run and each calls finish.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new HelpCancelListener(this));
            dialog.setOnDismissListener(new HelpDismissListener(this));
            final ImageButton closeBtn = (ImageButton) dialog.findViewById(R.id.cancelbtn);
            parent.setOnClickListener(new HelpRootClickListener(this));
            closeBtn.setOnClickListener(new HelpCloseClickListener(this, dialog));
        }
        return dialog;
    }
}

/*
 * Starting screen. The pick button opens the system chooser for any image, and the returned
 * content URI goes to ScreenEditing as its intent data. The buttons for the saved grid and for
 * rating get their listeners here. When read-storage permission is missing, a dialog offers a
 * permission request or the app settings, each handled by a listener that is given the dialog.
 */
package com.belvalor.swapface;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: pick a photo to swap, open the saved images or rate the app.
 */
public class PickMyImage extends Activity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_image);
        findViewById(R.id.saved).setOnClickListener(new GridviewOpenListener(this));
        findViewById(R.id.rate).setOnClickListener(new MarketLinkListener(this));
        // The check runs on each creation, so the dialog appears every time the screen is rebuilt
        // without the permission; checkSelfPermission exists from API 23.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.permission_dialog);
            dialog.findViewById(R.id.allow).setOnClickListener(new PermissionRequestListener(this, dialog));
            dialog.findViewById(R.id.settings).setOnClickListener(new AppSettingsListener(this, dialog));
            dialog.show();
        }
    }

    public void pickImage(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code lets onActivityResult tell this result apart from others.
        startActivityForResult(Intent.createChooser(intent, "Select a photo"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives no RESULT_OK, and data or its URI may be absent; in any of these
        // cases the user stays here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, ScreenEditing.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}

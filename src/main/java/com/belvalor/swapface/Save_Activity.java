/*
 * Displays the saved JPEG whose path arrives in the ImagePath extra. On share, it hands that path
 * to Fullview_Activity through AppConstants.imagePath rather than an extra.
 */
package com.belvalor.swapface;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the image just saved and goes on to the share screen.
 */
public class Save_Activity extends Activity {

    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_activity);
        // The extra must be present, since java.io.File rejects a null path.
        imagePath = getIntent().getStringExtra("ImagePath");
        ((ImageView) findViewById(R.id.saved_image)).setImageURI(Uri.fromFile(new java.io.File(imagePath)));
    }

    public void onShare(View v) {
        AppConstants.imagePath = imagePath;
        startActivity(new Intent(this, Fullview_Activity.class));
    }
}

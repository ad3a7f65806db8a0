/*
 * Handles the toolbar's save item. It renders the drawing view to a bitmap, resizes it, keeps the
 * result in AppConstants.shareBitmap and writes it to storage. It then opens Save_Activity with
 * the stored path and calls onSaved. Failures are reported with a toast.
 */
package com.belvalor.swapface;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

class SaveMenuListener implements Toolbar.OnMenuItemClickListener {

    final Edit_Photo_Activity activity;


    SaveMenuListener(Edit_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            try {
                activity.clearSelection();
                activity.drawingView.setDrawingCacheEnabled(true);
                Bitmap original = activity.drawingView.getDrawingCache();
                // Width over height; for example, 600x800 gives 0.75.
                float aspect = (float) original.getWidth() / (float) original.getHeight();
                // Images narrower than 1000px are scaled up, keeping the aspect ratio
                int finalWidth = 1000;
                int finalHeight = 1000;
                // At 1000 pixels wide or more the size is kept, so the scale below is 1:1.
                if (original.getWidth() >= 1000) {
                    finalWidth = original.getWidth();
                    finalHeight = original.getHeight();
                } else {
                    // When the width is under 1000, the longer side becomes 1000. For example,
                    // 600x800 becomes 750x1000 and 800x400 becomes 1000x500. A tall 500x1500 image
                    // becomes 333x1000, so it shrinks.
                    if (original.getWidth() < original.getHeight()) {
                        finalWidth = Math.round(1000.0f * aspect);
                    } else {
                        finalHeight = Math.round(1000.0f / aspect);
                    }
                }
                Matrix matrix = new Matrix();
                // Separate x and y factors; both are equal up to rounding because the aspect ratio
                // was kept.
                matrix.postScale((float) finalWidth / (float) original.getWidth(), (float) finalHeight / (float) original.getHeight());
                // The filter flag smooths the resize, and the result stays in
                // AppConstants.shareBitmap for use outside this listener.
                AppConstants.shareBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                // The app name string is passed to saveBitmap; the returned path is stored on the
                // activity and then sent to Save_Activity under the "ImagePath" key.
                activity.savedPath = Edit_Photo_Activity.saveBitmap(activity, AppConstants.shareBitmap, activity.getResources().getString(R.string.app_name));
                Intent saveIntent = new Intent(activity, Save_Activity.class);
                saveIntent.putExtra("ImagePath", activity.savedPath);
                activity.startActivity(saveIntent);
                // onSaved runs only after startActivity has returned without error.
                activity.onSaved();
            } catch (Resources.NotFoundException | NoSuchMethodError | NullPointerException | IllegalStateException e) {
                // Save_Activity is not opened if the error occurs before startActivity, so the
                // user is told.
                e.printStackTrace();
                Toast.makeText(activity, "Unable to save the image", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false for every item, the save item included, so the click is always reported as
        // not consumed.
        return false;
    }

}

/*
 * Uses the texture at the tapped list position as the text screen's background, loading it scaled
 * to the canvas size.
 */
package com.belvalor.swapface;

import android.view.View;
import android.widget.AdapterView;

class TextItemClickListener implements AdapterView.OnItemClickListener {

    final Text_Activity activity;


    TextItemClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.previewImage.setVisibility(View.VISIBLE);
        String imageFileName = "btxt" + position;
        // Looked up by name, so position 3 resolves btxt3; getIdentifier returns 0 when no such
        // drawable exists.
        int resId = activity.getResources().getIdentifier(imageFileName, "drawable", activity.getPackageName());
        activity.textureName = imageFileName;
        // Zeroing the color pairs with BackgroundColorPickListener, which sets textureName to "0"
        // when a color is picked.
        activity.backgroundColor = 0;
        activity.previewImage.setImageBitmap(activity.loadBitmap(activity, resId, activity.canvasView.getWidth(), activity.canvasView.getHeight()));
    }

}

/*
 * Fills the editing screen's sticker strip with the sparkle set when its button is tapped. It
 * clears any current selection, sets the title text and font, and builds a fresh list of 85
 * Sticker entries from the sparkle drawables. It then replaces the activity's sticker adapter and
 * lays the strip out horizontally. Each tap rebuilds the list, the adapter and the layout manager
 * from scratch, so nothing from an earlier tap is reused.
 */
package com.belvalor.swapface;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvalor.swapface.model.Sticker;

import java.util.ArrayList;
import java.util.List;

class SparkleClickListener implements View.OnClickListener {

    final Edit_Photo_Activity activity;


    SparkleClickListener(Edit_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSelection();
        // The title is read from string resources, so it follows the device language where
        // translations exist.
        activity.titleView.setText(activity.getResources().getString(R.string.sparkle));
        // The typeface is loaded from the asset path in Sticker.fontPath on every tap;
        // createFromAsset throws a RuntimeException if that asset cannot be found.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), Sticker.fontPath);
        activity.titleView.setTypeface(tf);

        // A new list on each tap; its order is exactly the order of the add calls below, starting
        // at sparkle_00001.
        List<Sticker> stickers = new ArrayList<>();
        // Each Sticker wraps one drawable resource id, which StickerClickListener later reads back
        // as resId when an item is tapped.
        stickers.add(new Sticker(R.drawable.sparkle_00001));
        stickers.add(new Sticker(R.drawable.sparkle_00002));
        stickers.add(new Sticker(R.drawable.sparkle_00003));
        stickers.add(new Sticker(R.drawable.sparkle_00004));
        stickers.add(new Sticker(R.drawable.sparkle_00005));
        stickers.add(new Sticker(R.drawable.sparkle_00006));
        stickers.add(new Sticker(R.drawable.sparkle_00007));
        stickers.add(new Sticker(R.drawable.sparkle_00008));
        stickers.add(new Sticker(R.drawable.sparkle_00009));
        stickers.add(new Sticker(R.drawable.sparkle_00010));
        stickers.add(new Sticker(R.drawable.sparkle_00011));
        stickers.add(new Sticker(R.drawable.sparkle_00012));
        stickers.add(new Sticker(R.drawable.sparkle_00013));
        stickers.add(new Sticker(R.drawable.sparkle_00014));
        stickers.add(new Sticker(R.drawable.sparkle_00015));
        stickers.add(new Sticker(R.drawable.sparkle_00016));
        stickers.add(new Sticker(R.drawable.sparkle_00017));
        stickers.add(new Sticker(R.drawable.sparkle_00018));
        stickers.add(new Sticker(R.drawable.sparkle_00019));
        stickers.add(new Sticker(R.drawable.sparkle_00020));
        // Resource names are zero-padded to five digits and run without gaps from 00001 to 00085.
        // A new sparkle drawable must be listed here as well as added to the resources, because
        // nothing here searches for them by name. The text textures differ: TextItemClickListener
        // looks them up with getIdentifier.
        stickers.add(new Sticker(R.drawable.sparkle_00021));
        stickers.add(new Sticker(R.drawable.sparkle_00022));
        stickers.add(new Sticker(R.drawable.sparkle_00023));
        stickers.add(new Sticker(R.drawable.sparkle_00024));
        stickers.add(new Sticker(R.drawable.sparkle_00025));
        stickers.add(new Sticker(R.drawable.sparkle_00026));
        stickers.add(new Sticker(R.drawable.sparkle_00027));
        stickers.add(new Sticker(R.drawable.sparkle_00028));
        stickers.add(new Sticker(R.drawable.sparkle_00029));
        stickers.add(new Sticker(R.drawable.sparkle_00030));
        stickers.add(new Sticker(R.drawable.sparkle_00031));
        stickers.add(new Sticker(R.drawable.sparkle_00032));
        stickers.add(new Sticker(R.drawable.sparkle_00033));
        stickers.add(new Sticker(R.drawable.sparkle_00034));
        stickers.add(new Sticker(R.drawable.sparkle_00035));
        stickers.add(new Sticker(R.drawable.sparkle_00036));
        stickers.add(new Sticker(R.drawable.sparkle_00037));
        stickers.add(new Sticker(R.drawable.sparkle_00038));
        stickers.add(new Sticker(R.drawable.sparkle_00039));
        stickers.add(new Sticker(R.drawable.sparkle_00040));
        stickers.add(new Sticker(R.drawable.sparkle_00041));
        stickers.add(new Sticker(R.drawable.sparkle_00042));
        // These are compiled R.drawable references, so a missing or renamed drawable fails the
        // build rather than failing at run time.
        stickers.add(new Sticker(R.drawable.sparkle_00043));
        stickers.add(new Sticker(R.drawable.sparkle_00044));
        stickers.add(new Sticker(R.drawable.sparkle_00045));
        stickers.add(new Sticker(R.drawable.sparkle_00046));
        stickers.add(new Sticker(R.drawable.sparkle_00047));
        stickers.add(new Sticker(R.drawable.sparkle_00048));
        stickers.add(new Sticker(R.drawable.sparkle_00049));
        stickers.add(new Sticker(R.drawable.sparkle_00050));
        stickers.add(new Sticker(R.drawable.sparkle_00051));
        stickers.add(new Sticker(R.drawable.sparkle_00052));
        stickers.add(new Sticker(R.drawable.sparkle_00053));
        stickers.add(new Sticker(R.drawable.sparkle_00054));
        stickers.add(new Sticker(R.drawable.sparkle_00055));
        stickers.add(new Sticker(R.drawable.sparkle_00056));
        stickers.add(new Sticker(R.drawable.sparkle_00057));
        stickers.add(new Sticker(R.drawable.sparkle_00058));
        stickers.add(new Sticker(R.drawable.sparkle_00059));
        stickers.add(new Sticker(R.drawable.sparkle_00060));
        stickers.add(new Sticker(R.drawable.sparkle_00061));
        stickers.add(new Sticker(R.drawable.sparkle_00062));
        stickers.add(new Sticker(R.drawable.sparkle_00063));
        stickers.add(new Sticker(R.drawable.sparkle_00064));
        // Reordering these lines changes the order in which the sparkles reach the adapter.
        stickers.add(new Sticker(R.drawable.sparkle_00065));
        stickers.add(new Sticker(R.drawable.sparkle_00066));
        stickers.add(new Sticker(R.drawable.sparkle_00067));
        stickers.add(new Sticker(R.drawable.sparkle_00068));
        stickers.add(new Sticker(R.drawable.sparkle_00069));
        stickers.add(new Sticker(R.drawable.sparkle_00070));
        stickers.add(new Sticker(R.drawable.sparkle_00071));
        stickers.add(new Sticker(R.drawable.sparkle_00072));
        stickers.add(new Sticker(R.drawable.sparkle_00073));
        stickers.add(new Sticker(R.drawable.sparkle_00074));
        stickers.add(new Sticker(R.drawable.sparkle_00075));
        stickers.add(new Sticker(R.drawable.sparkle_00076));
        stickers.add(new Sticker(R.drawable.sparkle_00077));
        stickers.add(new Sticker(R.drawable.sparkle_00078));
        stickers.add(new Sticker(R.drawable.sparkle_00079));
        stickers.add(new Sticker(R.drawable.sparkle_00080));
        stickers.add(new Sticker(R.drawable.sparkle_00081));
        stickers.add(new Sticker(R.drawable.sparkle_00082));
        stickers.add(new Sticker(R.drawable.sparkle_00083));
        stickers.add(new Sticker(R.drawable.sparkle_00084));
        // sparkle_00085 is the last entry, which brings the list to 85 stickers.
        stickers.add(new Sticker(R.drawable.sparkle_00085));

        // The activity.new syntax is needed because StickerAdapter is a non-static inner class of
        // Edit_Photo_Activity. The new adapter replaces the one stored on the activity, so any
        // earlier sticker set is dropped.
        activity.stickerAdapter = activity.new StickerAdapter(stickers);
        // A horizontal, non-reversed LinearLayoutManager, so the strip scrolls sideways with
        // sparkle_00001 at the start.
        activity.stickerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Setting the adapter after the layout manager makes the RecyclerView show the sparkle
        // list in place of whatever set it showed before.
        activity.stickerList.setAdapter(activity.stickerAdapter);
    }
}

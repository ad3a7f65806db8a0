/*
 * Lists every file in savedFolder for the app name in a grid and opens the tapped one full screen.
 * onCreate fills images with one path map per file, and SimpleAdapter hands each path to
 * setViewValue, which loads the thumbnail with Glide. A tap stores the path in
 * AppConstants.imagePath, the shared field set before Fullview_Activity starts. It then shows a
 * loaded interstitial, or opens the viewer at once through proceedAfterAd. A banner and an
 * interstitial are requested on creation.
 */
package com.belvalor.swapface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A grid of the images saved in the app's folder; a tap opens one in Fullview_Activity.
 */
public class Gridview_Folder_Activity extends Activity implements AdapterView.OnItemClickListener, SimpleAdapter.ViewBinder {

    com.google.android.gms.ads.AdView adView;
    /**
     * One single-entry map per file, under the key "path", which is the shape SimpleAdapter takes.
     */
    List<Map<String, String>> images = new ArrayList<>();
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_folder);

        adView = findViewById(R.id.ad_view);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        adView.setAdListener(new GridviewAdListener(this));

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new GridviewAdReloadListener(this));
        loadInterstitialAd();

        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // grid empty.
        File[] files = Edit_Photo_Activity.savedFolder(this, getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Files sort by pathname, so with names of the form Image-<millis>.jpg the older saves
            // come first.
            Arrays.sort(files);
            for (File file : files) {
                images.add(Collections.singletonMap("path", file.getAbsolutePath()));
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this, images, R.layout.grid_item, new String[]{"path"}, new int[]{R.id.grid_image});
        adapter.setViewBinder(this);
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // textRepresentation is the path string. Returning true tells SimpleAdapter the view is
        // bound, so it skips its own ImageView binding.
        Glide.with(this).load(new File(textRepresentation)).into((ImageView) view);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The path is stored before any ad shows, so it is already in place whenever the viewer
        // opens.
        AppConstants.imagePath = images.get(position).get("path");
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else proceedAfterAd();
    }

    /** Opens the chosen image once no ad is in the way. */
    final void proceedAfterAd() {
        startActivity(new Intent(this, Fullview_Activity.class));
    }

    /** Requests an interstitial when none is loaded or loading. */
    final void loadInterstitialAd() {
        // This guard keeps repeated calls from starting a second request while one is loading, or
        // from replacing an ad that is already loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }
}

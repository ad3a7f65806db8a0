/*
 * Shows the image stored at AppConstants.imagePath and lets the user share it. onCreate sets up
 * the toolbar and font, loads a banner ad, creates the interstitial and starts loading it, then
 * shows the image. onClick builds one ACTION_SEND intent that carries the image through a
 * FileProvider URI plus share text, and sends it either through a chooser or straight to one app's
 * package; the WhatsApp path also shows the interstitial when one is loaded. Back navigation
 * returns to Gridview_Folder_Activity, and the options menu shares the app or opens the store and
 * developer pages.
 */
package com.belvalor.swapface;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;

public class Fullview_Activity extends androidx.appcompat.app.AppCompatActivity {

    ImageView imageView;
    com.google.android.gms.ads.AdView adView;

    /**
     * Created in onCreate; loadInterstitialAd reads it without a null check, so that method must
     * not be called before this field is set.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Loads an interstitial ad asynchronously.
     */
    final void loadInterstitialAd() {

        // Request a new interstitial ad if one does not already exist
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            // Reached only when no request is in flight and no ad is waiting, so repeated calls do
            // not stack requests.
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            // Load the interstitial ad
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Called instead of showing an ad when none is available to show.
     */
    final void proceedAfterAd() {
    }

    /**
     * Checks if an interstitial ad is available to be shown.
     * If an ad is available, it is shown.
     * Otherwise, proceedAfterAd() is called.
     */
    private void showInterstitialOrProceed() {
        // The null check lets this run even when no ad object exists yet; an ad that is still
        // loading counts as unavailable.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else proceedAfterAd();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity first; the grid screen is then started with
        // CLEAR_TOP, so an existing instance is brought forward and the activities above it are
        // removed.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Gridview_Folder_Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void onClick(View v) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");

        // The authority must match a FileProvider declared for the app; the content URI it returns
        // is what lets the receiving app read the file.
        Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
                "com.belvalor.swapface.provider", (new File(AppConstants.imagePath)));

        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Built once before the switch, so every share target receives the same image and text.
        i.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + " " + AppConstants.playStoreUrl);

        switch (v.getId()) {

            case R.id.Slshare:

                startActivity(Intent.createChooser(i, "Share Image using"));

                break;
            case R.id.btnFacebook:

                try {
                    // setPackage limits the intent to that one app; when it is not installed
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    i.setPackage("com.facebook.katana");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.insta:

                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.whatsapp:

                try {

                    i.setPackage("com.whatsapp");
                    startActivity(i);
                    // Runs only after WhatsApp was started; if startActivity throws, control jumps
                    // to the catch and no ad is shown.
                    showInterstitialOrProceed();
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullview);

        // Stored in the shared static AppConstants.fontTypeface as well as applied to the toolbar
        // title below.
        AppConstants.fontTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConstants.fontFileName);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        TextView title = toolbar.findViewById(R.id.toolbar_title);

        title.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFileName));

        setSupportActionBar(toolbar);

        // Clears the title set on the toolbar above, so only the toolbar_title view shows text.
        getSupportActionBar().setTitle((CharSequence) null);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from Lollipop on, hence the version check and the NewApi
            // suppression.
            ab.setElevation(25.0F);
        }


        adView = findViewById(R.id.ad_view);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new FullviewAdListener(this));

        // Must exist before loadInterstitialAd below, which dereferences it.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        interstitialAd.setAdListener(new FullviewAdReloadListener(this));

        loadInterstitialAd();


        imageView = findViewById(R.id.ShowImage);
        Uri uri = Uri.parse(AppConstants.imagePath);
        imageView.setImageURI(uri);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like the back button; returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }


        if (item.getItemId() == R.id.share_app) {

            // Unlike the image share in onClick, message and URL are joined here with no space
            // between them.
            String textMessage = AppConstants.shareMessage + AppConstants.playStoreUrl;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, textMessage);
            startActivity(shareIntent);

        } else if (item.getItemId() == R.id.moreapp) {

            Uri uri = Uri.parse(AppConstants.developerPageUrl);

            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(moreAppsIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {

            Uri uri = Uri.parse(AppConstants.playStoreUrl);

            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }


        } else {
            return super.onOptionsItemSelected(item);
        }

        // Items handled above also end by returning the superclass result instead of true.
        return super.onOptionsItemSelected(item);
    }



}

/*
 * Click handler that opens AppConstants.playStoreUrl with ACTION_VIEW. When no installed app can
 * handle the link, the inner catch shows a toast; any other exception reaches the outer catch and
 * is only printed.
 */
package com.belvalor.swapface;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketLinkListener implements View.OnClickListener {
    final PickMyImage activity;

    MarketLinkListener(PickMyImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse(AppConstants.playStoreUrl);
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reuses RateClickListener's store address, so sharing and rating point at the same page.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belraren.wifiautoconnect.R;

/**
 * Shares the app's name and store address as plain text through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Two lines: the app name, then STORE_URL followed by this package's name.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + "\n" + RateClickListener.STORE_URL + activity.getPackageName());
        // The chooser lists the apps that accept text, under the share_via title.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
    }
}

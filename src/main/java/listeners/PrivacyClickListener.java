/*
 * Reads the address from resources on each click and hands it to whatever app takes a view intent
 * for it.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belraren.wifiautoconnect.R;

/**
 * Opens the privacy-policy address kept in strings.xml.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}

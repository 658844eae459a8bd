/*
 * Serves as the ad SDK's interstitial listener. On close it starts activityToOpen from activity,
 * and it ignores status, so the screen opens whatever the SDK reports.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;

import com.infyom.adssdk.aditerface.Interstitial;

/**
 * Opens the given screen once the interstitial before it has closed.
 */
public final class InterstitialCallback implements Interstitial {
    public final Activity activity;
    public final Class<?> activityToOpen;

    public InterstitialCallback(Activity activity, Class<?> activityToOpen) {
        this.activity = activity;
        this.activityToOpen = activityToOpen;
    }

    @Override
    public final void onAdClose(boolean status) {
        activity.startActivity(new Intent(activity, activityToOpen));
    }
}

package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The back icon of every screen: a click runs the activity's own back handling.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

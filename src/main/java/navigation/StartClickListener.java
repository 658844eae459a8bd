package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belraren.wifiautoconnect.activity.MainActivity;

/**
 * The start entry of the start menu: opens the home screen.
 */
public final class StartClickListener implements View.OnClickListener {
    public final Activity activity;

    public StartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}

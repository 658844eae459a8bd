package listeners;

import android.content.Intent;
import android.view.View;

import com.belraren.wifiautoconnect.activity.StartActivity;
import com.belraren.wifiautoconnect.activity.ThankYouActivity;

/**
 * The exit button of the back dialog: closes the dialog and opens the thank-you screen, which
 * then closes the task.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ExitClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.backDialog.dismiss();
        activity.startActivity(new Intent(activity, ThankYouActivity.class));
    }
}

package listeners;

import android.view.View;

import com.belraren.wifiautoconnect.activity.StartActivity;

/**
 * The cancel button of the back dialog: closes the dialog and stays on the start menu.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public CancelClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.backDialog.dismiss();
    }
}

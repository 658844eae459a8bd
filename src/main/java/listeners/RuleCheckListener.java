package listeners;

import android.widget.CompoundButton;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

/**
 * Stores a rule checkbox's state under its key in the activity's settings. Each rule's listener
 * below names its key.
 */
public class RuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WifiAutoActivity activity;
    public final String key;

    public RuleCheckListener(WifiAutoActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.settings.putBoolean(key, isChecked);
    }
}

/*
 * Saves the TIME_OFF rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class TimeOffCheckListener extends RuleCheckListener {
    public TimeOffCheckListener(WifiAutoActivity activity) {
        super(activity, "TIME_OFF");
    }
}

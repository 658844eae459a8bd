/*
 * Saves the TIME_ON rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class TimeOnCheckListener extends RuleCheckListener {
    public TimeOnCheckListener(WifiAutoActivity activity) {
        super(activity, "TIME_ON");
    }
}

/*
 * Saves the SCREEN_ON rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class ScreenOnCheckListener extends RuleCheckListener {
    public ScreenOnCheckListener(WifiAutoActivity activity) {
        super(activity, "SCREEN_ON");
    }
}

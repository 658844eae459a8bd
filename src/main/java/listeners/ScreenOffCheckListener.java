/*
 * Saves the SCREEN_OFF rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class ScreenOffCheckListener extends RuleCheckListener {
    public ScreenOffCheckListener(WifiAutoActivity activity) {
        super(activity, "SCREEN_OFF");
    }
}

/*
 * Saves the CHARGER rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class ChargerCheckListener extends RuleCheckListener {
    public ChargerCheckListener(WifiAutoActivity activity) {
        super(activity, "CHARGER");
    }
}

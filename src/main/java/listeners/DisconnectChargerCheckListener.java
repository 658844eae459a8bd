/*
 * Saves the DISCONNECT_CHARGER rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class DisconnectChargerCheckListener extends RuleCheckListener {
    public DisconnectChargerCheckListener(WifiAutoActivity activity) {
        super(activity, "DISCONNECT_CHARGER");
    }
}

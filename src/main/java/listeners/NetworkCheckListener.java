/*
 * Saves the NETWORK rule checkbox through RuleCheckListener's shared handling.
 */
package listeners;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

public final class NetworkCheckListener extends RuleCheckListener {
    public NetworkCheckListener(WifiAutoActivity activity) {
        super(activity, "NETWORK");
    }
}

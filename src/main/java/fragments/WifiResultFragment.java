/*
 * Shows a Wi-Fi code's fields, and handleClick saves that network with the device's Wi-Fi service
 * and asks it to connect. The security text picks how the password is stored.
 */
package fragments;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraren.wifiautoconnect.R;
import com.belraren.wifiautoconnect.activity.ResultActivity;
import com.google.zxing.client.result.WifiParsedResult;

/** Shows a Wi-Fi code (SSID, security, password); its action joins that network. */
public class WifiResultFragment extends ResultFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_result, container, false);
        // parsedResult must be a WifiParsedResult, or this cast throws.
        WifiParsedResult wifi = (WifiParsedResult) parsedResult;
        ((TextView) view.findViewById(R.id.tvSsid)).setText(wifi.getSsid());
        ((TextView) view.findViewById(R.id.tvSecurity)).setText(wifi.getNetworkEncryption());
        ((TextView) view.findViewById(R.id.tvPassword)).setText(wifi.getPassword());
        return view;
    }

    @Override
    public void handleClick(ResultActivity activity) {
        WifiParsedResult wifi = (WifiParsedResult) parsedResult;
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes an SSID and a WPA passphrase inside double quotes, so an SSID
        // abc is stored as "abc".
        config.SSID = "\"" + wifi.getSsid() + "\"";
        if ("WPA".equals(wifi.getNetworkEncryption())) {
            config.preSharedKey = "\"" + wifi.getPassword() + "\"";
        } else if ("WEP".equals(wifi.getNetworkEncryption())) {
            // The WEP key goes in slot 0, and the next line selects that slot for sending.
            config.wepKeys[0] = "\"" + wifi.getPassword() + "\"";
            config.wepTxKeyIndex = 0;
            // WEP uses no key management scheme, so NONE is set, as for an open network.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any other encryption text joins as an open network, without the password.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns the id given to the saved network, and enableNetwork with true then
        // tries to connect to it.
        int networkId = wifiManager.addNetwork(config);
        wifiManager.enableNetwork(networkId, true);
    }
}

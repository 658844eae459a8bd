package helpers;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.belraren.wifiautoconnect.activity.WifiInfoActivity;

/**
 * Gives a screen its WifiManager and the device's Wi-Fi MAC address. No member reads the int.
 */
public class WifiHelper {
    public Context context;

    public WifiHelper(int unused, Context context) {
        this.context = context;
    }

    public WifiManager getWifiManager() {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String getMacAddress() {
        return WifiInfoActivity.getMacAddress();
    }
}

/*
 * Shows details of the current Wi-Fi connection and the device's public IP address. When the GPS
 * provider is on, onCreate starts a repeating CountDownTimer that calls updateWifiInfo every
 * refreshIntervalMs to redraw signal, addresses, BSSID, frequency, channel and DNS. When it is
 * off, a dialog requests location permission and opens location settings instead. onResume checks
 * location permission: with permission it runs PublicIpTask, which fetches the public address on a
 * worker thread and then calls updateIpInfo on the main thread to fill the local IP, public IP and
 * gateway labels; without it, it requests permission, and onRequestPermissionsResult decides
 * whether to start the timer. The single timer lives in refreshTimer and is cancelled in
 * onDestroy.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;

import org.jsoup.Jsoup;

import org.jsoup.Connection;

import listeners.BackClickListener;

import org.jsoup.nodes.Element;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WifiInfoActivity extends AppCompatActivity {

    /**
     * Reassigned on every updateWifiInfo call. updateIpInfo uses wifiManager2 instead.
     */
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    /**
     * Read once in onCreate. It stays false when the location manager is null.
     */
    public boolean gpsEnabled;
    /**
     * Holds at most the one live timer: startRefreshTimer cancels the old one before replacing it,
     * and onDestroy cancels it.
     */
    public CountDownTimer refreshTimer;
    /**
     * signalLevel holds 0 to 4, as computed in updateWifiInfo. refreshIntervalMs is the tick
     * interval, so updateWifiInfo runs about once a second.
     */
    public int signalLevel, refreshIntervalMs = 1000;
    public DhcpInfo dhcpInfo;

    public AppCompatTextView speedText;
    public AppCompatTextView gatewayText;
    /**
     * Shows publicIp once PublicIpTask has finished.
     */
    public AppCompatTextView externalIpText;

    public AppCompatTextView networkNameText;
    public AppCompatTextView rssiText;
    public AppCompatTextView signalStrengthText;
    public AppCompatTextView ipAddressText;
    public AppCompatTextView macAddressText;
    public AppCompatTextView networkGatewayText;
    public AppCompatTextView subnetMaskText;
    public AppCompatTextView bssidText;
    public AppCompatTextView frequencyText;
    public AppCompatTextView channelText;
    public AppCompatTextView dnsText;

    public TextView tvSpace,localIpText;
    public static final int NONE = 0;
    public int adPlacement = 2;

    public WifiManager wifiManager2;
    /**
     * Both are set to this activity in onCreate. onCreate and onResume use them as the context for
     * the location service and for permission calls, so they are null before onCreate.
     */
    public WifiInfoActivity hostActivity,activityRef;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_info);

        // Must be set before the location manager lookup below, which goes through hostActivity.
        hostActivity = this;
        activityRef = this;

        tvSpace = findViewById(R.id.tvSpace);
        InfyOmAds.showNative(this, (RelativeLayout) findViewById(R.id.rlNative), tvSpace,adPlacement, InfyOmAds.AdTemplate.NATIVE_50);

        // The manager used by updateIpInfo for the local IP and the DHCP gateway.
        this.wifiManager2 = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.localIpText = (TextView) findViewById(R.id.txtWiFiLocalIp);
        this.gatewayText = (AppCompatTextView) findViewById(R.id.txtWiFiGateway);
        this.externalIpText = (AppCompatTextView) findViewById(R.id.txtWiFiExternalIP);

        this.networkNameText = (AppCompatTextView) findViewById(R.id.txtNetworkName);
        this.rssiText = (AppCompatTextView) findViewById(R.id.txtNetworkRSSI);
        this.signalStrengthText = (AppCompatTextView) findViewById(R.id.txtNetworkSignalStrength);
        this.speedText = (AppCompatTextView) findViewById(R.id.txtNetworkSpeed);
        this.ipAddressText = (AppCompatTextView) findViewById(R.id.txtNetworkIPAddress);
        this.macAddressText = (AppCompatTextView) findViewById(R.id.txtNetworkMacAddress);
        this.networkGatewayText = (AppCompatTextView) findViewById(R.id.txtNetworkGateway);
        this.subnetMaskText = (AppCompatTextView) findViewById(R.id.txtNetworkSubnetMask);
        this.bssidText = (AppCompatTextView) findViewById(R.id.txtNetworkBSSID);
        this.frequencyText = (AppCompatTextView) findViewById(R.id.txtNetworkFrequency);
        this.channelText = (AppCompatTextView) findViewById(R.id.txtNetworkChannel);
        this.dnsText = (AppCompatTextView) findViewById(R.id.txtNetworkDNS);
        ( (ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));

        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        LocationManager locationManager = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        // The timer starts here only when GPS is on. Otherwise the dialog path may start it later
        // from onRequestPermissionsResult.
        if (this.gpsEnabled) {
            startRefreshTimer(this.refreshIntervalMs);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This permission is require to get name of network & (ssid) bssid and network status visibility.");
            // OK requests coarse location with request code 1, the code onRequestPermissionsResult
            // checks, and opens location settings at the same time.
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(WifiInfoActivity.this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1);
                    openLocationSettings();
                }
            };
            builder.setPositiveButton("OK", okListener);
            // Cancel only closes the dialog, and the timer is not started.
            DialogInterface.OnClickListener cancelListener = new CancelLogClickListener();
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result in the array is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With Wi-Fi turned off, it opens location settings and returns before the timer
                // is started.
                Object systemService = getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                Objects.requireNonNull(systemService);
                if (!((WifiManager) systemService).isWifiEnabled()) {
                    openLocationSettings();
                    return;
                }
                Object systemService2 = getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager connectivityManager = (ConnectivityManager) systemService2;
                boolean isWiFi = false;
                // From Q onward, Wi-Fi is detected through NetworkCapabilities. Older versions
                // use the per-type NetworkInfo, and requireNonNull throws if that is absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilities networkCapabilities = null;
                    if (connectivityManager != null) {
                        networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    }
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        isWiFi = true;
                    }
                } else if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    Objects.requireNonNull(networkInfo);
                    isWiFi = networkInfo.isConnected();
                } else {
                    isWiFi = false;
                }
                // When not on Wi-Fi, it shows a centred toast and returns, again without starting
                // the timer.
                if (!isWiFi) {
                    Toast toast = Toast.makeText(getApplicationContext(), "You are not connected WiFi network", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // GPS being off only opens settings. The method still goes on to start the timer.
                Object systemService3 = getSystemService("location");
                Objects.requireNonNull(systemService3);
                if (!((LocationManager) systemService3).isProviderEnabled("gps")) {
                    openLocationSettings();
                }
            }
            // Reached for any result with code 1, whether or not it was granted, except after the
            // two early returns above. Each call cancels the timer in the refreshTimer field and
            // replaces it with a new one.
            startRefreshTimer(this.refreshIntervalMs);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean hasPermission = false;
        // Either fine or coarse location is enough.
        if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        if (hasPermission) {
            // PublicIpTask runs on the shared thread pool so its blocking network call stays off
            // the main thread. Its result reaches the labels through onPostExecute.
            new PublicIpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            if (InfyOmAds.isConnectingToInternet(this)) {
                new PublicIpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            return;
        }
        // With neither permission granted, both are requested under code 1, and the answer is
        // handled by onRequestPermissionsResult.
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        ActivityCompat.requestPermissions(activityRef, permissions, 1);
    }

    /**
     * Called on every timer tick and again when the timer finishes. Each call re-reads connection
     * and DHCP info and rewrites every label.
     */
    public final void updateWifiInfo() {
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (this.wifiManager != null) {
            this.wifiInfo = this.wifiManager.getConnectionInfo();
        }
        this.wifiInfo.getRssi();
        // For -75 dBm the formula below gives (25 * 4) / 50 = 2. The cast truncates, so -51 dBm
        // gives 3, and only -50 dBm or stronger reaches 4.
        int rssi = this.wifiInfo.getRssi();
        // Maps RSSI from -100..-50 dBm onto signal levels 0..4
        this.signalLevel = rssi <= -100 ? 0 : rssi >= -50 ? 4 : (int) ((((float) (rssi - -100)) * 4.0f) / ((float) (-50 - -100)));
        this.dhcpInfo = this.wifiManager.getDhcpInfo();
        // The address and the DHCP gateway and DNS ints are turned into dotted text by intToIp.
        String formatIp = intToIp(this.wifiInfo.getIpAddress());
        String formatGateway = intToIp(this.dhcpInfo.gateway);
        String dns1 = intToIp(this.dhcpInfo.dns1);
        String dns2 = intToIp(this.dhcpInfo.dns2);
        // Any NullPointerException while filling the labels, such as from a null SSID or BSSID,
        // clears all twelve labels rather than leaving some with old values.
        try {
            // The SSID can arrive wrapped in double quotes, and these are stripped for display.
            this.networkNameText.setText(wifiInfo.getSSID().replace("\"", ""));
            this.rssiText.setText(wifiInfo.getRssi() + " dBm");
            AppCompatTextView appCompatTextView = this.signalStrengthText;
            int i = this.signalLevel;
            // Level 2 from the example above is shown as Good. Any value outside 0 to 4 is shown
            // as Unknown.
            appCompatTextView.setText(i == 0 ? "Without signal" : i == 1 ? "Low coverage" : i == 2 ? "Good" : i == 3 ? "Very good" : i != 4 ? "Unknown" : "Excellent");
            this.speedText.setText(wifiInfo.getLinkSpeed() + " Mbps");
            this.ipAddressText.setText(formatIp);
            this.macAddressText.setText(getMacAddress());
            this.networkGatewayText.setText(formatGateway);
            this.subnetMaskText.setText(getSubnetMask());
            this.bssidText.setText(wifiInfo.getBSSID().toUpperCase());
            this.frequencyText.setText(wifiInfo.getFrequency() + " MHz");
            AppCompatTextView appCompatTextView2 = this.channelText;
            // For example, 2412 MHz gives (2412 - 2407) / 5 = 1, 2484 MHz is the special case 14,
            // and 5180 MHz gives 5180 / 5 - 1000 = 36.
            int frequency = wifiInfo.getFrequency();
            // Converts the frequency in MHz to a WiFi channel number
            appCompatTextView2.setText(String.valueOf(frequency == 2484 ? 14 : frequency < 2484 ? (frequency - 2407) / 5 : (frequency / 5) - 1000));
            // Primary and secondary DNS are shown on separate lines.
            this.dnsText.setText(dns1 + "\n" + dns2);
        } catch (NullPointerException e) {
            this.networkNameText.setText("");
            this.rssiText.setText("");
            this.signalStrengthText.setText("");
            this.speedText.setText("");
            this.ipAddressText.setText("");
            this.macAddressText.setText("");
            this.networkGatewayText.setText("");
            this.subnetMaskText.setText("");
            this.bssidText.setText("");
            this.frequencyText.setText("");
            this.channelText.setText("");
            this.dnsText.setText("");
        }
    }

    /**
     * The first octet sits in the lowest byte, so 0x0101A8C0 becomes 192.168.1.1. Negative ints
     * work too, because each octet is masked to 0 to 255.
     */
    public static String intToIp(int i) {
        return String.format("%d.%d.%d.%d", i & 255, (i >> 8) & 255, (i >> 16) & 255, (i >> 24) & 255);
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
     * when there is none or when enumeration throws SocketException. updateIpInfo uses it on its
     * mobile-data branch.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                for (Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            String ipAddress = inetAddress.getHostAddress();
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("");
                            stringBuilder.append(ipAddress);
                            Log.e("IP address", stringBuilder.toString());
                            Log.i("TAG", "getIpAddress: " + ipAddress);
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Scans every interface that is up and overwrites the result each time, so the last
     * non-loopback IPv4 address found decides the mask. Any exception returns what was found so
     * far, or Unknown.
     */
    public static String getSubnetMask() {
        String retString = "Unknown";
        try {
            Enumeration<NetworkInterface> nif = NetworkInterface.getNetworkInterfaces();
            while (nif.hasMoreElements()) {
                NetworkInterface ni = nif.nextElement();
                if (ni.isUp()) {
                    for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                        InetAddress inetAddress = ia.getAddress();
                        // Only IPv4 addresses (no colon) are considered
                        if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") <= 0) {
                            retString = prefixToNetmask(ia.getNetworkPrefixLength());
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return retString;
    }

    /**
     * Shifts all ones left by 32 minus the prefix. Prefix 24 gives 0xFFFFFF00, which becomes
     * 255.255.255.0.
     */
    public static String prefixToNetmask(int i) {
        int nm = -1 << (32 - i);
        int[] ia = new int[4];
        for (int j = 0; j < 4; j++) {
            // Byte j counts up from the lowest byte, so it is stored from the end of the array:
            // for 0xFFFFFF00, ia[3] gets 0 and ia[0] gets 255.
            ia[3 - j] = (nm >> (j * 8)) & 0xFF;
        }
        StringBuilder result = new StringBuilder("");
        result.append(ia[0]);
        for (int k = 1; k < 4; k++) {
            result.append(".");
            result.append(ia[k]);
        }
        return result.toString();
    }

    /**
     * Looks only at the interface named wlan0. It returns an empty string when that interface is
     * missing or has no hardware address, and Unknown on any exception.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // The formatter treats a negative byte as unsigned, so each byte becomes
                        // exactly two uppercase hex digits plus a colon. Six bytes give 17
                        // characters once the trailing colon is removed.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            return "Unknown";
        }
        return "";
    }

    /**
     * Runs for 60 seconds, calling updateWifiInfo every itv milliseconds. onFinish restarts the
     * same timer, so refreshing continues until onDestroy cancels it. A timer already running is
     * cancelled first.
     */
    public final void startRefreshTimer(int itv) {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = new CountDownTimer(60000, itv) {
            @Override
            public final void onTick(long j) {
                updateWifiInfo();
            }

            @Override
            public final void onFinish() {
                updateWifiInfo();
                // Restarts this same CountDownTimer object for another 60-second cycle. Any
                // replacement made by startRefreshTimer would already have cancelled this one.
                refreshTimer.start();
            }
        }.start();
    }

    /**
     * Opens the system location settings screen. If no activity handles that action, a centred
     * toast is shown instead.
     */
    public final void openLocationSettings() {
        try {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(getApplicationContext(), "Unable to open GPS configuration", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep calling updateWifiInfo on the views of
        // a destroyed activity.
        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * An inner class, so it can write the publicIp field and call updateIpInfo on its enclosing
     * activity.
     */
    public final class PublicIpTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {

            try {
                try {
                    // First attempt: a blocking OkHttp GET, which is allowed here because
                    // doInBackground runs off the main thread. The body text is trimmed of
                    // surrounding whitespace.
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(publicIpUrl);
                    Response requestData = client.newCall(requestBuilder.build()).execute();
                    publicIp = requestData.body().string().trim();
                } catch (Exception e) {
                    // Fall back to reading the page body as plain text
                    try {
                        // Fallback fetch through Jsoup. ignoreContentType is needed because Jsoup
                        // otherwise rejects a response that is not HTML, and the address is then
                        // read as the text of the body element.
                        Connection config = Jsoup.connect(publicIpUrl);
                        config.ignoreContentType(true);
                        Element ee = config.get().selectFirst("body");
                        String ip = ee.text();
                        publicIp = ip.trim();
                    } catch (Exception ex) {
                        // When both fetches fail, the public address becomes an empty string.
                        publicIp = "";
                        ex.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Returns no value; the result travels to updateIpInfo through the publicIp field.
            return null;
        }

        @Override
        public final void onPostExecute(Void voids) {
            // onPostExecute runs on the main thread, so updateIpInfo can set the labels directly.
            try {
                updateIpInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Written by doInBackground on a worker thread and read by updateIpInfo after the task
     * finishes.
     */
    public String publicIp;
    /** The public-IP service; it answers the caller's address as plain text. */
    public static String publicIpUrl = "https://api.ipify.org";
    /**
     * Starts localIp from the Wi-Fi connection's address, then refines it by network type, then
     * writes the local IP, public IP and gateway labels.
     */
    public final void updateIpInfo() {
        try {
            localIp = Formatter.formatIpAddress(wifiManager2.getConnectionInfo().getIpAddress());
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isGPRS = false;
                boolean isWIFI = false;
                if (connectivityManager != null) {
                    // getNetworkInfo can return null for a network type the device lacks. The
                    // resulting exception is caught below, and the labels are still set with
                    // localIp as it stood.
                    isGPRS = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
                }
                if (connectivityManager != null) {
                    isWIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
                }
                System.out.println(isGPRS + " net " + isWIFI);
                // Mobile data takes precedence when both mobile and Wi-Fi report connected or
                // connecting, so the gateway is read only on the Wi-Fi-only branch.
                if (isGPRS) {
                    Object systemService = getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    Objects.requireNonNull(systemService);
                    WifiInfo con_info = ((WifiManager) systemService).getConnectionInfo();
                    con_info.getRssi();
                    localIp = getLocalIpAddress();
                } else if (isWIFI) {
                    gatewayIp = String.valueOf(Formatter.formatIpAddress(wifiManager2.getDhcpInfo().gateway));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            localIpText.setText("Local ip : " + localIp);
            String stringBuilder = "";
            externalIpText.setText(stringBuilder + publicIp);
            stringBuilder = "";
            gatewayText.setText(stringBuilder + gatewayIp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only on the Wi-Fi branch of updateIpInfo. Until then it is null, which string
     * concatenation shows as the text null.
     */
    public String gatewayIp;
    /**
     * Starts as the Wi-Fi connection's address and is replaced by getLocalIpAddress when mobile
     * data is connected or connecting.
     */
    public String localIp;
}

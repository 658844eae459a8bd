/*
 * Shows details of the current Wi-Fi connection: gateway, subnet mask, access point BSSID, two DNS
 * servers, broadcast address, the device's first non-loopback IPv4 address and its MAC address.
 * All the work happens once in onCreate. It binds the views and shows a native ad, then fills the
 * views only when Wi-Fi is enabled and the Wi-Fi network is connected or connecting. Addresses
 * come from the WifiManager's DhcpInfo as ints that hold the first octet in the lowest byte, so
 * intToIp and the broadcast computation both read bytes from low to high. An exception stops the
 * filling and leaves the remaining views as they were.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import helpers.WifiHelper;

import listeners.BackClickListener;

public class RouterInfoActivity extends AppCompatActivity {
    /**
     * Placement index passed to the ad SDK when the native ad is requested.
     */
    public int adPlacement = 1;
    public RelativeLayout nativeAdLayout;
    public TextView space;
    public AppCompatTextView wWifiGateway;
    public AppCompatTextView wWifiSubnetMask;
    public AppCompatTextView wWifiBSSID;
    public AppCompatTextView wWifiDNS1;
    public AppCompatTextView wWifiDNS2;
    public AppCompatTextView wWifiBroadcast;
    public AppCompatTextView desktopIPAddress;
    public AppCompatTextView deviceMacAddress;
    public static final int initialFlag = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_router_info);
        this.space = (TextView) findViewById(R.id.tvSpace);
        this.nativeAdLayout = (RelativeLayout) findViewById(R.id.rlNative);
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rlBanner);
        InfyOmAds.showNative(this, this.nativeAdLayout, this.space, this.adPlacement, InfyOmAds.AdTemplate.NATIVE_50);
        this.wWifiGateway = (AppCompatTextView) findViewById(R.id.txtWiFiGateway);
        this.wWifiSubnetMask = (AppCompatTextView) findViewById(R.id.txtWiFiSubnetMask);
        this.wWifiBSSID = (AppCompatTextView) findViewById(R.id.txtWiFiMACAddress);
        this.wWifiDNS1 = (AppCompatTextView) findViewById(R.id.txtWiFiDNSAddress1);
        this.wWifiDNS2 = (AppCompatTextView) findViewById(R.id.txtWiFiDNSAddress2);
        this.wWifiBroadcast = (AppCompatTextView) findViewById(R.id.txtWiFiBroadcastAddress);
        this.desktopIPAddress = (AppCompatTextView) findViewById(R.id.txtDeviceInternalIP);
        this.deviceMacAddress = (AppCompatTextView) findViewById(R.id.txtDeviceMACAddress);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        WifiHelper wifiHelper = new WifiHelper(4, this);
        // When Wi-Fi is off or its network is neither connected nor connecting, no view is filled,
        // so each keeps the text the layout gives it.
        if (wifiHelper.getWifiManager().isWifiEnabled()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) wifiHelper.context).getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // One try covers every field in order, so a failure on any line skips all views
                // after it, while views already set keep their new values.
                try {
                    String.valueOf(wifiHelper.getWifiManager().getConnectionInfo().getFrequency());
                    this.wWifiGateway.setText(String.valueOf(Formatter.formatIpAddress(wifiHelper.getWifiManager().getDhcpInfo().gateway)));
                    this.wWifiSubnetMask.setText(String.valueOf(intToIp(wifiHelper.getWifiManager().getDhcpInfo().netmask)));
                    this.wWifiBSSID.setText(String.valueOf(wifiHelper.getWifiManager().getConnectionInfo().getBSSID()));
                    this.wWifiDNS1.setText(String.valueOf(intToIp(wifiHelper.getWifiManager().getDhcpInfo().dns1)));
                    this.wWifiDNS2.setText(String.valueOf(intToIp(wifiHelper.getWifiManager().getDhcpInfo().dns2)));
                    AppCompatTextView broadcastView = this.wWifiBroadcast;
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    // A missing DhcpInfo is turned into an exception so the outer catch stops
                    // filling before the broadcast, internal IP and MAC views are set.
                    if (dhcpInfo == null) {
                        throw new UnknownHostException();
                    }
                    int netmask = dhcpInfo.netmask;
                    // network part of the IP with all host bits set
                    int broadcast = (dhcpInfo.ipAddress & netmask) | (~netmask);
                    byte[] address = new byte[4];
                    // Byte i takes bits 8i to 8i+7, so the lowest byte becomes the first octet,
                    // matching the DhcpInfo order.
                    for (int i = 0; i < 4; i++) {
                        address[i] = (byte) ((broadcast >> (i * 8)) & 255);
                    }
                    broadcastView.setText(InetAddress.getByAddress(address).getHostAddress());
                    AppCompatTextView internalIpView = this.desktopIPAddress;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Internal IP ");
                    String internalIp = "Unknown";
                    try {
                        // Takes the first IPv4 address that is not loopback, in the order the
                        // interfaces and their addresses are enumerated, so it is not tied to the
                        // Wi-Fi interface; if none is found or listing throws a SocketException,
                        // the text stays Unknown.
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        search:
                        while (true) {
                            // getNetworkInterfaces can return null when no interfaces are found,
                            // so null ends the search like an empty enumeration.
                            if (networkInterfaces == null || !networkInterfaces.hasMoreElements()) {
                                break;
                            }
                            Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                            while (true) {
                                if (inetAddresses.hasMoreElements()) {
                                    InetAddress nextElement = inetAddresses.nextElement();
                                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                                        internalIp = nextElement.getHostAddress();
                                        // The labeled break leaves both loops on the first match.
                                        break search;
                                    }
                                } else {
                                    // This interface has no more addresses, so the outer loop
                                    // moves to the next interface.
                                    break;
                                }
                            }
                        }
                    } catch (SocketException ignored) {
                    }
                    sb.append(internalIp);
                    internalIpView.setText(sb.toString());
                    this.deviceMacAddress.setText("Device Mac Address " + wifiHelper.getMacAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final String intToIp(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(i & 255);
        sb.append(".");
        sb.append((i >> 8) & 255);
        sb.append(".");
        sb.append((i >> 16) & 255);
        sb.append(".");
        sb.append((i >> 24) & 255);
        return sb.toString();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Lists devices on the current Wi-Fi network. It shows the network name when the supplicant
 * reports a completed connection, sets up a vertical RecyclerView and immediately starts a
 * NetworkScanner on a background thread. Tapping the users area restarts the scan through
 * RescanListener, using the same scanner instance. A banner ad is placed in slot 1.
 */
package com.belraren.wifiautoconnect.activity;

import android.app.ProgressDialog;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.util.ArrayList;

import callback.ScanListener;

import listeners.BackClickListener;

import model.Device;

import scan.NetworkScanner;
import scan.ScanRunnable;

public class WhoUseWiFiActivity extends AppCompatActivity {

    /**
     * Ad slot number given to showBanner.
     */
    public int adPosition = 1;
    public  static final int NONE = 0;

    public TextView gatewayName;
    public RecyclerView deviceList;
    public final ArrayList<Device> devices = new ArrayList<>();
    public long lastScanTime;
    public LinearLayout wifiUsersLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_use_wifi_users);

        TextView tvSpace = findViewById(R.id.tvSpace);
        RelativeLayout rlNative = findViewById(R.id.rlNative);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);

        InfyOmAds.showBanner(this, rlBanner, adPosition);

        gatewayName = findViewById(R.id.getway_name);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final SupplicantState supState;
        supState = wifiInfo.getSupplicantState();

        // The SSID is shown only in the COMPLETED state; otherwise the layout's default text
        // stays. Android returns the name wrapped in double quotes when it is valid UTF-8.
        if(supState == SupplicantState.COMPLETED) {
            gatewayName.setText(wifiInfo.getSSID());
        }

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener(this));

        deviceList = findViewById(R.id.rv_device_list);
        deviceList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        wifiUsersLayout = findViewById(R.id.linWhoUseWiFi);

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Scanning Wifi, Please wait...");

        // An anonymous ScanListener that overrides nothing is handed to the scanner.
        ScanListener newDevices = new ScanListener() {};

        final NetworkScanner scanner = new NetworkScanner(this, newDevices);
        // This is the same reset RescanListener.onClick performs before every later scan: timeout
        // 1500 and cleared results.
        scanner.timeout = 1500;
        scanner.results.clear();
        // The scan runs off the main thread, so onCreate returns without waiting for it to finish.
        Thread t = new Thread(new ScanRunnable(scanner));
        t.start();

        // Because the listener shares this scanner, a rescan clears the same results list that the
        // first run fills.
        wifiUsersLayout.setOnClickListener(new RescanListener(scanner));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

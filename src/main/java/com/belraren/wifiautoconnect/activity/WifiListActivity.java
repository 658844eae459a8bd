/*
 * Scans for nearby Wi-Fi access points and shows them in a RecyclerView, strongest signal first,
 * with a count of entries. Each scan result becomes a WifiNetwork holding the SSID with its BSSID
 * appended, the frequency, a security label, the raw level and a percent quality. onCreate binds
 * the views and starts a native ad. It then either scans at once or asks for location permission,
 * and onRequestPermissionsResult scans once either permission is granted. scanWifi refills the
 * shared wifiItems list and calls updateList to rebuild the adapter, saving the scroll position
 * before and restoring it after. The inner adapter fills the name, frequency and security text of
 * each row.
 */
package com.belraren.wifiautoconnect.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.util.ArrayList;
import java.util.Collections;

import listeners.BackClickListener;
import model.WifiNetwork;

public class WifiListActivity extends AppCompatActivity {

    public AppCompatTextView listCountText;

    public WifiManager wifiManager;
    public WifiListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView searchingText;
    public Parcelable scrollState;

    public ArrayList<WifiNetwork> wifiItems;
    public WifiListActivity selfActivity;
    public ImageView backButton;
    public WifiListActivity self;
    public int adPlacement = 2;
    public TextView space;

    /**
     * Sorts wifiItems in place and wraps that same list in a fresh adapter. The scroll state that
     * scanWifi saves beforehand is restored only after this call.
     */
    public void updateList() {
        Collections.sort(wifiItems, new SignalStrengthComparator());

        adapter = new WifiListAdapter(wifiItems);

        // Concatenating with "" passes a String. TextView.setText(int) would treat the number as a
        // string resource id.
        listCountText.setText("" + wifiItems.size());

        recyclerView.setAdapter(adapter);

    }

    public void scanWifi() {
        // The list is cleared before anything can fail. An exception or an empty scan therefore
        // leaves an empty list and shows the searching text.
        wifiItems.clear();
        try{
            scrollState = recyclerView.getLayoutManager().onSaveInstanceState();
        } catch (Exception e){}

        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try{
            // startScan only requests a scan and does not wait for it. getScanResults below
            // returns the results of the most recent completed scan, and any failure of the
            // request is ignored.
            wifiManager.startScan();
        } catch (Exception e){}
        try {
            // The NullPointerException catch below ends the loop early. Entries already added stay
            // in the list.
            for (ScanResult scanResult : wifiManager.getScanResults()) {
                String name = scanResult.SSID.replace("\"", "");
                String bssid = scanResult.BSSID.toUpperCase();
                String security = "";
                String securityModes = scanResult.capabilities;
                String[] securityModeChoices = {"WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X"};
                // The array is walked from its end, so a later entry wins over an earlier one.
                // "[WPA2-PSK-CCMP]" contains both "WPA" and "WPA2" and is labelled WPA2. A string
                // with none of the five reaches i == 0 without a match and gets "Open".
                for (int i = securityModeChoices.length-1; i >= 0; --i) {
                    if (securityModes.contains(securityModeChoices[i])) {
                        security = securityModeChoices[i];
                        break;
                    } else if (i == 0) {
                        security = "Open";
                    }
                }

                int level = scanResult.level;

                // quality in percent
                int quality = 0;
                // Maps dBm linearly onto 0..100: -100 or lower gives 0 and -50 or higher gives
                // 100. For example, -70 gives 100 * 30 / 50 = 60.
                if (level <= -100) {
                    quality = 0;
                } else if (level >= -50) {
                    quality = 100;
                } else {
                    quality = (int)((100 * (level + 100)) / 50.0f);
                }

                // Frequency in MHz as text. The adapter appends the "MHz" unit when it binds the
                // row.
                String frequency = String.valueOf(scanResult.frequency);

                int FrequencyValue = scanResult.frequency;
                int channelNumber;
                if (FrequencyValue == 2484) {
                    channelNumber = 14;
                } else if (FrequencyValue < 2484) {
                    channelNumber = (FrequencyValue - 2407) / 5;
                } else {
                    channelNumber = FrequencyValue / 5 - 1000;
                }


                // The shown name is the SSID followed by the uppercase BSSID in brackets. Access
                // points that share one SSID therefore appear as separate rows.
                name += " [" + bssid + "]";

                // add items to the list
                wifiItems.add(new WifiNetwork(name, frequency, security, level, quality));
            }
        } catch(NullPointerException e) {
        }

        // Both branches call updateList, so the count and adapter always match the refilled list,
        // even when it is empty.
        if (!wifiItems.isEmpty()) {
            searchingText.setVisibility(View.GONE);

            updateList();

            try{
                // Restores the position captured before the list was cleared. A failure here just
                // leaves the default position.
                recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
            } catch (Exception e){}
        } else {
            searchingText.setVisibility(View.VISIBLE);

            updateList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)     {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_list_activity);

        selfActivity = this;
        self = this;

        space = findViewById(R.id.tvSpace);
        // Placement 2 is this screen's ad slot; the native ad goes into rlNative, together with
        // the tvSpace view.
        InfyOmAds.showNative(this, findViewById(R.id.rlNative), space, adPlacement, InfyOmAds.AdTemplate.NATIVE_50);

        this.listCountText = findViewById(R.id.txtWiFiListCount);

        recyclerView = findViewById(R.id.wifiListRecyclerView);

        searchingText = findViewById(R.id.txtSearchingWifi);

        backButton = findViewById(R.id.iv_back);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        wifiItems = new ArrayList<>();
        backButton.setOnClickListener(new BackClickListener(this));


        // Permission is requested only when neither fine nor coarse location is granted. If either
        // one is held, the scan starts immediately.
        if (ContextCompat.checkSelfPermission(selfActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(selfActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            Log.e("npg","");
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(self,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

        } else {
            scanWifi();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // && binds tighter than ||, so this reads as "first granted or second granted".
                // Results follow the request order, fine then coarse, so granting either one
                // starts the scan.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    scanWifi();

                }
                // Any other request code falls out of the switch without action.
                return;
        }
    }

    /**
     * Holds a reference to the activity's wifiItems list rather than a copy. Sorting or clearing
     * that list changes what this adapter reports.
     */
    public class WifiListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public ArrayList<WifiNetwork> items;

        public WifiListAdapter(ArrayList<WifiNetwork> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_list_layout_list, parent, false);
            WifiViewHolder viewHolder = new WifiViewHolder(root);
            // Every row's click is routed to this adapter's onClick.
            root.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WifiViewHolder wifiViewHolder = (WifiViewHolder)holder;
            wifiViewHolder.nameView.setText(items.get(position).name);
            wifiViewHolder.frequencyView.setText("Frequency:  "+items.get(position).frequency+" MHz");
            wifiViewHolder.securityView.setText("Security:  "+items.get(position).security);
            int quality = items.get(position).signalPercent;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Looks up the three text views once per row view, so rebinding a recycled row does not
         * repeat findViewById.
         */
        public class WifiViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView nameView;
            public AppCompatTextView frequencyView;
            public AppCompatTextView securityView;

            public WifiViewHolder(View itemView) {
                super(itemView);
                this.nameView = itemView.findViewById(R.id.txtWiFiName);
                this.frequencyView = itemView.findViewById(R.id.txtWiFiFrequency);
                this.securityView = itemView.findViewById(R.id.txtWiFiSecurity);
            }
        }
    }
}

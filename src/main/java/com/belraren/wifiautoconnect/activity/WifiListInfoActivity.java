/*
 * A menu screen with two cards: one opens WifiListActivity and the other opens WifiInfoActivity.
 * Each click handler first checks whether Wi-Fi is connected. If it is, an interstitial ad is
 * shown and the target screen starts only from the ad's close callback. Otherwise a toast asks the
 * user to enable Wi-Fi and no screen opens. A native ad is shown when the screen is created, and
 * the back arrow is handled by BackClickListener.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;
import com.infyom.adssdk.aditerface.Interstitial;

import listeners.BackClickListener;

public class WifiListInfoActivity extends AppCompatActivity {

    public CardView listCard;
    public CardView infoCard;
    /**
     * Placement 1 is used both for the native ad and for the interstitial shown before either
     * screen opens.
     */
    public int adPlacement = 1;

    public RelativeLayout nativeAdLayout;
    public TextView space;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list_info);

        space = findViewById(R.id.tvSpace);
        nativeAdLayout = findViewById(R.id.rlNative);
        RelativeLayout bannerAdLayout = findViewById(R.id.rlBanner);

        InfyOmAds.showNative(this, nativeAdLayout, space, adPlacement, InfyOmAds.AdTemplate.NATIVE_50);
        listCard = findViewById(R.id.linWifiList);
        infoCard = findViewById(R.id.linWifiInfo);

        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new BackClickListener(this));
        // Captured by both anonymous click listeners, so it is fetched once per onCreate.
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both click handlers read the Wi-Fi state afresh at the time of the click.
        listCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is whether Wi-Fi is connected, not just enabled. A Wi-Fi radio that is
                // on but not joined to a network takes the toast branch.
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()){
                    InfyOmAds.showInterstitial(adPlacement, WifiListInfoActivity.this, new Interstitial() {
                        @Override
                        public void onAdClose(boolean completed) {
                            Intent i = new Intent(WifiListInfoActivity.this, WifiListActivity.class);
                            // If WifiListActivity is already in the task, the activities above it
                            // are finished, so copies do not pile up on top of one another.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Wifi Connection to know Wifi Info", Toast.LENGTH_LONG).show();
                }
            }
        });

        infoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()){
                    InfyOmAds.showInterstitial(adPlacement, WifiListInfoActivity.this, new Interstitial() {
                        @Override
                        public void onAdClose(boolean completed) {
                            // Same ad-then-navigate flow as the list card, but the target is
                            // WifiInfoActivity.
                            Intent i = new Intent(WifiListInfoActivity.this, WifiInfoActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Wifi Connection to know Wifi Info", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

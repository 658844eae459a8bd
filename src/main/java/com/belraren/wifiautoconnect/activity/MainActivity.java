/*
 * Main menu of the app. onCreate binds the menu views, fills native and banner ad slots, and picks
 * which connect entry to show by API level. Each of the nine menu entries opens its screen through
 * openScreenWithAd, which shows an interstitial and passes the target activity class to
 * InterstitialCallback. The back icon uses BackClickListener instead.
 */
package com.belraren.wifiautoconnect.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import listeners.BackClickListener;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import listeners.InterstitialCallback;

public class MainActivity extends AppCompatActivity {
    public RelativeLayout wifiAutoLayout, learnMoreLayout;
    public ImageView backIcon;
    public static final int NO_VALUE = 0;
    public CardView setupRouterCard, routerPassCard, wifiListCard, routerInfoCard, speedTestCard, whoUseCard, qrCodeCard;
    public TextView deviceMessageText;
    public int interstitialAdPlacement = 3;
    public TextView spaceText;
    public RelativeLayout nativeAdLayout;
    public RelativeLayout bannerAdLayout;

    /**
     * Every menu click goes through here. The placement comes from interstitialAdPlacement, and
     * the activity and target class go to the InterstitialCallback that is handed to
     * showInterstitial.
     */
    public static void openScreenWithAd(MainActivity activity, Class<?> activityToOpen) {
        InfyOmAds.showInterstitial(activity.interstitialAdPlacement, activity, new InterstitialCallback(activity, activityToOpen));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        wifiAutoLayout = findViewById(R.id.rlWiFiAutoConnect);
        learnMoreLayout = findViewById(R.id.rlLearnMore);
        setupRouterCard = findViewById(R.id.linSetupRouter);
        routerPassCard = findViewById(R.id.linRouterPass);
        wifiListCard = findViewById(R.id.rlWifiInfoList);
        routerInfoCard = findViewById(R.id.linRouterInfo);
        whoUseCard = findViewById(R.id.rlWhoUse);
        qrCodeCard = findViewById(R.id.linQrCode);
        deviceMessageText = findViewById(R.id.txtAndroidDeviceMessage);
        speedTestCard = findViewById(R.id.rlSpeedTest);
        backIcon = findViewById(R.id.iv_back);
        spaceText = findViewById(R.id.tvSpace);
        nativeAdLayout = findViewById(R.id.rlNative);
        bannerAdLayout = findViewById(R.id.rlBanner);
        // The same field, value 3, also serves as the placement for the native and banner ads.
        InfyOmAds.showNative(this, nativeAdLayout, spaceText, interstitialAdPlacement, InfyOmAds.AdTemplate.NATIVE_50);
        InfyOmAds.showBanner(this, bannerAdLayout, interstitialAdPlacement);
        // API level 29 is Android 10. From there the automatic-connect entry is hidden and the
        // learn-more entry, which leads to Above10Screen, is shown with an unavailability message.
        // Older devices get the reverse layout and a different text color.
        if (Build.VERSION.SDK_INT >= 29) {
            learnMoreLayout.setVisibility(View.VISIBLE);
            wifiAutoLayout.setVisibility(View.GONE);
            deviceMessageText.setText("This function is not available for your device");
            deviceMessageText.setTextColor(Color.parseColor("#f23a3a"));
        } else {
            learnMoreLayout.setVisibility(View.GONE);
            wifiAutoLayout.setVisibility(View.VISIBLE);
            deviceMessageText.setText("Connect Wifi Automatically");
            deviceMessageText.setTextColor(Color.parseColor("#8d9ea1"));
        }
        backIcon.setOnClickListener(new BackClickListener(this));
        // Each listener captures MainActivity.this and differs only in its target class, so adding
        // a screen needs one more line of this form.
        routerInfoCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, RouterInfoActivity.class));
        whoUseCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, WhoUseWiFiActivity.class));
        speedTestCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, SpeedTestActivity.class));
        wifiListCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, WifiListInfoActivity.class));
        // Both wifiAutoLayout and learnMoreLayout get listeners, but only the one left visible
        // above can be tapped.
        wifiAutoLayout.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, WifiAutoActivity.class));
        learnMoreLayout.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, Above10Screen.class));
        setupRouterCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, RouterAdminActivity.class));
        routerPassCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, RouterPasswordActivity.class));
        qrCodeCard.setOnClickListener(view -> MainActivity.openScreenWithAd(MainActivity.this, ScannerActivity.class));
    }
}

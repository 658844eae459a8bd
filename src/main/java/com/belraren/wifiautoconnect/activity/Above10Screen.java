/*
 * Shows the screen MainActivity opens instead of automatic connecting on API level 29 and up.
 * onCreate inflates the layout, wires the back icon to BackClickListener and fills the native and
 * banner ad slots.
 */
package com.belraren.wifiautoconnect.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import listeners.BackClickListener;

public class Above10Screen extends AppCompatActivity {
    public int adPlacement = 1;
    public TextView spaceText;
    public RelativeLayout nativeAdLayout;
    public RelativeLayout bannerAdLayout;
    public static final int NO_VALUE = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_above10_screen);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackClickListener(this));
        spaceText = findViewById(R.id.tvSpace);
        nativeAdLayout = findViewById(R.id.rlNative);
        bannerAdLayout = findViewById(R.id.rlBanner);
        // Both ad calls pass adPlacement, so the native and banner slots share placement value 1.
        // The native call also receives spaceText alongside its container.
        InfyOmAds.showNative(this, nativeAdLayout, spaceText, adPlacement, InfyOmAds.AdTemplate.NATIVE_50);
        InfyOmAds.showBanner(this, bannerAdLayout, adPlacement);
    }
}

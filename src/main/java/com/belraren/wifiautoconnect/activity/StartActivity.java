/*
 * Home screen reached from the splash. It places a banner ad and wires the start, rate, privacy
 * and share areas to click listeners, each given this activity. Pressing back does not leave the
 * screen. It opens a custom dialog with a native ad and exit and cancel buttons.
 */
package com.belraren.wifiautoconnect.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.AdsAccountProvider;
import com.infyom.adssdk.InfyOmAds;

import listeners.CancelClickListener;
import listeners.ExitClickListener;
import listeners.PrivacyClickListener;
import listeners.RateClickListener;
import listeners.ShareClickListener;

import navigation.StartClickListener;

public class StartActivity extends AppCompatActivity {

    /**
     * Ad slot number given to both showBanner and showNative. WhoUseWiFiActivity uses slot 1
     * instead.
     */
    public int adPosition = 2;
    public RelativeLayout startLayout;
    public LinearLayout shareLayout;
    public LinearLayout privacyLayout;
    public LinearLayout rateLayout;
    /**
     * A new dialog is built on every back press and replaces the previous one in this public
     * field.
     */
    public Dialog backDialog;
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        startLayout = findViewById(R.id.rl_start);
        shareLayout = findViewById(R.id.ll_share);
        privacyLayout = findViewById(R.id.ll_privacy);
        rateLayout = findViewById(R.id.ll_rate);

        ImageView tvSpace = findViewById(R.id.tvSpace);

        RelativeLayout rlNative = findViewById(R.id.rlNative);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);

        // The banner is loaded into rlBanner using this screen's slot.
        InfyOmAds.showBanner(this, rlBanner, adPosition);

        AdsAccountProvider myPref = new AdsAccountProvider(this);

        startLayout.setOnClickListener(new StartClickListener(this));
        rateLayout.setOnClickListener(new RateClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the activity stays open until ExitClickListener or
        // CancelClickListener acts.
        backDialog = new Dialog(this);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent window background means only the dialog_back layout itself is drawn.
        backDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        backDialog.setContentView(R.layout.dialog_back);

        TextView tvExit = (TextView) backDialog.findViewById(R.id.tv_exit);
        TextView tvCancel = (TextView) backDialog.findViewById(R.id.tv_cancel);
        TextView tvSpace2=(TextView) backDialog.findViewById(R.id.space2);
        RelativeLayout rlNative = backDialog.findViewById(R.id.rlNative2);

        // A native ad is loaded into the dialog's rlNative2 container, with tvSpace2 passed
        // alongside it.
        InfyOmAds.showNative(this, rlNative, tvSpace2, adPosition, InfyOmAds.AdTemplate.NATIVE_300);

        tvExit.setOnClickListener(new ExitClickListener(this));
        tvCancel.setOnClickListener(new CancelClickListener(this));

        backDialog.show();
    }
}

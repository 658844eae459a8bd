/*
 * Resets AppOpenAdManager after an open ad is dismissed or fails to show, then starts loading the
 * next ad for the same activity. When the ad is shown, the callback only logs.
 */
package com.belraren.wifiautoconnect;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class OpenAdFullScreenCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager manager;
    public final MyApplication.AdCallback callback;

    public final Activity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing ad and isShowingAd first lets loadAd pass its isAdAvailable guard and lets
        // onActivityStarted record activities again.
        this.manager.ad = null;
        this.manager.isShowingAd = false;
        Log.d("LOG_TAG", "onAdDismissedFullScreenContent.");
        this.manager.loadAd(this.activity);

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.manager.ad = null;
        this.manager.isShowingAd = false;
        Log.d("LOG_TAG", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("LOG_TAG", "onAdShowedFullScreenContent.");
    }

    /**
     * Created for each display in onMoveToForeground, with the shared manager and the activity the
     * ad is shown on.
     */
    public OpenAdFullScreenCallback(MyApplication.AppOpenAdManager appOpenAdManager, AdCallbackImpl adCallback, Activity activity) {
        super();

        this.manager = appOpenAdManager;
        this.callback = adCallback;
        this.activity = activity;
    }
}

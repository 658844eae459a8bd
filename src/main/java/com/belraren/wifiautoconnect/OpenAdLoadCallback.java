/*
 * Stores the outcome of an AppOpenAd load in the shared AppOpenAdManager.
 */
package com.belraren.wifiautoconnect;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApplication.AppOpenAdManager manager;


    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Only the loading flag is reset, so the next foreground event can try again; any ad
        // already held is kept.
        this.manager.isLoadingAd = false;
        Log.d("LOG_TAG", "onAdFailedToLoad: " + error.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.manager.ad = appOpenAd;
        this.manager.isLoadingAd = false;
        // Records the load time that isAdAvailable uses for its four-hour limit.
        this.manager.loadTime = new Date().getTime();
        Log.d("LOG_TAG", "onAdLoaded.");
    }


    public OpenAdLoadCallback(MyApplication.AppOpenAdManager appOpenAdManager) {
        super();

        this.manager = appOpenAdManager;
    }
}

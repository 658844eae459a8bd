package com.belraren.wifiautoconnect;

import android.util.Log;

import base.StringBuilders;

import e3.l_2;

import java.util.Date;

public final class OpenAdLoadCallback extends g3.a_2.a_3 {
    public final MyApplication.AppOpenAdManager manager;


    /**
     * Clearing isLoadingAd lets the next foreground or dismissal start a new load; the cached ad
     * is left as it was.
     */
    @Override
    public final void onAdFailedToLoad(l_2 error) {
        this.manager.isLoadingAd = false;
        StringBuilder message = StringBuilders.of("onAdFailedToLoad: ");
        message.append(error.b);
        Log.d("LOG_TAG", message.toString());
    }

    @Override
    public final void onAdLoaded(Object obj) {
        g3.a_2 appOpenAd = (g3.a_2) obj;

        this.manager.ad = appOpenAd;
        this.manager.isLoadingAd = false;
        // Stamped on completion, so the four hours in isAdAvailable count from when loading
        // finished.
        this.manager.loadTime = new Date().getTime();
        Log.d("LOG_TAG", "onAdLoaded.");
    }


    public OpenAdLoadCallback(MyApplication.AppOpenAdManager appOpenAdManager) {
        super();

        this.manager = appOpenAdManager;
    }
}

/*
 * Initializes the ad SDKs, shared singletons and first-run preferences, then shows an app-open ad
 * each time the process comes to the foreground. Activity callbacks record the last started
 * activity, and onMoveToForeground uses it to show the cached ad or to start loading one.
 * AppOpenAdManager holds that ad and its flags, which the load and display callbacks update.
 */
package com.belraren.wifiautoconnect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import base.AppInitializer;
import base.BaseApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belraren.wifiautoconnect.activity.SplashActivity;
import com.infyom.adssdk.AdsAccountProvider;
import com.infyom.adssdk.Constants;

import java.util.Date;

import prefs.PrefsStore;

public class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static so the load and display callbacks share one cache; it stays null until onCreate runs.
     */
    public static AppOpenAdManager appOpenAdManager;
    /**
     * The last activity started outside an ad display, and the target for showing and loading open
     * ads.
     */
    public Activity currentActivity;
    public static MyApplication instance;

    public PrefsStore settings;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // An activity started while an open ad is on screen is not recorded, so the previously
        // recorded activity is kept.
        if (appOpenAdManager.isShowingAd) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    public static AdsAccountProvider adsAccountProvider;

    @Override
    public final void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        MobileAds.initialize(this, new InitializationListener());
        // Both registrations use this object: the activity callbacks track currentActivity, and
        // the process observer calls onMoveToForeground on each ON_START.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Set the default mode to 1 and re-apply it on every delegate that is still alive.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AudienceNetworkAds.initialize(this);
        adsAccountProvider = new AdsAccountProvider(this);
        appOpenAdManager = new AppOpenAdManager();
        instance = this;
        settings = new PrefsStore(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Stores an off time of 23:00, an on time of 06:00 and a TIME_SCREEN_OFF of 10 once;
        // putInt takes the value first and the key second.
        if (!settings.getBoolean("IS_INIT_FIRST_RUN")) {
            settings.putInt(23, "HOUR_OFF");
            settings.putInt(0, "MINUTE_OFF");
            settings.putInt(6, "HOUR_ON");
            settings.putInt(0, "MINUTE_ON");
            settings.putInt(10, "TIME_SCREEN_OFF");
            settings.putBoolean("IS_INIT_FIRST_RUN",true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Activity activity = currentActivity;
        // No ad is shown or loaded over the splash screen or while Constants.isAdShowing is set.
        if (!(activity instanceof SplashActivity) && !Constants.isAdShowing) {

            AppOpenAdManager manager = appOpenAdManager;
            AdCallbackImpl callback = new AdCallbackImpl();
            if (manager.isShowingAd) {
                Log.d("LOG_TAG", "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                Log.d("LOG_TAG", "The app open ad is not ready yet.");
                manager.loadAd(activity);
            } else {
                Log.d("LOG_TAG", "Will show ad.");
                manager.ad.setFullScreenContentCallback(new OpenAdFullScreenCallback(manager, callback, activity));
                // Set before show so that onActivityStarted ignores activities started during the
                // ad; OpenAdFullScreenCallback clears it on dismiss or failure.
                manager.isShowingAd = true;
                manager.ad.show(activity);
            }
        }

    }

    public static final class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        public final void loadAd(Activity activity) {
            // Returns early while a load is in flight or a fresh ad is cached, so at most one
            // request is outstanding.
            if (this.isLoadingAd || isAdAvailable()) {
                return;
            }
            this.isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            String adUnitId = MyApplication.adsAccountProvider.getOpenAds();
            OpenAdLoadCallback loadCallback = new OpenAdLoadCallback(this);
            if (activity == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            AppOpenAd.load(activity, adUnitId, request, loadCallback);

        }


        // A loaded ad stays usable for four hours.
        public final boolean isAdAvailable() {
            // The limit is 4 × 3600 × 1000 ms; an ad loaded at 10:00 is available at 13:59 but not
            // at 14:00, since the test is strict.
            return this.ad != null && new Date().getTime() - this.loadTime < 14400000;
        }

    }

    /**
     * Declares no methods; AdCallbackImpl implements it and is passed into
     * OpenAdFullScreenCallback.
     */
    public interface AdCallback {
    }
}

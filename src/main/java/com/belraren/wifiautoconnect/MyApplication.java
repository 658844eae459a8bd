package com.belraren.wifiautoconnect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import base.AppInitializer;
import base.BaseApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.belraren.wifiautoconnect.activity.SplashActivity;
import com.infyom.adssdk.AdsAccountProvider;
import com.infyom.adssdk.Constants;

import f.e_2;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;

import m3.a4_2;
import m3.f_2;
import m3.g4_2;
import m3.h2_2;
import m3.k0_2;
import m3.m_2;
import m3.o_2;
import m3.p;
import m3.z3_2;

import n4.aa0;
import n4.f10;
import n4.hm;
import n4.ir;
import n4.qs;
import n4.s90;
import n4.xq;

import prefs.PrefsStore;

public class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static AppOpenAdManager appOpenAdManager;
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
        // While an ad is showing, newly started activities are not recorded, so currentActivity
        // keeps the screen the ad was shown over.
        if (appOpenAdManager.isShowingAd) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    public static AdsAccountProvider adsAccountProvider;

    /**
     * Lifecycle callbacks are registered before appOpenAdManager is assigned; this works because
     * activities only start after Application.onCreate returns.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        e.c_2.a(this, new InitializationListener());
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.p.m.a((LifecycleObserver) this);
        // Set the default mode to 1 and re-apply it on every delegate that is still alive.
        if (e_2.i != 1) {
            e_2.i = 1;
            synchronized (e_2.o) {
                Iterator<WeakReference<e_2>> iterator = e_2.n.iterator();
                while (iterator.hasNext()) {
                    e_2 delegate = iterator.next().get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
        AudienceNetworkAds.initialize(this);
        adsAccountProvider = new AdsAccountProvider(this);
        appOpenAdManager = new AppOpenAdManager();
        instance = this;
        settings = new PrefsStore(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Defaults are written only until the flag is stored, so later launches keep any values
        // changed since.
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
        // No app open ad over the splash screen, or while the ads SDK reports another ad showing.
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
                // The callback is attached before show so that dismissal or failure clears the ad
                // and the showing flag. The flag is set before show so that onActivityStarted
                // ignores activities started during the ad.
                manager.ad.c(new OpenAdFullScreenCallback(manager, callback, activity));
                manager.isShowingAd = true;
                manager.ad.d(activity);
            }
        }

    }

    /**
     * Holds at most one loaded ad. isLoadingAd and isShowingAd prevent duplicate loads and shows,
     * and loadTime is set by OpenAdLoadCallback.
     */
    public static final class AppOpenAdManager {
        public g3.a_2 ad = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        public final void loadAd(Activity activity) {
            // A call made while a load is in flight, or while a fresh ad is cached, is dropped.
            if (this.isLoadingAd || isAdAvailable()) {
                return;
            }
            // Set before the request starts; OpenAdLoadCallback clears it on success or failure.
            this.isLoadingAd = true;
            f3.a_2.a_3 builder = new f3.a_2.a_3();
            f3.a_2 request = new f3.a_2(builder);
            String adUnitId = MyApplication.adsAccountProvider.getOpenAds();
            OpenAdLoadCallback loadCallback = new OpenAdLoadCallback(this);
            if (activity == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            f4.l_2.e(adUnitId, "adUnitId cannot be null.");
            f4.l_2.b("#008 Must be called on the main UI thread.");
            ir.b(activity);
            // When both flags read true, the load runs on an executor and this method returns;
            // otherwise it runs inline below.
            if ((Boolean) qs.d.d()) {
                xq flag = ir.Z7;
                if ((Boolean) p.d.c.a(flag)) {
                    s90.b.execute(new g3.b_2(activity, adUnitId, request, loadCallback));
                    return;
                }
            }
            h2_2 requestData = request.a;
            f10 adapterFactory = new f10();
            try {
                a4_2 spec = a4_2.c();
                m_2 factory = o_2.f.b;
                k0_2 loader = (k0_2) new f_2(factory, activity, spec, adUnitId, adapterFactory).d(activity, false);
                g4_2 options = new g4_2(1);
                if (loader != null) {
                    loader.F1(options);
                    loader.u3(new hm(loadCallback, adUnitId));
                    loader.X2(z3_2.a(activity, requestData));
                }
            } catch (RemoteException ex) {
                aa0.i("#007 Could not call remote method.", ex);
            }

        }


        // A loaded ad stays usable for four hours.
        public final boolean isAdAvailable() {
            // The comparison is strict: an ad exactly 14400000 ms old already counts as expired.
            return this.ad != null && new Date().getTime() - this.loadTime < 14400000;
        }

    }

    public interface AdCallback {
    }
}

// Stand-in for the InfyOm ads SDK's entry point (com.infyom.adssdk.InfyOmAds): shows no ads.
package com.infyom.adssdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.infyom.adssdk.aditerface.Interstitial;

public final class InfyOmAds {

    public enum AdTemplate { NATIVE_50, NATIVE_300 }

    public static void initializeAds(Context context) {
    }

    public static void initDefaultValue() {
    }

    /** Shows no banner: the container stays empty. */
    public static void showBanner(Activity activity, ViewGroup container, int position) {
    }

    /** Shows no native ad: the container stays empty. */
    public static void showNative(Activity activity, ViewGroup container, View space, int position, AdTemplate template) {
    }

    /** Shows no interstitial and reports it closed at once, so the caller's navigation goes on. */
    public static void showInterstitial(int position, Activity activity, Interstitial listener) {
        Log.d("InfyOmAds", "showInterstitial " + position);
        listener.onAdClose(true);
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

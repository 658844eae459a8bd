// Stand-in for the InfyOm ads SDK's AdsAccountProvider: keeps the ad ids in SharedPreferences.
package com.infyom.adssdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdsAccountProvider {
    private final SharedPreferences prefs;

    public AdsAccountProvider(Context context) {
        prefs = context.getSharedPreferences("ads_account", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getOpenAds() {
        return prefs.getString("open_ads", null);
    }

    public int getSplashAds() {
        return prefs.getInt("splash_ads", 0);
    }

    public void setSplashAds(int value) {
        prefs.edit().putInt("splash_ads", value).apply();
    }

    public void setAdsTime(int value) {
        prefs.edit().putInt("ads_time", value).apply();
    }

    public void setOpenAds(String id) { put("open_ads", id); }
    public void setBannerAds1(String id) { put("banner_ads_1", id); }
    public void setBannerAds2(String id) { put("banner_ads_2", id); }
    public void setBannerAds3(String id) { put("banner_ads_3", id); }
    public void setInterAds1(String id) { put("inter_ads_1", id); }
    public void setInterAds2(String id) { put("inter_ads_2", id); }
    public void setInterAds3(String id) { put("inter_ads_3", id); }
    public void setNativeAds1(String id) { put("native_ads_1", id); }
    public void setNativeAds2(String id) { put("native_ads_2", id); }
    public void setNativeAds3(String id) { put("native_ads_3", id); }
    public void setFbBannerAds(String id) { put("fb_banner_ads", id); }
    public void setFbNativeAds(String id) { put("fb_native_ads", id); }
    public void setFbInterAds(String id) { put("fb_inter_ads", id); }
    public void setAdsType(String type) { put("ads_type", type); }
    public void setFirstAdsType(String type) { put("first_ads_type", type); }
    public void setSecondAdsType(String type) { put("second_ads_type", type); }
    public void setThirdAdsType(String type) { put("third_ads_type", type); }
}

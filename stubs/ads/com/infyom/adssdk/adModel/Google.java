// Stand-in for the InfyOm ads SDK's Google ad ids (Gson model).
package com.infyom.adssdk.adModel;

import com.google.gson.annotations.SerializedName;

public class Google {
    private String appId;
    private String appIdSecond;
    private String appIdThird;
    private String appOpen;
    private String banner;
    private String bannerSecond;
    private String bannerThird;
    private String interstitial;
    private String interstitialSecond;
    private String interstitialThird;
    @SerializedName("native")
    private String nativeId;
    private String nativeSecond;
    private String nativeThird;
    private Integer placeAdd;
    private Integer displayTime;

    public String getAppId() { return appId; }
    public String getAppIdSecond() { return appIdSecond; }
    public String getAppIdThird() { return appIdThird; }
    public String getAppOpen() { return appOpen; }
    public String getBanner() { return banner; }
    public String getBannerSecond() { return bannerSecond; }
    public String getBannerThird() { return bannerThird; }
    public String getInterstitial() { return interstitial; }
    public String getInterstitialSecond() { return interstitialSecond; }
    public String getInterstitialThird() { return interstitialThird; }
    public String getNative() { return nativeId; }
    public String getNativeSecond() { return nativeSecond; }
    public String getNativeThird() { return nativeThird; }
    public Integer getPlaceAdd() { return placeAdd; }
    public Integer getDisplayTime() { return displayTime; }
}

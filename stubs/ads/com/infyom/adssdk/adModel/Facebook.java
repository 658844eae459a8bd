// Stand-in for the InfyOm ads SDK's Facebook ad ids (Gson model).
package com.infyom.adssdk.adModel;

import com.google.gson.annotations.SerializedName;

public class Facebook {
    private String banner;
    private String interstitial;
    @SerializedName("native")
    private String nativeId;

    public String getBanner() { return banner; }
    public String getInterstitial() { return interstitial; }
    public String getNative() { return nativeId; }
}

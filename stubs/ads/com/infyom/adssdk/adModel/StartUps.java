// Stand-in for the InfyOm ads SDK's ads-type entry (Gson model).
package com.infyom.adssdk.adModel;

public class StartUps {
    private String appId;

    public String getAppId() { return appId; }
}

// Stand-in for the InfyOm ads SDK's ad-config entry (Gson model).
package com.infyom.adssdk.adModel;

public class Datum {
    private Google google;
    private Facebook facebook;
    private StartUps startUps;

    public Google getGoogle() { return google; }
    public Facebook getFacebook() { return facebook; }
    public StartUps getStartUps() { return startUps; }
}

// Stand-in for the InfyOm ads SDK's interstitial listener.
package com.infyom.adssdk.aditerface;

public interface Interstitial {
    void onAdClose(boolean status);
}

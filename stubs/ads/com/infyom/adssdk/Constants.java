// Stand-in for the InfyOm ads SDK's Constants: whether one of its ads is on screen (never, here).
package com.infyom.adssdk;

public final class Constants {
    public static boolean isAdShowing = false;
}

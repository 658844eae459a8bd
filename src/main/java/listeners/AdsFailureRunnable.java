package listeners;

import com.belraren.wifiautoconnect.activity.SplashActivity;

/**
 * Runs when the ad-config request fails: the splash goes on without ad ids.
 */
public final class AdsFailureRunnable implements Runnable {
    public final SplashActivity activity;

    public AdsFailureRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.HomeScreen();
    }
}

package listeners;

import com.belraren.wifiautoconnect.activity.SplashActivity;

/**
 * Runs when the ad-config answer has no body: the splash goes on without ad ids.
 */
public final class AdsEmptyRunnable implements Runnable {
    public final SplashActivity activity;

    public AdsEmptyRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.HomeScreen();
    }
}

// Stand-in for Google Mobile Ads' AppOpenAd: loads at once, and "shows" by reporting shown, then dismissed.
package g3;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private e3.k_2 callback;

    /** Hands the load callback a new ad at once. */
    public static void load(Context context, String adUnitId, f3.a_2 request, a_3 loadCallback) {
        loadCallback.onAdLoaded(new a_2());
    }

    public void c(e3.k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    public abstract static class a_3 {
        public abstract void onAdLoaded(Object ad);

        public abstract void onAdFailedToLoad(e3.l_2 error);
    }
}

// Stand-in for Google Mobile Ads' MobileAds (initialize): reports an initialisation status at once.
package e;

import android.content.Context;

public final class c_2 {
    public static void a(Context context, k3.b_2 listener) {
        listener.a(new k3.a_2());
    }
}

package base;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

/**
 * Starts the process lifecycle as its content provider would; the manifest declares no such
 * provider, so MyApplication.onCreate calls this before it observes ProcessLifecycleOwner.
 */
public final class AppInitializer {
    public static void init(Context context) {
        new ProcessLifecycleOwnerInitializer().attachInfo(context, null);
    }
}

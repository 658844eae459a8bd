package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store: the auto Wi-Fi rules, their times and the service switch.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences("settings", 0);
    }

    public final boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    // The value comes first and the key second.
    public final void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }
}

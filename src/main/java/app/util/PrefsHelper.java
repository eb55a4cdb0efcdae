package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across runs, a String or a Long, as the default or the value given says. The service
 * hands it its context in onCreate.
 */
public class PrefsHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }

    public static void putValue(String key, Object value) {
        if (value instanceof Long) {
            prefs.edit().putLong(key, (Long) value).apply();
        } else {
            prefs.edit().putString(key, (String) value).apply();
        }
    }
}

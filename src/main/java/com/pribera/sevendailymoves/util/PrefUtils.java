package com.pribera.sevendailymoves.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Default SharedPreferences, the store the preference screen writes. */
public final class PrefUtils {
    private PrefUtils() {}

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static Object get(Context context, String key) {
        return prefs(context).getAll().get(key);
    }

    public static boolean getBoolean(Context context, String key) {
        Object v = get(context, key);
        return v instanceof Boolean ? (Boolean) v : v instanceof String && Boolean.parseBoolean((String) v);
    }

    public static long getLong(Context context, String key) {
        Object v = get(context, key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v instanceof String ? Long.parseLong(((String) v).trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Context context, String key) {
        Object v = get(context, key);
        return v == null ? null : String.valueOf(v);
    }

    public static void set(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}

/*
 * Typed getters and setters over the default SharedPreferences with fixed defaults for an absent
 * key: false, 0 and null.
 */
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

    public static boolean getBoolean(Context context, String key) {
        // A key stored under another type makes the SharedPreferences getters throw
        // ClassCastException, so each key is read with the type it was written with.
        return prefs(context).getBoolean(key, false);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void set(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}

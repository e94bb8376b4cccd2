/*
 * Builds prefixed log tags cut to 23 characters, the tag length limit on older Android releases.
 */
package com.pribera.sevendailymoves.util;

import android.util.Log;

public final class LogUtils {
    private static final String PREFIX = "7dm_";
    private static final int MAX_TAG_LENGTH = 23;

    private LogUtils() {}

    public static String makeLogTag(Class<?> cls) {
        String tag = PREFIX + cls.getSimpleName();
        // For example, '7dm_GridSpacingItemDecoration' (29 characters) is cut to its first 23.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static void LOGD(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Reads the screen density from an Activity's default display and maps the five standard density
 * values to an enum whose strings are the matching density bucket names, such as "xhdpi". Contexts
 * that are not Activities and unlisted densities both end up as HDPI.
 */
package com.pribera.sevendailymoves.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class UiUtils {

    public enum DeviceType {
        XXXHDPI("xxxhdpi"), XXHDPI("xxhdpi"), XHDPI("xhdpi"), HDPI("hdpi"), MDPI("mdpi");

        private String mType;

        private DeviceType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }

    public static int getScreenDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The fallback when no Activity is available to measure; it maps to HDPI.
        int dpi = DisplayMetrics.DENSITY_HIGH;
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // densityDpi is the display's dots-per-inch bucket value, for example 320 for
            // DENSITY_XHIGH.
            dpi = dm.densityDpi;
        }
        return dpi;
    }

    public static DeviceType getDeviceType(Context context) {
        // HDPI is the result for any density not listed below, for example 420 or 560 dpi, because
        // the switch only matches exact constants.
        DeviceType deviceType = DeviceType.HDPI;
        int dpi = getScreenDensity(context);
        switch (dpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                deviceType = DeviceType.MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                deviceType = DeviceType.HDPI;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                deviceType = DeviceType.XHDPI;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                deviceType = DeviceType.XXHDPI;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                deviceType = DeviceType.XXXHDPI;
                break;
        }
        return deviceType;
    }

}

/*
 * Checks a runtime permission and requests it when it is missing, then reads the grant results
 * delivered to the activity's permission callback.
 */
package com.pribera.sevendailymoves.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {}

    /** True when granted; otherwise asks for it (result arrives with requestCode) and returns false. */
    public static boolean allow(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean onPermissionsResult(int[] grantResults) {
        // An empty result array, which the platform delivers when the request is interrupted,
        // counts as denied. Otherwise every entry must be granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

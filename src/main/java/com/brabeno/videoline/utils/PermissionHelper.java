/*
 * Reads Android permission state: two overloads treat a map value of 0 as not denied, and one
 * checks whether a single permission is granted in a context.
 */
package com.brabeno.videoline.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.Map;

public class PermissionHelper {


    /**
     * Returns true only if every permission in the array maps to 0; entries not in the array are
     * ignored. An empty array gives true.
     */
    public static boolean checkIsAskPermissionState(Map<String, Integer> permissionsCount, String[] permissionArray) {
        for (int i = 0; i < permissionArray.length; i++) {
            // A permission missing from the map yields null, and unboxing it throws
            // NullPointerException.
            int count = permissionsCount.get(permissionArray[i]);
            if (count != 0) {
                // 被拒绝
                return false;
            }
        }
        return true;
    }

    /**
     * Checks every value in the map, so an empty map gives true.
     */
    public static boolean checkIsAskPermissionState(Map<String, Integer> permissionsCount) {
        for (int count : permissionsCount.values()) {
            if (count != 0) {
                // 被拒绝
                return false;
            }
        }
        return true;
    }

    public static boolean checkIsAskPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}

// Stand-in for blankj AndroidUtilCode 1.x (com.blankj:utilcode, support-library era, not served by Maven Central): only the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

/** Logs through android.util.Log under the tag "LogUtils", or the tag given first. */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object contents) {
        Log.d(TAG, String.valueOf(contents));
    }

    public static void d(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void i(Object contents) {
        Log.i(TAG, String.valueOf(contents));
    }

    public static void i(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    public static void e(Object contents) {
        Log.e(TAG, String.valueOf(contents));
    }

    public static void e(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(content);
        }
        return sb.toString();
    }
}

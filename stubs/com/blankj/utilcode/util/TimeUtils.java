// Stand-in for blankj AndroidUtilCode 1.x (com.blankj:utilcode, support-library era, not served by Maven Central): only the members this app calls.
package com.blankj.utilcode.util;

import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Seconds as a countdown "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String countTimer(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}

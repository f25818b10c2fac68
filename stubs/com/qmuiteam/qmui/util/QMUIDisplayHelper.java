// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui, support-library era, not served by Maven Central): only the members this app calls.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /** Height the system navigation bar takes from the screen (full height minus usable height). */
    public static int getNavMenuHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    /** The navigation bar height when the bar takes room on screen, else 0. */
    public static int getNavigationBarHeightIfRoom(Context context) {
        return getNavMenuHeight(context) > 0 ? getSystemDimen(context, "navigation_bar_height") : 0;
    }
}

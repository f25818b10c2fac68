// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served by Maven Central): only the members this app calls.
package com.superluo.textbannerlibrary.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

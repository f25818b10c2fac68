/*
 * Resizes the first child of an activity's content frame to the height of the window's visible
 * area on every global layout, so the content shrinks when the soft keyboard covers part of the
 * screen. assistActivity is called once, after the content view is set; the registered listener
 * keeps the helper alive.
 */
package com.brabeno.videoline.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，内容区域高度随可见区域调整
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content must already be set; otherwise the child is null and the next line throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Example: a visible frame with top 0 and bottom 1200 gives 1200. The first pass always
        // resizes, because the previous height starts at 0.
        int usableHeightNow = r.bottom - r.top;
        // Skipping equal heights avoids calling requestLayout on every pass, which would itself
        // trigger another global layout.
        if (usableHeightNow != usableHeightPrevious) {
            mChildOfContent.getLayoutParams().height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

/*
 * Fades the background of a view placed over a ViewPager in a CoordinatorLayout, driven by the
 * pager's vertical position.
 */
package com.brabeno.videoline.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RelativeLayoutViewBehavior extends CoordinatorLayout.Behavior<View> {

    private float deltaY;
    private Context mContext;

    public RelativeLayoutViewBehavior() {
        super();
    }

    public RelativeLayoutViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first gap between the pager's top and the child's height becomes the full-range
        // reference; while that gap is 0, it is taken again on each call.
        if (deltaY == 0) {
            deltaY = dependency.getY() - child.getHeight();
        }

        int alpha = 255 - Math.round((dependency.getY() - child.getHeight()) / deltaY * 255);
        // Alpha grows as the gap shrinks: with deltaY 400, a gap of 200 gives 255 - round(127.5) =
        // 127, and any value above 200 is forced to fully opaque 255.
        if (alpha <= 200) {
            child.getBackground().setAlpha(alpha);
        } else {
            child.getBackground().setAlpha(255);
        }

        return true;
    }
}

/*
 * Slides a QMUITabSegment upward once a ViewPager below it in a CoordinatorLayout rises past the
 * segment's height, and leaves it in place while the pager stays lower.
 */
package com.brabeno.videoline.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ViewPageTitleBehavior extends CoordinatorLayout.Behavior<QMUITabSegment> {

    private float deltaY;
    private Context mContext;

    public ViewPageTitleBehavior() {
        super();
    }

    public ViewPageTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, QMUITabSegment child, View dependency) {
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, QMUITabSegment child, View dependency) {
        // The first measured gap is kept as the reference range; while it is still 0, it is
        // measured again on each call.
        if (deltaY == 0) {
            deltaY = dependency.getY() - child.getHeight();
        }

        float distance = dependency.getY() - child.getHeight();
        // only a negative distance moves the title
        if (!(distance < 0)) distance = 0;

        // Translation is the gap's share of that range times the child height: with deltaY 300,
        // height 100 and distance -60, the ratio is -0.2 and the title moves up 20 px.
        float yRatio = distance / deltaY;
        float y = yRatio * child.getHeight();
        child.setTranslationY(y);

        return true;
    }
}

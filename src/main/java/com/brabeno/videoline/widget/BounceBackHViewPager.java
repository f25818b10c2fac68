/*
 * Tracks one horizontal gesture with mStartX and isPulling. onInterceptTouchEvent takes the
 * gesture from children once it passes the touch slop toward a page that does not exist.
 * onTouchEvent then shifts the whole view by translationX instead of scrolling pages. Lifting or
 * cancelling animates the offset back to zero over 200 ms. Any other gesture gets normal ViewPager
 * handling.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A horizontal ViewPager. A gesture that starts by pulling past the first or the last page moves
 * the pager a little with the finger and bounces back when it is lifted.
 */
public class BounceBackHViewPager extends ViewPager {
    private float mStartX;
    private boolean isPulling;
    private int mTouchSlop;

    public BounceBackHViewPager(Context context) {
        this(context, null);
    }

    public BounceBackHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the edge glow off, the translation is the only over-pull cue.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isPastEdge(float distance) {
        // With no adapter or no pages, neither edge counts.
        if (getAdapter() == null || getAdapter().getCount() == 0) return false;
        // A positive distance (finger moving right) on the first page, or a negative one on the
        // last page, pulls toward a page that does not exist.
        return (distance > 0 && getCurrentItem() == 0)
                || (distance < 0 && getCurrentItem() == getAdapter().getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = ev.getX();
            isPulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float distance = ev.getX() - mStartX;
            if (Math.abs(distance) > mTouchSlop && isPastEdge(distance)) {
                isPulling = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getX() - mStartX;
                // A pull starts only while the pager rests exactly on its page. For example, item
                // 2 of a 1080 px pager with no margin must sit at scrollX 2160, so a half-finished
                // page swipe is not turned into a bounce.
                if (!isPulling && getScrollX() == getCurrentItem() * (getWidth() + getPageMargin())
                        && Math.abs(distance) > mTouchSlop && isPastEdge(distance)) {
                    isPulling = true;
                }
                if (isPulling) {
                    // Follows the pull one third of the way, and never past the resting place.
                    setTranslationX(isPastEdge(distance) ? distance / 3 : 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    // Returning true consumes the release, so ViewPager does not also settle a
                    // page.
                    animate().translationX(0).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

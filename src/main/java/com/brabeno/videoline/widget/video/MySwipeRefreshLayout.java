/*
 * Restricts when the pull-to-refresh drag starts, using page positions that the caller reports
 * through setPageIndex. A downward drag is intercepted only if no refresh is running and the child
 * cannot scroll up. Even then it also needs either scrollUpIndex or pageIndex to be 0 while
 * pageIndex is under pageCount, or pageIndex to be exactly pageCount past scrollUpIndex.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private int pageCount = 10;
    private int pageIndex;
    private int scrollUpIndex;
    private float startY;
    private float startX;
    private boolean isScrollUp;
    private boolean mIsDragger;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // super runs first so the base layout keeps tracking the gesture even when this method
        // returns false.
        super.onInterceptTouchEvent(event);
        if (isRefreshing()) {
            return false;
        }
        if (canChildScrollUp()) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    startX = event.getX();
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distanceY = event.getY() - startY;
                    Log.e("test", "distanceY" + distanceY);
                    // isScrollUp records whether the last move went downward on screen, and
                    // setPageIndex reads it.
                    if (distanceY > 0) {
                        isScrollUp = true;
                    } else {
                        isScrollUp = false;
                    }
                    if (pageIndex < pageCount) {
                        if ((scrollUpIndex == 0 || pageIndex == 0) && distanceY > 0) {
                            mIsDragger = true;
                        }
                    } else if (pageIndex - scrollUpIndex == pageCount && distanceY > 0) {
                        mIsDragger = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsDragger = false;
                    break;
                default:
                    break;
            }
        }
        return mIsDragger;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        Log.e("test", "onTouchEvent" + onTouchEvent);
        return onTouchEvent;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        // After a downward move only scrollUpIndex follows the new index; otherwise pageIndex only
        // ever grows and scrollUpIndex is synced to it.
        if (this.isScrollUp) {
            this.scrollUpIndex = pageIndex;
        } else if (this.pageIndex <= pageIndex) {
            this.pageIndex = pageIndex;
            this.scrollUpIndex = pageIndex;
        }
    }

    public void reset() {
        this.pageIndex = 0;
        this.scrollUpIndex = pageIndex;
    }
}

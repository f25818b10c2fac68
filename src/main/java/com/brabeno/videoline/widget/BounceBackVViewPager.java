package com.brabeno.videoline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.brabeno.videoline.widget.custom.VerticalViewPager;

/**
 * The vertical video pager. A gesture that starts by pulling up on the last page drags the pager a
 * little and lets it bounce back; a pull of at least a tenth of its height then asks the listener
 * for more videos, or reports the final position once the list has ended. setLoading marks a load
 * already under way (so no second one starts); setLoadMoreEnd ends any load and says whether the
 * list ended.
 */
public class BounceBackVViewPager extends VerticalViewPager {
    private LoadMoreListener mLoadMoreListener;
    private boolean isLoading;
    private boolean isLoadMoreEnd;
    private float mStartY;
    private boolean isPulling;
    private int mTouchSlop;

    public BounceBackVViewPager(Context context) {
        this(context, null);
    }

    public BounceBackVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoadMoreEnd(boolean loadMoreEnd) {
        isLoadMoreEnd = loadMoreEnd;
        isLoading = false;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.stopLoading();
        }
    }

    public void setCurItem(int position) {
        setCurrentItem(position, false);
    }

    private boolean isLastPage() {
        return getAdapter() != null && getAdapter().getCount() > 0
                && getCurrentItem() == getAdapter().getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
            isPulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isLastPage() && mStartY - ev.getY() > mTouchSlop) {
            // A gesture that starts by pulling up on the last page is the bounce's, not a child's.
            isPulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPulling && isLastPage() && mStartY - ev.getY() > mTouchSlop) {
                    isPulling = true;
                }
                if (isPulling) {
                    setTranslationY(-Math.max(0, mStartY - ev.getY()) / 3);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    animate().translationY(0).setDuration(200).start();
                    if (ev.getAction() == MotionEvent.ACTION_UP && mStartY - ev.getY() >= getHeight() / 10) {
                        onPulledPastEnd();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onPulledPastEnd() {
        if (mLoadMoreListener == null) return;
        if (isLoadMoreEnd) {
            mLoadMoreListener.finalPosition();
        } else if (!isLoading) {
            isLoading = true;
            mLoadMoreListener.startLoading();
            mLoadMoreListener.loadMore();
        }
    }

    public interface LoadMoreListener {
        void loadMore();

        void startLoading();

        void stopLoading();

        void finalPosition();
    }
}

/*
 * Debounces clicks: a click more than timeInterval ms after the last accepted one goes to
 * onSingleClick, otherwise to onFastClick, a no-op unless overridden.
 */
package com.brabeno.videoline.inter;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 防止重复点击
 */
public abstract class OnClickListener implements View.OnClickListener, IClickListener  {

    private long timeInterval = 1000;
    private long mLastClickTime;

    public OnClickListener() {
    }

    //默认1s点击阈值
    public OnClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        // Being offline only shows a toast; the click is still handled below.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("当前网络不可用");
        }
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > timeInterval) {
            onSingleClick();
            // Only accepted clicks move the mark: with 1000 ms, taps at 0, 600 and 1100 ms accept
            // 0 and 1100, and a gap of exactly 1000 counts as fast.
            mLastClickTime = nowTime;
        } else {
            onFastClick();
        }
    }

    /**
     * 快速点击
     */
    @Override
    public void onFastClick() {

    }

}

/*
 * Shows a caller-supplied view in a transparent popup placed to the left of an anchor view and
 * centred vertically on it, and a tap outside closes it.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brabeno.videoline.R;

public class TipsPopWindow extends PopupWindow {

    private Activity mActivity;
    private View mBaseView;

    public TipsPopWindow(Activity activity, View baseView) {
        super();
        mActivity = activity;
        mBaseView = baseView;
        setContentView(mBaseView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
        //设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
    }

    public void showWindowAtLeft(View v) {
        // Measuring with spec 0 (UNSPECIFIED) gives the content its natural size before it is
        // shown, which the position math needs.
        mBaseView.measure(0, 0);
        int contentWidth = mBaseView.getMeasuredWidth();
        int contentHeight = mBaseView.getMeasuredHeight();

        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        // Places the popup's right edge at the anchor's left edge. For an anchor at (500, 300)
        // that is 100 tall and content 200 by 60, the result is x = 300 and y = 300 + 50 − 30 =
        // 320.
        int xPos = viewLocation[0] - contentWidth;
        int yPos = viewLocation[1] + v.getHeight() / 2 - contentHeight / 2;
        showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);
    }

}

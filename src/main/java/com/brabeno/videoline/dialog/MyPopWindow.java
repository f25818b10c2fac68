/*
 * Wraps PopupWindow with three constructors that differ only in how width, height and animation
 * are chosen; each sets a transparent background, outside-touch dismissal and focus. Each
 * showAsDropDown override dims the host activity's window to 70% opacity and installs a dismiss
 * listener that restores full opacity. mContext must therefore be an Activity, or the cast fails.
 * Showing through showAtLocation skips this dimming.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brabeno.videoline.R;

public class MyPopWindow extends PopupWindow {
    private Context mContext;

    public MyPopWindow(Context mContext, int width,int height, View mMenuView, int style) {
        this.mContext = mContext;
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        if (height > 0) {
            this.setHeight(height);
        } else {
            // Any height of zero or below falls back to WRAP_CONTENT, including MATCH_PARENT (-1),
            // so a full-height popup cannot be requested through this parameter.
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A non-null background is kept so that, together with setOutsideTouchable, touches
        // outside the popup can dismiss it.
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(style);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
    }

    /**
     * Full-width variant using the platform input-method slide animation; height follows the same
     * fallback as the first constructor.
     */
    public MyPopWindow(Context context,int height,View mPopView) {
        this.mContext = context;
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        if (height > 0) {
            this.setHeight(height);
        } else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
    }

    /**
     * Height is always WRAP_CONTENT here, and the last int is used as the animation style.
     */
    public MyPopWindow(Context mContext, int clearCacheWidth, View clearCacheLayout, int clearCacheWindow) {
        this.mContext = mContext;
        // 设置弹出窗体的View
        setContentView(clearCacheLayout);
        // 设置弹出窗体的宽
        setWidth(clearCacheWidth);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(clearCacheWindow);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackgroundAlpha(0.7f, (Activity) mContext);
        // Replaces any dismiss listener the caller set before showing, since PopupWindow keeps
        // only one.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, (Activity) mContext);
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Forwards Gravity.END, so the popup aligns to the anchor's end edge instead of the
        // default start alignment.
        super.showAsDropDown(anchor, xoff, yoff, Gravity.END);
        setBackgroundAlpha(0.7f, (Activity) mContext);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, (Activity) mContext);
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundAlpha(0.7f, (Activity) mContext);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, (Activity) mContext);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades;
        // passing 1f restores it.
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);

    }

}

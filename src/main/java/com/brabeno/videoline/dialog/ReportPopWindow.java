/*
 * A popup menu anchored to the bottom of a BaseActivity. The constructor inflates the given layout
 * and sends clicks on each listed view id to the activity, which handles the menu actions.
 * showPopupWindow displays it and dims the activity window, and a dismiss listener restores full
 * brightness.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

public class ReportPopWindow extends PopupWindow {

    private View mMenuView;
    private BaseActivity mBaseActivity;
    private int[] mActionMenuIds;

    /**
     * Every id in actionMenuIds must exist in the layout, or setting its listener fails on a null
     * view.
     */
    public ReportPopWindow(BaseActivity baseActivity, int layoutId, int[] actionMenuIds) {
        this.mBaseActivity = baseActivity;
        this.mActionMenuIds = actionMenuIds;
        LayoutInflater inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutId, null);

        this.setContentView(mMenuView);
        setOnclickListener(mMenuView, mActionMenuIds);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //透明背景
        this.setBackgroundDrawable(new ColorDrawable(mBaseActivity.getResources().getColor(R.color.transparent)));
        //设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        this.setFocusable(false);
        // With a background drawable set, a touch outside the popup dismisses it, which also
        // triggers the brightness reset.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        update();
    }

    protected void setOnclickListener(View menuView,int[] idArray){
        // An empty array or missing view skips wiring entirely.
        if (idArray.length == 0 || menuView == null) return;
        for (int id : idArray) {
            menuView.findViewById(id).setOnClickListener(mBaseActivity);
        }
    }

    public void setBackgroundAlpha(float bgAlpha, Activity mContext) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

    public void showPopupWindow() {
        // Shown over the activity's decor view at bottom center; the window alpha drops to 0.7 and
        // returns to 1 only through the dismiss listener set just after.
        this.showAtLocation(mBaseActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.7f, mBaseActivity);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mBaseActivity);
            }
        });
    }

    /**
     * The id must name a TextView inside the inflated layout; resId is a string resource.
     */
    public void setText(int id, int resId) {
        TextView tv = mMenuView.findViewById(id);
        tv.setText(resId);
    }
}

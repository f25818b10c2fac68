/*
 * Bottom share popup with tv_wechat, tv_pyq and cancel buttons. showPopupWindow stores the url,
 * title and content, shows the popup at the bottom of the activity and dims the activity window. A
 * share tap hands the stored values to the matching ShareUtils method and dismisses. Dismissing
 * restores the window's full opacity.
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

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.utils.ShareUtils;

public class MammonSharePopWindow extends PopupWindow implements View.OnClickListener {


    private View mMenuView;

    private BaseActivity mBaseActivity;
    private Context mContext;

    public MammonSharePopWindow(Context context) {

        this.mContext = context;
        // The context must be a BaseActivity, or this cast throws. ShareUtils and the window
        // dimming both use it.
        mBaseActivity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_mammon_share_dialog, null);
        this.setContentView(mMenuView);

        mMenuView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_pyq).setOnClickListener(this);
        mMenuView.findViewById(R.id.cancel).setOnClickListener(this);


        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));

        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        this.update();


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_pyq:
                // Uses the values stored by the most recent showPopupWindow call; each call
                // overwrites them.
                ShareUtils.getInstance().sharePyq(mBaseActivity, mShareUrl, mShareTitle, mShareContent);
                dismiss();
                break;
            case R.id.tv_wechat:
                ShareUtils.getInstance().shareWechat(mBaseActivity, mShareUrl, mShareTitle, mShareContent);
                dismiss();
                break;
        }

    }

    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;

    public void showPopupWindow(String url, String title, String content) {

        // Stored before showing, so the share handlers read this call's values.
        mShareContent = content;
        mShareTitle = title;
        mShareUrl = url;
        showAtLocation(mBaseActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f, mBaseActivity);
        // Each show sets a new dismiss listener, which replaces the previous one and returns the
        // activity window from 0.7 to full opacity.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mBaseActivity);

            }
        });
    }


    /**
     * Writes the alpha into the activity window's attributes. setAttributes applies it, so at 0.7
     * everything under the popup is dimmed.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity mxContext) {
        Window window = mxContext.getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.alpha = bgAlpha;
        window.setAttributes(windowManager);

    }
}

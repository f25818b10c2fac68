/*
 * Bottom popup with a wheel picker that lists the titles of the given LiveTypeInfo items. The
 * constructor copies the titles, inflates the layout and wires the cancel and sure buttons.
 * showPopupWindow shows the popup at the bottom of the activity and dims the activity window until
 * it closes. Sure reports the picker's current position to the OnClickOkListener and then
 * dismisses; cancel only dismisses.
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
import com.brabeno.videoline.bean.info.LiveTypeInfo;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.widget.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class LiveTypePopWindow extends PopupWindow implements View.OnClickListener {


    private View mMenuView;

    private BaseActivity mContext;

    /**
     * Titles are kept in the same order as typeInfos, so a picker position indexes straight back
     * into that list. An empty list gives an empty wheel.
     */
    List<String> mData = new ArrayList<>();
    public WheelPicker picker;
    public OnClickOkListener mOnClickOkListener;

    public LiveTypePopWindow(BaseActivity activity, List<LiveTypeInfo>typeInfos) {


        super(activity);


        for (LiveTypeInfo typeInfo : typeInfos) {
            mData.add(typeInfo.getTitle());
        }


        mContext = activity;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_live_type_dialog, null);
        this.setContentView(mMenuView);


        picker = (WheelPicker) mMenuView.findViewById(R.id.picker);
        picker.setDataList(mData);


        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_sure).setOnClickListener(this);


        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(DisplayUtil.dip2px(mContext, 250));

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));

        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        this.update();


    }

    public void showPopupWindow() {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Alpha 0.7 applies to the whole activity window, so everything behind the popup fades.
        // The dismiss listener set below puts it back to 1.
        setBackgroundAlpha(0.7f, mContext);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mContext);

            }
        });
    }


    /**
     * Changes the alpha in the given activity's window attributes and writes them back. The change
     * takes effect only through setAttributes.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity mxContext) {
        Window window = mxContext.getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.alpha = bgAlpha;
        window.setAttributes(windowManager);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:

                // setOnClickOkListener must be called before sure is tapped, because this calls
                // the listener with no null check.
                mOnClickOkListener.onClick(picker
                        .getCurrentPosition());
                dismiss();
                break;

        }

    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        mOnClickOkListener = onClickOkListener;

    }

    public interface OnClickOkListener {
        void onClick(int position);
    }

}

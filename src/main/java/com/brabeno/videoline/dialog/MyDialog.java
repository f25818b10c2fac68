/*
 * Shows a dialog whose title, button labels, message and OK-enabled flag are collected through
 * chained setters and read only in onCreate, so they must be set before the first show; later
 * changes do not reach the views. The dialog handles clicks on both buttons itself and forwards
 * them to whichever listener is set, preferring the two-button OnClickListener over
 * OnlyOkClickListener for OK. It dismisses itself on every click except OK routed to the
 * two-button listener.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.brabeno.videoline.R;
import com.brabeno.videoline.utils.StringUtils;

public class MyDialog extends Dialog implements View.OnClickListener {
    /**
     * Consulted for OK only when no two-button OnClickListener is set; the dialog dismisses itself
     * after it runs.
     */
    public interface OnlyOkClickListener {
        void okOnClickListener();
    }

    /**
     * Takes priority over OnlyOkClickListener for OK; cancel clicks reach only this listener.
     */
    public interface OnClickListener {
        void okOnClickListener();

        void cancelOnClickListener();
    }

    private String title;
    private String ok;
    private String cancel;
    private String msg;
    private OnClickListener onClickListener;
    private OnlyOkClickListener onlyOkClickListener;
    private Context context;
    /**
     * When false, onCreate greys out the OK button and makes it unclickable; defaults to true.
     */
    private boolean isCanClickOk = true;

    public MyDialog setOnlyOkClickListener(OnlyOkClickListener onlyOkClickListener) {
        this.onlyOkClickListener = onlyOkClickListener;
        return this;
    }

    public MyDialog(Context context) {
        super(context, R.style.MyAlertMyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_withdraw_dialog);
        TextView ok = findViewById(R.id.ok);
        TextView title = findViewById(R.id.title);
        TextView cancel = findViewById(R.id.cancel);
        TextView content = findViewById(R.id.content);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A title or button whose text StringUtils.isNull flags is hidden with GONE rather than
        // shown blank, so leaving out setCancel gives a single-button dialog.
        if (StringUtils.isNull(getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(getTitle());
        }
        if (StringUtils.isNull(getOk())) {
            ok.setVisibility(View.GONE);
        } else {
            ok.setText(getOk());
        }
        if (StringUtils.isNull(getCancel())) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(getCancel());
        }
        content.setText(getMsg());
        // This runs after setOnClickListener because attaching a click listener makes a view
        // clickable again; reversing the order would re-enable OK.
        if (!isCanClickOk()) {
            ok.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_withraw_corner_solid));
            ok.setTextColor(context.getResources().getColor(R.color.white_gray));
            ok.setClickable(false);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Integer division comes first: on a 1080 px wide screen 1080 / 8 = 135, times 7 gives 945
        // px, and a 1081 px screen also gives 945.
        lp.width = (ScreenUtil.getScreenWidth(context) / 8) * 7; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public boolean isCanClickOk() {
        return isCanClickOk;
    }

    public MyDialog setCanClickOk(boolean canClickOk) {
        isCanClickOk = canClickOk;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle and only stores the text
     * for onCreate; the window title is left unchanged.
     */
    public MyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getOk() {
        return ok;
    }

    public MyDialog setOk(String ok) {
        this.ok = ok;
        return this;
    }

    public String getCancel() {
        return cancel;
    }

    public MyDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MyDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public MyDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With the two-button listener set, OK never reaches onlyOkClickListener and the method
        // returns before dismiss.
        if (v.getId() == R.id.ok) {
            if (getOnClickListener() != null) {
                // the full listener decides itself whether to dismiss
                getOnClickListener().okOnClickListener();
                return;
            } else {
                if (onlyOkClickListener != null) {
                    onlyOkClickListener.okOnClickListener();
                }
            }
        } else if (v.getId() == R.id.cancel) {
            // With no two-button listener, cancel simply falls through to dismiss.
            if (getOnClickListener() != null) {
                getOnClickListener().cancelOnClickListener();
            }
        }
        // Reached by every cancel click and by OK when it went to onlyOkClickListener or to no
        // listener.
        dismiss();
    }
}

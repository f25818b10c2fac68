/*
 * Shows a single-button notice from the dialog_back layout. The message is fixed at construction,
 * while the title, button text and button colour can change afterwards. The button passes the
 * dialog to the listener, which decides whether to dismiss it; with no listener the button just
 * dismisses it.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabeno.videoline.R;

/**
 * 单按钮提示对话框
 */
public class BackDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvCancel;
    private OnCancelClickListener onCancelClickListener;

    public BackDialog(Context context, String message) {
        super(context, R.style.MyAlertMyDialog);
        setContentView(R.layout.dialog_back);
        tvTitle = (TextView) findViewById(R.id.title);
        ((TextView) findViewById(R.id.message)).setText(message);
        tvCancel = (TextView) findViewById(R.id.no_btn);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.cancel(BackDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCancelString(String text) {
        tvCancel.setText(text);
    }

    /**
     * Takes a resolved colour int, as setTextColor does, not a colour resource id.
     */
    public void setCancelColor(int color) {
        tvCancel.setTextColor(color);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void cancel(BackDialog dialog);
    }
}

/*
 * Shows a styled loading dialog from the dialog_progress layout; its message is set at
 * construction and can be changed later through setMessage.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brabeno.videoline.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {
    private final TextView tvMessage;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.MyAlertMyDialog);
        setContentView(R.layout.dialog_progress);
        // The view is looked up before setMessage is called, because setMessage writes to it.
        tvMessage = (TextView) findViewById(R.id.tv_message);
        setMessage(message);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}

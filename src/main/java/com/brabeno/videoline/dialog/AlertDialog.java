/*
 * Builds a styled confirm dialog from the dialog_alert layout, with a title, an optional message,
 * an optional text input and a positive and a negative button. Callers set texts after
 * construction, reveal the input with setEditText and read it back with getEditText. Both buttons
 * go through onClick: with a listener set, the listener learns whether OK was pressed and must
 * dismiss the dialog itself; without one, either button just dismisses it.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabeno.videoline.R;

/**
 * 提示对话框：标题、内容（或输入框）、确定和取消
 */
public class AlertDialog extends Dialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final EditText etInput;
    private final TextView tvPositive;
    private final TextView tvNegative;
    private OnDialogButtonClickListener listener;

    public AlertDialog(Context context) {
        // The views are looked up right after setContentView in the constructor, so every setter
        // works before show() is ever called.
        super(context, R.style.MyAlertMyDialog);
        setContentView(R.layout.dialog_alert);
        tvTitle = (TextView) findViewById(R.id.title);
        tvMessage = (TextView) findViewById(R.id.message);
        etInput = (EditText) findViewById(R.id.et_input);
        tvPositive = (TextView) findViewById(R.id.ok_btn);
        tvNegative = (TextView) findViewById(R.id.no_btn);
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        // setMessage also makes the message view visible, whatever its visibility in the layout.
        tvMessage.setVisibility(View.VISIBLE);
    }

    public void setStrPositive(String text) {
        tvPositive.setText(text);
    }

    public void setStrNegative(String text) {
        tvNegative.setText(text);
    }

    /**
     * 显示输入框，inputType 为 android.text.InputType 的取值
     */
    public void setEditText(String text, int inputType) {
        etInput.setVisibility(View.VISIBLE);
        etInput.setInputType(inputType);
        etInput.setText(text);
        // Puts the cursor after the given text, for example at index 3 for "abc", so typing
        // appends rather than inserting at the start.
        etInput.setSelection(etInput.getText().length());
    }

    public CharSequence getEditText() {
        return etInput.getText();
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any click whose view id is not ok_btn is reported as the negative button.
            listener.onDialogButtonClick(v.getId() == R.id.ok_btn, this);
        } else {
            dismiss();
        }
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(boolean isPositive, AlertDialog dialog);
    }
}

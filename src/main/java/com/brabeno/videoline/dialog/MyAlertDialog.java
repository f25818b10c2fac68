/*
 * Alert dialog with a title, a message and optional ok and cancel buttons. Callers set the texts
 * and listeners before showing it, because onCreate reads them once, and a button appears only
 * when its listener is set. Taps go through onClick to the matching listener together with the
 * dialog.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabeno.videoline.R;

public class MyAlertDialog extends Dialog {
    public interface OnOkListener {
        void ok(MyAlertDialog dialog);
    }

    public interface OnCancelListener {
        void cancel(MyAlertDialog dialog);
    }

    private String mMessage;
    private String mTitle;
    private String mOkStr;
    private String mCancelStr;

    public MyAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_layout);
        ButterKnife.bind(this);

        mMessageTextView.setText(mMessage);
        mTitleTextView.setText(mTitle);
        // A listener set after the dialog was first created does not reveal its button, because
        // visibility is decided only here.
        mOkBtn.setVisibility(mOnOkListener == null ? View.GONE : View.VISIBLE);
        mNoBtn.setVisibility(mOnCancelListener == null ? View.GONE : View.VISIBLE);
        mOkBtn.setText(mOkStr);
        mNoBtn.setText(mCancelStr);
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it. A
     * call with a String only stores the text for onCreate.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setOkStr(String okStr) {
        mOkStr = okStr;
    }

    public void setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
    }

    @OnClick({R.id.ok_btn, R.id.no_btn})
    public void onClick(View view) {
        // Neither branch dismisses. A listener that wants the dialog closed must call dismiss on
        // the dialog it receives.
        switch (view.getId()) {
            case R.id.ok_btn:
                if (mOnOkListener != null) {
                    mOnOkListener.ok(this);
                }

                break;
            case R.id.no_btn:
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancel(this);
                }

                break;

            default:
                break;
        }
    }

    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.no_btn)
    Button mNoBtn;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.message)
    TextView mMessageTextView;
    private OnOkListener mOnOkListener;
    private OnCancelListener mOnCancelListener;

    public void setOnOkListener(OnOkListener onOkListener) {
        mOnOkListener = onOkListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }
}

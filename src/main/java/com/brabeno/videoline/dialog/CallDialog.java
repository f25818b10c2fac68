/*
 * Shows a call prompt with the other user's avatar, name and message, plus cancel, call and an
 * optional follow button. Setters only store values and listeners; onCreate reads them when the
 * dialog is first shown, so setHeadUrl and setOnFocusClickListener must run before show() to take
 * effect. Buttons only call listeners and never dismiss the dialog. loveThisPlayer sends a
 * focusUser request through the presenter and, on success, hides the follow button and shows a
 * toast.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * Asks whether to call a user: avatar, name and a message, with cancel and call buttons and a
 * follow button. The buttons only call the listeners; listeners dismiss the dialog themselves.
 */
public class CallDialog extends Dialog implements View.OnClickListener {

    public interface OnClickListener {
        void cancel(CallDialog dialog);

        void ok(CallDialog dialog);
    }

    public interface OnFocusClickListener {
        void focus(CallDialog dialog);
    }

    private String mMessage;
    private String mName;
    private String mHeadUrl;
    private OnClickListener mOnClickListener;
    private OnFocusClickListener mOnFocusClickListener;
    private TextView mFocusView;

    public CallDialog(Context context, String message, String name) {
        // Uses the default dialog theme, not the MyAlertMyDialog style that the other dialogs here
        // use.
        super(context);
        mMessage = message;
        mName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        // mHeadUrl is read only here, so a setHeadUrl call after the first show does not reload
        // the avatar.
        GlideImageLoader.ImageCircleLoader(getContext(), mHeadUrl, (ImageView) findViewById(R.id.call_dialog_head));
        ((TextView) findViewById(R.id.call_dialog_name)).setText(mName);
        ((TextView) findViewById(R.id.call_dialog_msg)).setText(mMessage);
        // mFocusView stays null until onCreate runs, which is why the follow callback checks it
        // before hiding the button.
        mFocusView = findViewById(R.id.call_dialog_focus);
        // The follow button shows only when someone listens to it.
        mFocusView.setVisibility(mOnFocusClickListener == null ? View.GONE : View.VISIBLE);
        mFocusView.setOnClickListener(this);
        findViewById(R.id.call_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.call_dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the matching listener is missing, the click does nothing and the dialog stays open.
        switch (v.getId()) {
            case R.id.call_dialog_cancel:
                if (mOnClickListener != null) {
                    mOnClickListener.cancel(this);
                }
                break;
            case R.id.call_dialog_ok:
                if (mOnClickListener != null) {
                    mOnClickListener.ok(this);
                }
                break;
            case R.id.call_dialog_focus:
                if (mOnFocusClickListener != null) {
                    mOnFocusClickListener.focus(this);
                }
                break;
        }
    }

    /**
     * Must be called before the first show(), because onCreate loads the avatar only once.
     */
    public void setHeadUrl(String headUrl) {
        mHeadUrl = headUrl;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnFocusClickListener(OnFocusClickListener listener) {
        mOnFocusClickListener = listener;
    }

    /**
     * 关注该用户; on success the follow button hides.
     */
    public void loveThisPlayer(String id) {
        // The id is the target user's id; the method tag "focusUser" marks the request for the
        // presenter.
        FocusUserRequest request = new FocusUserRequest();
        request.setId(id);
        request.setMethod("focusUser");
        new P(new VListener() {
            // No progress indicator is shown, so both progress callbacks are left empty on
            // purpose.
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {

            }

            @Override
            public void onResponse(Object response, String method) {
                // The null check covers a call to loveThisPlayer made before the dialog was ever
                // shown.
                if (mFocusView != null) {
                    mFocusView.setVisibility(View.GONE);
                }
                Toast.makeText(getContext(), "关注成功!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ApiException e, String method) {
                // On failure the follow button stays visible, so the user can tap it again.
                Toast.makeText(getContext(), e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
            }
        }).sendHttp(request);
    }
}

/*
 * Wires LoginActivity's views. The constructor looks up four required views and stores them in the
 * activity's fields, then attaches click handlers to three more views that all forward to the
 * activity's onClick. unbind reverses this by nulling the activity's fields and removing the
 * listeners, and it works only once, because it throws once the target has been cleared. Both are
 * marked to run on the UI thread.
 */
package com.brabeno.videoline.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private LoginActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the same views they were set on.
     */
    private View btnSubmitView;
    private View btnWxLoginView;
    private View agreeTvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type, so
        // the layout must contain all of them.
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        target.man_rl = Utils.findRequiredViewAsType(source, R.id.man_rl, "field 'man_rl'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        // The debouncing listener suppresses clicks that follow too closely on one already
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
        btnWxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
        agreeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.et_code = null;
        target.tv_send_code = null;
        target.man_rl = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous handlers that capture it.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnWxLoginView.setOnClickListener(null);
        btnWxLoginView = null;
        agreeTvView.setOnClickListener(null);
        agreeTvView = null;
    }
}

/*
 * Connects the four record entries of WalletDetailActivity's layout to its onClick with Butter
 * Knife, without binding any fields. Each entry's view is looked up as required and given a
 * debouncing listener that forwards to target.onClick. The view is kept here so unbind can remove
 * the listener later, and unbind may run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
    private WalletDetailActivity target;

    private View incomeView;
    private View outcomeView;
    private View chargeView;
    private View withdrawView;

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this object is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw at bind time, with the description string in
        // the error message.
        view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
        incomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_outcome, "method 'onClick'");
        outcomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charge, "method 'onClick'");
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onClick'");
        withdrawView = view;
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
        WalletDetailActivity target = this.target;
        // Guards against a second unbind: target is null after the first call, so this throws
        // instead of dereferencing the view fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no activity fields bound, releasing the bindings only means removing each listener,
        // which also drops that listener's reference to the activity.
        incomeView.setOnClickListener(null);
        incomeView = null;
        outcomeView.setOnClickListener(null);
        outcomeView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}

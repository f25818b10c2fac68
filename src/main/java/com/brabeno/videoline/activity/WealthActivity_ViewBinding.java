/*
 * Binds WealthActivity's three text views and its two clickable entries with Butter Knife. The
 * text views go straight into the activity's fields. The income_cash and recharge views get
 * debouncing listeners that call target.onClick and are held here so unbind can detach them.
 * unbind nulls the fields and listeners and throws if it is called twice.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class WealthActivity_ViewBinding implements Unbinder {
    private WealthActivity target;

    private View incomeCashView;
    private View rechargeView;

    @UiThread
    public WealthActivity_ViewBinding(WealthActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WealthActivity_ViewBinding(final WealthActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must contain all three.
        target.coinTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'coinTv'", TextView.class);
        target.totalCoinNameTv = Utils.findRequiredViewAsType(source, R.id.tv_total_coin_name, "field 'totalCoinNameTv'", TextView.class);
        target.recharge_tv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'recharge_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.income_cash, "method 'onClick'");
        incomeCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The click target is R.id.recharge, an id distinct from the recharge_tv label bound
        // above.
        view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
        rechargeView = view;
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
        WealthActivity target = this.target;
        // After the first unbind target is null, so a repeat call throws here before it touches
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coinTv = null;
        target.totalCoinNameTv = null;
        target.recharge_tv = null;

        incomeCashView.setOnClickListener(null);
        incomeCashView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}

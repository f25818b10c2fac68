/*
 * Connects RechargeActivity to its layout through ButterKnife. The constructor finds the two
 * recycler views and the recharge button in the given view tree, stores them in the activity's
 * fields and routes button clicks to the activity's onClick. unbind reverses all of this, clearing
 * the fields and the click listener, and a second call throws.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewBtnRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The window's decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // These are required, typed lookups: a missing id or a view of the wrong class fails here,
    // with a message naming the field.
    target.mRvRechargeRule = Utils.findRequiredViewAsType(source, R.id.rv_recharge_rule_list, "field 'mRvRechargeRule'", RecyclerView.class);
    target.mRvRechargePayMenu = Utils.findRequiredViewAsType(source, R.id.rv_content_list_pay, "field 'mRvRechargePayMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onClick'");
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    // The button is kept so that unbind can detach its listener later.
    viewBtnRecharge = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRechargeRule = null;
    target.mRvRechargePayMenu = null;
    target.btn_recharge = null;

    // Removing the listener stops later clicks from calling into the released activity.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}

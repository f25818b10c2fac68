/*
 * Fills RechargeVipActivity's bound view fields from a view tree through ButterKnife and clears
 * them again in unbind. Each lookup is required and typed, so a missing id or a wrong view class
 * fails at bind time. No click listeners are set here, and a second unbind throws.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  private RechargeVipActivity target;

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    // The window's decor view is the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target, View source) {
    this.target = target;

    // Each line looks up one id and casts the view to the field's type. The string names the field
    // in the failure message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rechangeVipName = Utils.findRequiredViewAsType(source, R.id.rechange_vip_name, "field 'rechangeVipName'", TextView.class);
    target.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", RelativeLayout.class);
    target.topTabLl = Utils.findRequiredViewAsType(source, R.id.top_tab_ll, "field 'topTabLl'", LinearLayout.class);
    target.vipListRv = Utils.findRequiredViewAsType(source, R.id.rechange_Vip_rv, "field 'vipListRv'", RecyclerView.class);
    target.vipState = Utils.findRequiredViewAsType(source, R.id.vip_state, "field 'vipState'", TextView.class);
    target.payWayRv = Utils.findRequiredViewAsType(source, R.id.pay_way_rv, "field 'payWayRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivAvatar = null;
    target.rechangeVipName = null;
    target.userInfoRl = null;
    target.topTabLl = null;
    target.vipListRv = null;
    target.vipState = null;
    target.payWayRv = null;
  }
}

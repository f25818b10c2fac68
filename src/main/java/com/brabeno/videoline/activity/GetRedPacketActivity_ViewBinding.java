/*
 * Binds the eleven view fields of GetRedPacketActivity, from the toolbar to the layouts and texts,
 * to their layout ids, and clears all of them again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails while binding instead of leaving a null field.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.MyToolbar;

public class GetRedPacketActivity_ViewBinding implements Unbinder {
  private GetRedPacketActivity target;

  @UiThread
  public GetRedPacketActivity_ViewBinding(GetRedPacketActivity target) {
    // With no root given, the views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetRedPacketActivity_ViewBinding(GetRedPacketActivity target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.packet_rule = Utils.findRequiredViewAsType(source, R.id.packet_rule, "field 'packet_rule'", TextView.class);
    target.packet_rule1 = Utils.findRequiredViewAsType(source, R.id.packet_rule1, "field 'packet_rule1'", TextView.class);
    target.packet_tip = Utils.findRequiredViewAsType(source, R.id.packet_tip, "field 'packet_tip'", TextView.class);
    target.packet_value = Utils.findRequiredViewAsType(source, R.id.packet_value, "field 'packet_value'", TextView.class);
    target.global_tip_tv = Utils.findRequiredViewAsType(source, R.id.global_tip_tv, "field 'global_tip_tv'", TextView.class);
    target.with_draw_wx_btn = Utils.findRequiredViewAsType(source, R.id.with_draw_wx_btn, "field 'with_draw_wx_btn'", TextView.class);
    target.invite_progress = Utils.findRequiredViewAsType(source, R.id.invite_progress, "field 'invite_progress'", LinearLayout.class);
    target.packet_rule_ll = Utils.findRequiredViewAsType(source, R.id.packet_rule_ll, "field 'packet_rule_ll'", LinearLayout.class);
    target.invite_percent_ll = Utils.findRequiredViewAsType(source, R.id.invite_percent_ll, "field 'invite_percent_ll'", LinearLayout.class);
    // toolbar is bound last here though declared first in the activity; the order does not matter,
    // as each lookup stands alone.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetRedPacketActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.packet_rule = null;
    target.packet_rule1 = null;
    target.packet_tip = null;
    target.packet_value = null;
    target.global_tip_tv = null;
    target.with_draw_wx_btn = null;
    target.invite_progress = null;
    target.packet_rule_ll = null;
    target.invite_percent_ll = null;
    target.toolbar = null;
  }
}

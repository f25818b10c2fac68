/*
 * Binds MammonActivity's views into the activity's fields and routes clicks on six of them to the
 * activity's single onClick handler. The constructor looks up each view by id under a root view
 * and stores typed references on the target. For each clickable view it also keeps its own
 * reference and attaches a debouncing listener. unbind reverses this in one call: it nulls the
 * activity's fields, detaches the listeners and drops the kept views, so it must run only once per
 * binding.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.MyToolbar;

public class MammonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here marks the binding as already cleared.
   */
  private MammonActivity target;

  /**
   * Each of these six View fields keeps a clickable view only so unbind can remove its listener
   * later; they are not exposed to the activity.
   */
  private View mammonDescView;

  private View withDrawBtnView;

  private View useFastCardView;

  private View inviteFriendView;

  private View getMoneyView;

  private View clickInRlView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window can
   * be found.
   */
  @UiThread
  public MammonActivity_ViewBinding(MammonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MammonActivity_ViewBinding(final MammonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view is not of the requested type, so a layout change surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", MyToolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.card_rules = Utils.findRequiredViewAsType(source, R.id.card_rules, "field 'card_rules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mammon_desc, "field 'mammon_desc' and method 'onClick'");
    target.mammon_desc = Utils.castView(view, R.id.mammon_desc, "field 'mammon_desc'", TextView.class);
    mammonDescView = view;
    // All six listeners call the same target.onClick, so the activity must branch on the clicked
    // view's id; the debouncing base class drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.with_draw_btn, "field 'with_draw_btn' and method 'onClick'");
    target.with_draw_btn = Utils.castView(view, R.id.with_draw_btn, "field 'with_draw_btn'", TextView.class);
    withDrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_fast_card, "field 'use_fast_card' and method 'onClick'");
    target.use_fast_card = Utils.castView(view, R.id.use_fast_card, "field 'use_fast_card'", TextView.class);
    useFastCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend, "field 'invite_friend' and method 'onClick'");
    target.invite_friend = Utils.castView(view, R.id.invite_friend, "field 'invite_friend'", TextView.class);
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.click_in = Utils.findRequiredViewAsType(source, R.id.click_in, "field 'click_in'", TextView.class);
    target.red_money = Utils.findRequiredViewAsType(source, R.id.red_money, "field 'red_money'", TextView.class);
    target.speed_num = Utils.findRequiredViewAsType(source, R.id.speed_num, "field 'speed_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_money, "field 'get_money' and method 'onClick'");
    target.get_money = Utils.castView(view, R.id.get_money, "field 'get_money'", TextView.class);
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The click_in_rl view gets a listener but no activity field, so clickInRlView is the only
    // reference used to detach it.
    view = Utils.findRequiredView(source, R.id.click_in_rl, "method 'onClick'");
    clickInRlView = view;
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
    MammonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double-unbind bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refresh = null;
    target.scroll_view = null;
    target.money = null;
    target.card_rules = null;
    target.mammon_desc = null;
    target.with_draw_btn = null;
    target.use_fast_card = null;
    target.invite_friend = null;
    target.click_in = null;
    target.red_money = null;
    target.speed_num = null;
    target.get_money = null;

    // Clearing the listeners releases the anonymous listeners' references to the activity, and the
    // views themselves are then dropped.
    mammonDescView.setOnClickListener(null);
    mammonDescView = null;
    withDrawBtnView.setOnClickListener(null);
    withDrawBtnView = null;
    useFastCardView.setOnClickListener(null);
    useFastCardView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    clickInRlView.setOnClickListener(null);
    clickInRlView = null;
  }
}

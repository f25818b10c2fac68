/*
 * Connects MoreSettingActivity to its layout. The constructor looks up each required view under a
 * root view and stores two of them (ll_invite and auth_tv) in the activity's fields. It attaches a
 * debouncing click listener to thirteen rows, and each of these forwards to the activity's single
 * onClick method. The rows with listeners are also kept in this object's own fields, so unbind can
 * later detach every listener and null both activity fields. Construction must run on the UI
 * thread after the layout exists, and unbind may run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MoreSettingActivity target;

  /**
   * Each of these View fields holds a row that received a click listener and is kept only so
   * unbind can remove that listener. Of these rows, only ll_invite is also exposed on the
   * activity.
   */
  private View llInviteView;

  private View llWalletView;

  private View llVideoAuthView;

  private View llNewGuideView;

  private View llLevelView;

  private View llClearCacheView;

  private View llBlackListView;

  private View llAboutMeView;

  private View llFeedBackView;

  private View llSetCallMonyView;

  private View llSetLiveMonyView;

  private View llLoginOutView;

  private View llMeetMoneyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent under the root, so a missing row fails at bind time rather than later as a null
    // pointer.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and fails with a similar message
    // otherwise. The uncast reference is the one that gets the listener.
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", RelativeLayout.class);
    llInviteView = view;
    // A debouncing listener drops a click that arrives before the main thread has finished
    // dispatching an earlier one, across all such listeners, so a fast double tap reaches onClick
    // once. onClick must tell rows apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // auth_tv is only looked up and stored. It has no listener, so unbind clears it on the
    // activity but has no view field to release for it.
    target.auth_tv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'auth_tv'", TextView.class);
    // Rows from here on are bound for clicks only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_auth, "method 'onClick'");
    llVideoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_guide, "method 'onClick'");
    llNewGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onClick'");
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'onClick'");
    llBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_me, "method 'onClick'");
    llAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "method 'onClick'");
    llFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_call_mony, "method 'onClick'");
    llSetCallMonyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_live_mony, "method 'onClick'");
    llSetLiveMonyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "method 'onClick'");
    llLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meet_money, "method 'onClick'");
    llMeetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still reaches the
    // activity while a repeated call finds null and throws.
    MoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_invite = null;
    target.auth_tv = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llVideoAuthView.setOnClickListener(null);
    llVideoAuthView = null;
    llNewGuideView.setOnClickListener(null);
    llNewGuideView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llBlackListView.setOnClickListener(null);
    llBlackListView = null;
    llAboutMeView.setOnClickListener(null);
    llAboutMeView = null;
    llFeedBackView.setOnClickListener(null);
    llFeedBackView = null;
    llSetCallMonyView.setOnClickListener(null);
    llSetCallMonyView = null;
    llSetLiveMonyView.setOnClickListener(null);
    llSetLiveMonyView = null;
    llLoginOutView.setOnClickListener(null);
    llLoginOutView = null;
    llMeetMoneyView.setOnClickListener(null);
    llMeetMoneyView = null;
  }
}

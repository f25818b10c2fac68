/*
 * Binds UserPageActivity's fields and click targets from a root view, and unbind reverses it. A
 * view that is both a field and a click target is found once and then cast, so the same instance
 * receives the listener. Four click targets have no field and live only in the private view
 * fields. Every listener forwards to the activity's single onClick, which has to tell the views
 * apart by id. Raw-number lookups must match the ids the layout really uses, or construction
 * throws.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserPageActivity. Its @OnClick names nine views by raw id number, so the clicks are looked
 * up by those numbers (pinned in res/values/public.xml): 2131296380 back_rl, 2131296498
 * btn_private_msg, 2131297832 dialog_dis, 2131296762 fans_ll, 2131296802 focus_ll, 2131296882
 * head_iv, 2131296909 im_follow, 2131297625 set_rl, 2131297886 tv_video_money. All go to
 * target.onClick.
 */
public class UserPageActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Null means the bindings are cleared, and a second unbind throws.
   */
  private UserPageActivity target;
  /**
   * One field per click view, named by its id number and held so unbind can detach each listener.
   * For the four views without an activity field, this is the only reference.
   */
  private View view2131296380;
  private View view2131296498;
  private View view2131296762;
  private View view2131296802;
  private View view2131296882;
  private View view2131296909;
  private View view2131297625;
  private View view2131297832;
  private View view2131297886;

  @UiThread
  public UserPageActivity_ViewBinding(UserPageActivity target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPageActivity_ViewBinding(final UserPageActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields bound by R.id. Each lookup throws with the quoted field name if the view is
    // missing or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mTabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
    // The same raw number appears in the lookup, the cast and the view field name, so changing one
    // means changing all three.
    view = Utils.findRequiredView(source, 2131296882, "field 'userHeadPic' and method 'onClick'");
    target.userHeadPic = Utils.castView(view, 2131296882, "field 'userHeadPic'", CircleImageView.class);
    view2131296882 = view;
    // The debouncing listener drops a tap that comes after another bound tap before the main
    // thread re-enables clicks, so a fast double tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", TextView.class);
    target.userDouyinNo = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'userDouyinNo'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    // mVideoMoney is cast to Button, so the constructor throws if the layout holds another view
    // type here.
    view = Utils.findRequiredView(source, 2131297886, "field 'mVideoMoney' and method 'onClick'");
    target.mVideoMoney = Utils.castView(view, 2131297886, "field 'mVideoMoney'", Button.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // im_follow, focus_ll and fans_ll follow the same pattern: found once, cast, kept, and given
    // the shared forwarding listener.
    view = Utils.findRequiredView(source, 2131296909, "field 'im_follow' and method 'onClick'");
    target.im_follow = Utils.castView(view, 2131296909, "field 'im_follow'", Button.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFollow'", TextView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    view = Utils.findRequiredView(source, 2131296802, "field 'focus_ll' and method 'onClick'");
    target.focus_ll = Utils.castView(view, 2131296802, "field 'focus_ll'", LinearLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296762, "field 'fans_ll' and method 'onClick'");
    target.fans_ll = Utils.castView(view, 2131296762, "field 'fans_ll'", LinearLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // root_view and mineBgLayout are plain fields with no click handling.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", CoordinatorLayout.class);
    target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
    // From here on the views are click targets only: the description names just the method, and
    // nothing is stored on the activity.
    view = Utils.findRequiredView(source, 2131296380, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296498, "method 'onClick'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297832, "method 'onClick'");
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297625, "method 'onClick'");
    view2131297625 = view;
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
    UserPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's view references, so the activity must not use them
    // after unbind.
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mTabSegment = null;
    target.viewPager = null;
    target.fansNum = null;
    target.focusNum = null;
    target.userHeadPic = null;
    target.iv_show = null;
    target.nickName = null;
    target.userDouyinNo = null;
    target.userSignature = null;
    target.userAddress = null;
    target.sex_iv = null;
    target.mVideoMoney = null;
    target.im_follow = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvIsvip = null;
    target.focus_ll = null;
    target.fans_ll = null;
    target.root_view = null;
    target.mineBgLayout = null;

    // Each of the nine listeners is removed before its field is nulled, so no view keeps a
    // listener pointing at the activity.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
  }
}

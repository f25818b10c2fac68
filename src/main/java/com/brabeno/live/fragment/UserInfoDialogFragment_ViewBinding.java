/*
 * Connects the user info dialog's layout to its fragment. The constructor looks up each required
 * view, stores it in the matching field, and attaches debounced click listeners on the follow,
 * private letter, home page and report views, all of which call onViewClicked. unbind reverses
 * this by nulling the fragment's fields and removing the four listeners, and it may run only once
 * per binding.
 */
package com.brabeno.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class UserInfoDialogFragment_ViewBinding implements Unbinder {
  private UserInfoDialogFragment target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners; tv_report
   * has no fragment field, so this is the only reference kept to it.
   */
  private View view2131297519;

  private View view2131297529;

  private View view2131297521;

  private View view2131297641;

  @UiThread
  public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener.
    View view;
    // Each required lookup fails with an exception naming the field if the view is missing or of
    // another type.
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.user_head_image, "field 'userHeadImage'", ImageView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.userAuth = Utils.findRequiredViewAsType(source, R.id.user_auth, "field 'userAuth'", ImageView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
    target.userFollowNum = Utils.findRequiredViewAsType(source, R.id.user_follow_num, "field 'userFollowNum'", TextView.class);
    target.userFansNum = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'userFansNum'", TextView.class);
    target.userSendCoinNum = Utils.findRequiredViewAsType(source, R.id.user_send_coin_num, "field 'userSendCoinNum'", TextView.class);
    target.userReceiveCoinNum = Utils.findRequiredViewAsType(source, R.id.user_receive_coin_num, "field 'userReceiveCoinNum'", TextView.class);
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    // The view is found once and then cast, so the same object serves as the RelativeLayout field
    // and as the listener's host.
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    view2131297519 = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // processed, and passes the clicked view so onViewClicked can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_letter_layout, "field 'privateLetterLayout' and method 'onViewClicked'");
    target.privateLetterLayout = Utils.castView(view, R.id.private_letter_layout, "field 'privateLetterLayout'", RelativeLayout.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_layout, "field 'homePageLayout' and method 'onViewClicked'");
    target.homePageLayout = Utils.castView(view, R.id.home_page_layout, "field 'homePageLayout'", RelativeLayout.class);
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    // The report view is only wired to the click handler; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDialogFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadImage = null;
    target.userSex = null;
    target.userAddress = null;
    target.userLevel = null;
    target.userId = null;
    target.userAuth = null;
    target.userSign = null;
    target.userFollowNum = null;
    target.userFansNum = null;
    target.userSendCoinNum = null;
    target.userReceiveCoinNum = null;
    target.tvAddFollow = null;
    target.followLayout = null;
    target.privateLetterLayout = null;
    target.homePageLayout = null;
    target.userNickname = null;

    // Removing the listeners drops the views' references to the fragment held through them.
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
  }
}

/*
 * Finds the invite screen's list, three text views and two buttons by id in an activity's view
 * tree and stores them in that activity's fields. It also routes taps on both buttons to the
 * activity's onClick. Construction does every lookup at once, and unbind reverses it exactly once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks this binding as already released.
   */
  private InviteActivity target;

  /**
   * Held here because unbind nulls the activity's button field before it has to detach this view's
   * listener.
   */
  private View viewBtnInviteCopy;

  private View viewBtnInviteUrlCopy;

  /**
   * Searches from the window's decor view, so the content layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
    target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvIncomeTotal'", TextView.class);
    target.mTvDayIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_day_income, "field 'mTvDayIncomeTotal'", TextView.class);
    target.mTvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mTvInviteCount'", TextView.class);
    // A single lookup feeds both the typed field and the listener; the description text names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_invite_copy, "field 'mBtnInviteCopyCode' and method 'onClick'");
    target.mBtnInviteCopyCode = Utils.castView(view, R.id.btn_invite_copy, "field 'mBtnInviteCopyCode'", Button.class);
    viewBtnInviteCopy = view;
    // Both buttons call the same onClick, which must tell them apart by the view passed in; the
    // debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_url_copy, "field 'mBtnInviteCopyUrl' and method 'onClick'");
    target.mBtnInviteCopyUrl = Utils.castView(view, R.id.btn_invite_url_copy, "field 'mBtnInviteCopyUrl'", Button.class);
    viewBtnInviteUrlCopy = view;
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
    InviteActivity target = this.target;
    // Because target is cleared first, a second call fails here instead of reaching the already
    // nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContentList = null;
    target.mTvIncomeTotal = null;
    target.mTvDayIncomeTotal = null;
    target.mTvInviteCount = null;
    target.mBtnInviteCopyCode = null;
    target.mBtnInviteCopyUrl = null;

    viewBtnInviteCopy.setOnClickListener(null);
    viewBtnInviteCopy = null;
    viewBtnInviteUrlCopy.setOnClickListener(null);
    viewBtnInviteUrlCopy = null;
  }
}

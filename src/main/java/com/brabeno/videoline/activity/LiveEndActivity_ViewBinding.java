/*
 * Binds LiveEndActivity's four text fields and two close controls. The constructor finds each id
 * under the root view, stores the fields and attaches a listener to each control that calls the
 * no-argument onViewClicked. unbind clears the fields and listeners once, using the two views kept
 * here because they have no field on the activity.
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

public class LiveEndActivity_ViewBinding implements Unbinder {
  private LiveEndActivity target;

  private View viewRlGoback;

  private View viewImgDelect;

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEndActivity_ViewBinding(final LiveEndActivity target, View source) {
    this.target = target;

    View view;
    target.tvLiveLookNum = Utils.findRequiredViewAsType(source, R.id.tv_live_look_num, "field 'tvLiveLookNum'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_live_income, "field 'tvLiveIncome'", TextView.class);
    target.tvlive_user_name = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'tvlive_user_name'", TextView.class);
    target.diamod = Utils.findRequiredViewAsType(source, R.id.diamod, "field 'diamod'", TextView.class);
    // These controls are needed only for clicks, so they are found by id and kept in this class
    // rather than assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rl_goback, "method 'onViewClicked'");
    viewRlGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delect, "method 'onViewClicked'");
    viewImgDelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveLookNum = null;
    target.tvLiveIncome = null;
    target.tvlive_user_name = null;
    target.diamod = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity
    // through target.
    viewRlGoback.setOnClickListener(null);
    viewRlGoback = null;
    viewImgDelect.setOnClickListener(null);
    viewImgDelect = null;
  }
}

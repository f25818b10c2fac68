/*
 * Connects LiveReadyActivity's title field, category label and two share checkboxes to the layout.
 * Taps on those checkboxes and on three more controls all go to the single onViewClicked, which
 * switches on the tapped view's id. Each clickable view is kept in its own field so unbind can
 * detach its listener. unbind also nulls the activity's four bound fields and can run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class LiveReadyActivity_ViewBinding implements Unbinder {
  private LiveReadyActivity target;

  private View viewLiveReadyShutDown;

  private View viewLiveWechatCircleRadiobtn;

  private View viewLiveWechatRadiobtn;

  private View viewLlSetClasify;

  private View viewStartLiveBtn;

  @UiThread
  public LiveReadyActivity_ViewBinding(LiveReadyActivity target) {
    // For an activity the root is its window's decor view, so ids resolve against the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReadyActivity_ViewBinding(final LiveReadyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or of
    // another type, so a layout mismatch shows up at bind time.
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", EditText.class);
    target.clasify_tv = Utils.findRequiredViewAsType(source, R.id.clasify_tv, "field 'clasify_tv'", TextView.class);
    // The checkboxes are both fields and click sources: each is found once, cast to CheckBox for
    // the activity and kept for unbind.
    view = Utils.findRequiredView(source, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn' and method 'onViewClicked'");
    target.liveWechatCircleRadiobtn = Utils.castView(view, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn'", CheckBox.class);
    viewLiveWechatCircleRadiobtn = view;
    // Each listener passes the view itself, which onViewClicked needs to tell the five controls
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn' and method 'onViewClicked'");
    target.liveWechatRadiobtn = Utils.castView(view, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn'", CheckBox.class);
    viewLiveWechatRadiobtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The category row, close button and start button have no field on the activity, so the view
    // held here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_set_clasify, "method 'onViewClicked'");
    viewLlSetClasify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_ready_shut_down, "method 'onViewClicked'");
    viewLiveReadyShutDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live_btn, "method 'onViewClicked'");
    viewStartLiveBtn = view;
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
    LiveReadyActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTitle = null;
    target.clasify_tv = null;
    target.liveWechatCircleRadiobtn = null;
    target.liveWechatRadiobtn = null;

    // Detaching the listeners drops each anonymous listener's captured target, so the views no
    // longer hold the activity.
    viewLiveWechatCircleRadiobtn.setOnClickListener(null);
    viewLiveWechatCircleRadiobtn = null;
    viewLiveWechatRadiobtn.setOnClickListener(null);
    viewLiveWechatRadiobtn = null;
    viewLlSetClasify.setOnClickListener(null);
    viewLlSetClasify = null;
    viewLiveReadyShutDown.setOnClickListener(null);
    viewLiveReadyShutDown = null;
    viewStartLiveBtn.setOnClickListener(null);
    viewStartLiveBtn = null;
  }
}

/*
 * Wires a VideoCallActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's onClick. unbind reverses this by nulling the fields and detaching the two listeners.
 * It can succeed only once per binding, because a second call throws IllegalStateException.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.CircleTextProgressbar;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * These are kept only so unbind can detach the listeners. The accept button has no field on the
   * activity, so this reference is the binding's only handle on it.
   */
  private View repulseCallBtnView;
  private View acceptCallBtnView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's content view. A missing id makes the lookup throw IllegalStateException, naming
    // the field or method from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.repulse_call_msg = Utils.findRequiredViewAsType(source, R.id.repulse_call_msg, "field 'repulse_call_msg'", TextView.class);
    // The reject button is both a field and a click target. It is found once as a plain View, then
    // cast to TextView for the field, while the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.repulse_call_btn, "field 'repulse_call_btn' and method 'onClick'");
    target.repulse_call_btn = Utils.castView(view, R.id.repulse_call_btn, "field 'repulse_call_btn'", TextView.class);
    repulseCallBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first one's frame has
    // finished, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.callPlayerImg = Utils.findRequiredViewAsType(source, R.id.call_player_img, "field 'callPlayerImg'", ImageView.class);
    target.callPlayerName = Utils.findRequiredViewAsType(source, R.id.call_player_name, "field 'callPlayerName'", TextView.class);
    target.callPlayerMsg = Utils.findRequiredViewAsType(source, R.id.call_player_msg, "field 'callPlayerMsg'", TextView.class);
    target.progress_bar_time = Utils.findRequiredViewAsType(source, R.id.progress_bar_time, "field 'progress_bar_time'", CircleTextProgressbar.class);
    // The accept button is only a click target with no activity field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.accept_call_btn, "method 'onClick'");
    acceptCallBtnView = view;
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
    VideoCallActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail here
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.tips = null;
    target.repulse_call_msg = null;
    target.repulse_call_btn = null;
    target.callPlayerImg = null;
    target.callPlayerName = null;
    target.callPlayerMsg = null;
    target.progress_bar_time = null;

    // Removing the listeners drops the activity reference captured by the anonymous classes, so
    // the views stop holding the activity after unbind.
    repulseCallBtnView.setOnClickListener(null);
    repulseCallBtnView = null;
    acceptCallBtnView.setOnClickListener(null);
    acceptCallBtnView = null;
  }
}

/*
 * Binds a VideoEndEvaluateActivity's tag flow layout into its id_flow_layout field and routes
 * clicks on the submit view to the activity's onClick. unbind nulls the field and detaches the
 * listener, and it throws IllegalStateException if called a second time.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VideoEndEvaluateActivity_ViewBinding implements Unbinder {
  private VideoEndEvaluateActivity target;

  private View submitView;

  @UiThread
  public VideoEndEvaluateActivity_ViewBinding(VideoEndEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEndEvaluateActivity_ViewBinding(final VideoEndEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is id_flowlayout while the field is id_flow_layout; only the id has to match
    // the layout.
    target.id_flow_layout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flow_layout'", TagFlowLayout.class);
    // The submit view has no field on the activity; this reference exists only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    VideoEndEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_flow_layout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds a VideoLineEndActivity's result screen: twelve view fields are filled from the decor view,
 * and four views forward clicks to the activity's onClick. The evaluate and focus views are both
 * fields and click targets, while back and zan are click targets only. unbind nulls every field
 * and detaches the four listeners, throwing IllegalStateException if the binding was already
 * cleared.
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

public class VideoLineEndActivity_ViewBinding implements Unbinder {
  private VideoLineEndActivity target;

  /**
   * These are held only for unbind. tvBackView and tvZanView have no activity field, so these are
   * the sole references to those two views.
   */
  private View tvEvaluateView;
  private View tvFocusView;
  private View tvBackView;
  private View tvZanView;

  @UiThread
  public VideoLineEndActivity_ViewBinding(VideoLineEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLineEndActivity_ViewBinding(final VideoLineEndActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a View, then cast to TextView for the field while the same
    // instance gets the listener. If the view with this id is not a TextView, the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
    target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_video_count = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tv_video_count'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The follow field is bound from the tv_focus id, and mTvConsumption below from tv_coin, so
    // field names and layout ids differ here.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_focus, "field 'mTvFollow'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvConsumption'", TextView.class);
    target.mTvLongTime = Utils.findRequiredViewAsType(source, R.id.tv_long_time, "field 'mTvLongTime'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    // Back and zan get listeners only, with no cast and no field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "method 'onClick'");
    tvZanView = view;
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
    // The binding marks itself unbound before clearing the fields, so any later unbind fails at
    // the null check.
    VideoLineEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_evaluate = null;
    target.tv_gift_name = null;
    target.tv_video_name = null;
    target.tv_video_count = null;
    target.tv_gift_count = null;
    target.mIvBg = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvFollow = null;
    target.mTvConsumption = null;
    target.mTvLongTime = null;
    target.mTvTypeName = null;

    // Detaching the listeners releases the activity reference they captured.
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
  }
}

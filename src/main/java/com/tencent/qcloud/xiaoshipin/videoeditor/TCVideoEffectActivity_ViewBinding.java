package com.tencent.qcloud.xiaoshipin.videoeditor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class TCVideoEffectActivity_ViewBinding implements Unbinder {
  private TCVideoEffectActivity target;

  private View view2131297013;

  private View view2131296722;

  private View view2131296727;

  @UiThread
  public TCVideoEffectActivity_ViewBinding(TCVideoEffectActivity target) {
    // Binds against the decor view, so the activity's content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoEffectActivity_ViewBinding(final TCVideoEffectActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.editer_fl_video, "field 'mVideoPlayerLayout'", FrameLayout.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    view2131297013 = view;
    // The listener captures target, so the view holds the activity until unbind clears it;
    // repeated rapid clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.editer_back_ll, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editer_tv_done, "method 'onClick'");
    view2131296727 = view;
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
    TCVideoEffectActivity target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayerLayout = null;
    target.mTvCurrent = null;
    target.mIvPlay = null;

    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}

/*
 * Binds a VideoCallWaitActivity's four display views and its two call buttons. Both button clicks
 * go through the activity's single onClick, where the clicked view's id tells them apart. unbind
 * nulls the four fields and detaches both listeners, and calling it again throws
 * IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallWaitActivity_ViewBinding implements Unbinder {
  private VideoCallWaitActivity target;

  private View repulseCallView;
  private View acceptCallView;

  @UiThread
  public VideoCallWaitActivity_ViewBinding(VideoCallWaitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallWaitActivity_ViewBinding(final VideoCallWaitActivity target, View source) {
    this.target = target;

    View view;
    // The head image and name fields are bound from the call_player_img and call_player_name ids,
    // so the layout must define those ids rather than ids matching the field names.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.call_player_img, "field 'mIvHead'", CircleImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.call_player_name, "field 'mTvName'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // The reject and accept views are click targets only. Their references are held solely so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.repulse_call, "method 'onClick'");
    repulseCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_call, "method 'onClick'");
    acceptCallView = view;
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
    VideoCallWaitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.iv_bg = null;
    target.mTvName = null;
    target.mTvText = null;

    // Clearing the listeners releases the activity captured by the anonymous listener classes.
    repulseCallView.setOnClickListener(null);
    repulseCallView = null;
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
  }
}

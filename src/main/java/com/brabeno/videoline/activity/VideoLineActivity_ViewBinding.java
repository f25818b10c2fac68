/*
 * Extends the RTC base binding with nine click targets of a VideoLineActivity, each routed to the
 * activity's single onClick, which tells them apart by view id. The superclass constructor runs
 * first and binds whatever the base class declares against the same source. unbind detaches this
 * class's listeners and then calls super.unbind, so the base bindings are released after the
 * subclass ones.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.RTCBaseActivity_ViewBinding;

public class VideoLineActivity_ViewBinding extends RTCBaseActivity_ViewBinding {
  /**
   * This is the subclass's own copy of the target, separate from anything the superclass keeps. It
   * serves only as the already-unbound check in unbind.
   */
  private VideoLineActivity target;

  private View videochatGiftView;
  private View videoChatBigView;
  private View thisPlayerLovemeView;
  private View remoteVideoView;
  private View chargingView;
  private View moreBtnView;
  private View closeVideoChatView;
  private View mapInRlView;
  private View mapCancelView;

  @UiThread
  public VideoLineActivity_ViewBinding(VideoLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLineActivity_ViewBinding(final VideoLineActivity target, View source) {
    // The base activity's views are bound against the same source before this class adds its own
    // listeners.
    super(target, source);

    this.target = target;

    View view;
    // None of these nine views gets a field on the activity; the references are kept only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.videochat_gift, "method 'onClick'");
    videochatGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_chat_big, "method 'onClick'");
    videoChatBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_player_loveme, "method 'onClick'");
    thisPlayerLovemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remote video view is itself clickable, so a tap on the remote video reaches onClick too.
    view = Utils.findRequiredView(source, R.id.remote_video_view, "method 'onClick'");
    remoteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.charging, "method 'onClick'");
    chargingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'onClick'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_video_chat, "method 'onClick'");
    closeVideoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_in_rl, "method 'onClick'");
    mapInRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_cancel, "method 'onClick'");
    mapCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // There is no local copy of target here. A second unbind throws before touching any view, so
    // this path never reaches super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    videochatGiftView.setOnClickListener(null);
    videochatGiftView = null;
    videoChatBigView.setOnClickListener(null);
    videoChatBigView = null;
    thisPlayerLovemeView.setOnClickListener(null);
    thisPlayerLovemeView = null;
    remoteVideoView.setOnClickListener(null);
    remoteVideoView = null;
    chargingView.setOnClickListener(null);
    chargingView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    closeVideoChatView.setOnClickListener(null);
    closeVideoChatView = null;
    mapInRlView.setOnClickListener(null);
    mapInRlView = null;
    mapCancelView.setOnClickListener(null);
    mapCancelView = null;

    // Called last, so the base binding's own cleared check and cleanup run only after all nine
    // listeners here are released.
    super.unbind();
  }
}

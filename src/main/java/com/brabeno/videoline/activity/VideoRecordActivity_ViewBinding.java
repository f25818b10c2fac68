/*
 * Attaches VideoRecordActivity's record button, progress bar and video view fields to its layout.
 * Clicks on the back and camera-switch icons both go to the activity's single onClick, which has
 * to tell them apart by the view passed in. unbind clears the fields and detaches both listeners,
 * and it can run only once per binding.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.brabeno.videoline.R;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  /**
   * The back and camera-switch icons are kept only so unbind can detach their listeners; they are
   * not stored on the activity.
   */
  private View view2131296981;

  private View view2131297030;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // Binds against the window's decor view, so the layout must be set before construction or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mBtnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'mBtnRecord'", Button.class);
    target.mRecordProgress = Utils.findRequiredViewAsType(source, R.id.pg_bar, "field 'mRecordProgress'", QMUIProgressBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    // Both icons forward to the same onClick, wrapped in debouncing listeners that drop rapid
    // repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    view2131297030 = view;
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
    VideoRecordActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRecord = null;
    target.mRecordProgress = null;
    target.mVideoView = null;

    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}

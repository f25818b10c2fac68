/*
 * Binds the single RecyclerView of a VideoCallListActivity, found from the activity's decor view,
 * into its rv_content_list field. unbind clears that field and throws IllegalStateException if
 * called a second time.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class VideoCallListActivity_ViewBinding implements Unbinder {
  private VideoCallListActivity target;

  @UiThread
  public VideoCallListActivity_ViewBinding(VideoCallListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallListActivity_ViewBinding(VideoCallListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view found is not a RecyclerView.
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_list = null;
  }
}

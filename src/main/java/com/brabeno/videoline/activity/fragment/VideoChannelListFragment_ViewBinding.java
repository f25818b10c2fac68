/*
 * Connects a video channel list fragment to its layout: the constructor fills the refresh layout,
 * recycler, loading view, error panel and reload button fields from the source view by id,
 * throwing if one is missing or of the wrong type, and unbind sets them back to null.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.DYLoadingView;

public class VideoChannelListFragment_ViewBinding implements Unbinder {
  private VideoChannelListFragment target;

  @UiThread
  public VideoChannelListFragment_ViewBinding(VideoChannelListFragment target, View source) {
    this.target = target;

    target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
    // The error panel is looked up as a plain View, so any view type with this id is accepted.
    target.net_error = Utils.findRequiredView(source, R.id.net_error, "field 'net_error'");
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelListFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveSwipeRefresh = null;
    target.recycler_view = null;
    target.loading = null;
    target.net_error = null;
    target.reload = null;
  }
}

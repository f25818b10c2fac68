/*
 * Connects a user page video list fragment to its layout: the constructor finds the swipe refresh
 * layout, the recycler and the loading view by id in the source view and stores them in the
 * target's fields, and unbind sets them back to null. The required lookups throw when an id is
 * missing or has the wrong type, so the layout must contain all three views.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.DYLoadingView;

public class UserPageVideoListFragment_ViewBinding implements Unbinder {
  private UserPageVideoListFragment target;

  @UiThread
  public UserPageVideoListFragment_ViewBinding(UserPageVideoListFragment target, View source) {
    this.target = target;

    target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recommendRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageVideoListFragment target = this.target;
    // Unbind may run only once; the target reference is dropped just below, so a second call ends
    // at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveSwipeRefresh = null;
    target.recommendRecycler = null;
    target.loading = null;
  }
}

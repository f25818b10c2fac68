/*
 * Binds the swipe layout, the grid and the loading view of a HotOrNewFragment by id in the
 * constructor, and clears them in unbind. unbind throws if it is called a second time.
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

public class HotOrNewFragment_ViewBinding implements Unbinder {
  private HotOrNewFragment target;

  @UiThread
  public HotOrNewFragment_ViewBinding(HotOrNewFragment target, View source) {
    this.target = target;

    target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recommendRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotOrNewFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call fails here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveSwipeRefresh = null;
    target.recommendRecycler = null;
    target.loading = null;
  }
}

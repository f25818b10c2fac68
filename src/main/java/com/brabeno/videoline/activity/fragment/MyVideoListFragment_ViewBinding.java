/*
 * Fills MyVideoListFragment's three @BindView fields from source with ButterKnife. Each lookup
 * throws IllegalStateException if the id is missing or has the wrong type. unbind nulls the three
 * fields, and a second call throws because target is already cleared. No click listeners are set,
 * so there is nothing to detach.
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

public class MyVideoListFragment_ViewBinding implements Unbinder {
    private MyVideoListFragment target;

    @UiThread
    public MyVideoListFragment_ViewBinding(MyVideoListFragment target, View source) {
        this.target = target;

        target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
        target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recommendRecycler'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveSwipeRefresh = null;
        target.recommendRecycler = null;
        target.loading = null;
    }
}

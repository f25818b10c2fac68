/*
 * Assigns the swipe layout, grid and loading view from LiveSquareFragment's layout to its
 * package-visible fields, and clears them again on unbind. Each lookup throws if the id is missing
 * from source or the view has a different type, so once bound the fragment can use these fields
 * without null checks.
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

public class LiveSquareFragment_ViewBinding implements Unbinder {
    private LiveSquareFragment target;

    @UiThread
    public LiveSquareFragment_ViewBinding(LiveSquareFragment target, View source) {
        this.target = target;

        target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
        target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recommendRecycler'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSquareFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveSwipeRefresh = null;
        target.recommendRecycler = null;
        target.loading = null;
    }
}

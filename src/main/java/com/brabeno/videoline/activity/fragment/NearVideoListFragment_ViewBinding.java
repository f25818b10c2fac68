/*
 * Binds the views of NearVideoListFragment by resource ID and clears them again. The constructor
 * looks up each of the five views in the given root view and stores it in the fragment's
 * package-visible fields. Each view is required to exist, and all but net_error must also have the
 * stated type. unbind nulls those fields and drops the fragment, so a second call throws
 * IllegalStateException.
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

public class NearVideoListFragment_ViewBinding implements Unbinder {
    private com.brabeno.videoline.activity.fragment.NearVideoListFragment target;

    @UiThread
    public NearVideoListFragment_ViewBinding(com.brabeno.videoline.activity.fragment.NearVideoListFragment target, View source) {
        this.target = target;

        // The quoted field name labels the error raised when the ID is missing or the view has
        // another type.
        target.waveSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.wave_swipe_refresh, "field 'waveSwipeRefresh'", SwipeRefreshLayout.class);
        target.nearRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'nearRecycler'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
        target.net_error = Utils.findRequiredView(source, R.id.net_error, "field 'net_error'");
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.brabeno.videoline.activity.fragment.NearVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveSwipeRefresh = null;
        target.nearRecycler = null;
        target.loading = null;
        target.net_error = null;
        target.reload = null;
    }
}

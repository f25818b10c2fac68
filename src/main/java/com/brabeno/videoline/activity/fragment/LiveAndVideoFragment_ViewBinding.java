/*
 * Connects the two start entries in LiveAndVideoFragment's layout to its onClick method, and
 * disconnects them later. The constructor looks up each view, keeps it in a field and installs a
 * debouncing listener that passes the clicked view on. unbind may run only once; it clears the
 * target and removes both listeners.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class LiveAndVideoFragment_ViewBinding implements Unbinder {
    private LiveAndVideoFragment target;

    private View startVideoView;
    private View startLiveView;

    @UiThread
    public LiveAndVideoFragment_ViewBinding(final LiveAndVideoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names this binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.ll_start_video, "method 'onClick'");
        startVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_live, "method 'onClick'");
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        startVideoView.setOnClickListener(null);
        startVideoView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
    }
}

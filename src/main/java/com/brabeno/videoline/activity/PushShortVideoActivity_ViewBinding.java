/*
 * Binds the short-video push screen's thumbnail, title bar and list views into its activity
 * fields, and sends taps on the title bar and the push button to the activity's onClick. The
 * constructor looks up each id in the source view, and unbind clears the fields and listeners;
 * unbind may run only once per binding.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class PushShortVideoActivity_ViewBinding implements Unbinder {
	private PushShortVideoActivity target;

	private View rlTitleClickView;
	private View btnPushClickView;

	@UiThread
	public PushShortVideoActivity_ViewBinding(PushShortVideoActivity target) {
		// Uses the window's decor view as the root, so ids are searched across the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PushShortVideoActivity_ViewBinding(final PushShortVideoActivity target, View source) {
		this.target = target;

		View view;
		target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onClick'");
		target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
		rlTitleClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'recyclerView'", RecyclerView.class);
		// No activity field receives this button, so btnPushClickView is the only reference unbind
		// can use to detach its listener.
		view = Utils.findRequiredView(source, R.id.btn_push, "method 'onClick'");
		btnPushClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PushShortVideoActivity target = this.target;
		// A second unbind call fails here, before any field or listener is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_thumb = null;
		target.rl_title = null;
		target.recyclerView = null;

		rlTitleClickView.setOnClickListener(null);
		rlTitleClickView = null;
		btnPushClickView.setOnClickListener(null);
		btnPushClickView = null;
	}
}

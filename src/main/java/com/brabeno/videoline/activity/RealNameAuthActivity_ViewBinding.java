/*
 * Binds the verification form's panels, photo views, nickname and phone fields and tip text into
 * the activity, and sends taps on seven views to its single onClick, which switches on the view
 * id. The constructor resolves each id inside the source view. unbind nulls the fields and
 * detaches every listener, and may run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
	private RealNameAuthActivity target;

	/**
	 * Each view that gets a listener is kept here so unbind can detach it; btn_know, btn_back and
	 * btn_submit have no activity field, so these are their only references.
	 */
	private View ivIdCardBackClickView;
	private View ivIdCardForeClickView;
	private View itemNicknameClickView;
	private View itemPhoneClickView;
	private View btnKnowClickView;
	private View btnBackClickView;
	private View btnSubmitClickView;

	@UiThread
	public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
		// Searches ids under the window's decor view, so the layout must already be in place or
		// the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
		this.target = target;

		View view;
		target.rl_page_2 = Utils.findRequiredViewAsType(source, R.id.rl_page_2, "field 'rl_page_2'", RelativeLayout.class);
		target.rl_success = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rl_success'", LinearLayout.class);
		target.view_from = Utils.findRequiredViewAsType(source, R.id.view_from, "field 'view_from'", ScrollView.class);
		// The same view serves as both the activity field and the click source, so it is looked up
		// once and then cast.
		view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'iv_id_card_back' and method 'onClick'");
		target.iv_id_card_back = Utils.castView(view, R.id.iv_id_card_back, "field 'iv_id_card_back'", ImageView.class);
		ivIdCardBackClickView = view;
		// Each listener captures the activity, so detaching them in unbind drops those references
		// along with the fields.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_id_card_fore, "field 'iv_id_card_fore' and method 'onClick'");
		target.iv_id_card_fore = Utils.castView(view, R.id.iv_id_card_fore, "field 'iv_id_card_fore'", ImageView.class);
		ivIdCardForeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.auth_user_nickname, "field 'itemNickname' and method 'onClick'");
		target.itemNickname = Utils.castView(view, R.id.auth_user_nickname, "field 'itemNickname'", TextView.class);
		itemNicknameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.auth_bind_phone, "field 'itemPhone' and method 'onClick'");
		target.itemPhone = Utils.castView(view, R.id.auth_bind_phone, "field 'itemPhone'", TextView.class);
		itemPhoneClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
		// These three buttons are only click targets: onClick finishes the activity for btn_know
		// and btn_back and starts the submit for btn_submit.
		view = Utils.findRequiredView(source, R.id.btn_know, "method 'onClick'");
		btnKnowClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
		btnBackClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
		btnSubmitClickView = view;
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
		RealNameAuthActivity target = this.target;
		// A second unbind call fails here, before any field or listener is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled before listeners are detached, so the detach uses the views stored in
		// this binding rather than the activity fields.
		target.rl_page_2 = null;
		target.rl_success = null;
		target.view_from = null;
		target.iv_id_card_back = null;
		target.iv_id_card_fore = null;
		target.itemNickname = null;
		target.itemPhone = null;
		target.tip_tv = null;

		ivIdCardBackClickView.setOnClickListener(null);
		ivIdCardBackClickView = null;
		ivIdCardForeClickView.setOnClickListener(null);
		ivIdCardForeClickView = null;
		itemNicknameClickView.setOnClickListener(null);
		itemNicknameClickView = null;
		itemPhoneClickView.setOnClickListener(null);
		itemPhoneClickView = null;
		btnKnowClickView.setOnClickListener(null);
		btnKnowClickView = null;
		btnBackClickView.setOnClickListener(null);
		btnBackClickView = null;
		btnSubmitClickView.setOnClickListener(null);
		btnSubmitClickView = null;
	}
}

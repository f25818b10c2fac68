/*
 * Connects MsgFragment to its layout with ButterKnife. It stores six counter TextViews in the
 * fragment and makes six containers clickable, each forwarding to the fragment's OnClick(View).
 * The six clickable views are kept here only so unbind can detach their listeners. unbind works
 * once, and a second call throws.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    /**
     * None of these six views is a field on the fragment. They are held only so unbind can remove
     * their listeners.
     */
    private View llFansView;
    private View llRaiseView;
    private View llContactView;
    private View subscribeMsgNumRlView;
    private View systemMsgRlView;
    private View llPlView;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException with the quoted description if the id is
        // missing from source or has the wrong view type.
        target.system_msg_num = Utils.findRequiredViewAsType(source, R.id.system_msg_num, "field 'system_msg_num'", TextView.class);
        target.subscribe_msg_num = Utils.findRequiredViewAsType(source, R.id.subscribe_msg_num, "field 'subscribe_msg_num'", TextView.class);
        target.fans_msg_num = Utils.findRequiredViewAsType(source, R.id.fans_msg_num, "field 'fans_msg_num'", TextView.class);
        target.zan_msg_num = Utils.findRequiredViewAsType(source, R.id.zan_msg_num, "field 'zan_msg_num'", TextView.class);
        target.contact_msg_num = Utils.findRequiredViewAsType(source, R.id.contact_msg_num, "field 'contact_msg_num'", TextView.class);
        target.pl_reply_num = Utils.findRequiredViewAsType(source, R.id.pl_reply_num, "field 'pl_reply_num'", TextView.class);
        // The description names 'OnClick' with a capital O, matching the fragment method that the
        // listener below calls.
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'OnClick'");
        llFansView = view;
        // All six listeners call the same target.OnClick, so that method has to tell the
        // containers apart by the view it receives. The debouncing base class lets only one of
        // several rapid taps through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_raise, "method 'OnClick'");
        llRaiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'OnClick'");
        llContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe_msg_num_rl, "method 'OnClick'");
        subscribeMsgNumRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.system_msg_rl, "method 'OnClick'");
        systemMsgRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pl, "method 'OnClick'");
        llPlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target after reading it makes a second unbind throw IllegalStateException.
        MsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.system_msg_num = null;
        target.subscribe_msg_num = null;
        target.fans_msg_num = null;
        target.zan_msg_num = null;
        target.contact_msg_num = null;
        target.pl_reply_num = null;

        // The listeners capture the fragment, so each is detached before its view reference is
        // dropped.
        llFansView.setOnClickListener(null);
        llFansView = null;
        llRaiseView.setOnClickListener(null);
        llRaiseView = null;
        llContactView.setOnClickListener(null);
        llContactView = null;
        subscribeMsgNumRlView.setOnClickListener(null);
        subscribeMsgNumRlView = null;
        systemMsgRlView.setOnClickListener(null);
        systemMsgRlView = null;
        llPlView.setOnClickListener(null);
        llPlView = null;
    }
}

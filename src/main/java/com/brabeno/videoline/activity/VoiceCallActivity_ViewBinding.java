/*
 * Connects the views of VoiceCallActivity's call screen to its fields and click handler with
 * Butter Knife. The constructor looks up each required view by id under the source view and stores
 * it into the activity's fields. It routes clicks on six of those views to the activity's single
 * onClick, and keeps those six views in this object so unbind can detach them. unbind may run only
 * once after construction; it clears the activity's fields and removes the listeners.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.GiftAnimationContentView;

public class VoiceCallActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is what marks the bindings as released and makes a second
     * unbind throw.
     */
    private VoiceCallActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View soundOutView;
    private View giftView;
    private View headImageView;
    private View loveMeView;
    private View luckyView;
    private View closeView;

    @UiThread
    public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
        // Searches from the window's decor view, so each id can be anywhere in the activity's
        // content, and the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that includes this description when the
        // id is missing, so a layout without this view fails at bind time rather than with a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.videochat_voice, "field 'isSoundOut' and method 'onClick'");
        // castView also fails at bind time if the view found under this id is not an ImageView.
        target.isSoundOut = Utils.castView(view, R.id.videochat_voice, "field 'isSoundOut'", ImageView.class);
        soundOutView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // listener here forwards to the same target.onClick, which must tell the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.videochat_gift, "field 'videoGift' and method 'onClick'");
        target.videoGift = Utils.castView(view, R.id.videochat_gift, "field 'videoGift'", ImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are bound as fields only and get no listener, so unbind only has to
        // null them.
        target.mGiftAnimationContentView = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'mGiftAnimationContentView'", GiftAnimationContentView.class);
        target.chatUnitPrice = Utils.findRequiredViewAsType(source, R.id.videochat_unit_price, "field 'chatUnitPrice'", TextView.class);
        target.videoChatTimer = Utils.findRequiredViewAsType(source, R.id.videochat_timer, "field 'videoChatTimer'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.head_iv, "field 'headImage' and method 'onClick'");
        target.headImage = Utils.castView(view, R.id.head_iv, "field 'headImage'", ImageView.class);
        headImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'nickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.this_player_loveme, "field 'thisPlayerLoveme' and method 'onClick'");
        target.thisPlayerLoveme = Utils.castView(view, R.id.this_player_loveme, "field 'thisPlayerLoveme'", ImageView.class);
        loveMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_time_info = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tv_time_info'", TextView.class);
        target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
        target.tv_userCoin = Utils.findRequiredViewAsType(source, R.id.user_coin, "field 'tv_userCoin'", TextView.class);
        target.giftInfoRv = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'giftInfoRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.videochat_lucky_corn, "field 'iv_lucky' and method 'onClick'");
        target.iv_lucky = Utils.castView(view, R.id.videochat_lucky_corn, "field 'iv_lucky'", ImageView.class);
        luckyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close button sets no field on the activity; only its listener is installed, so
        // closeView is the only reference this object holds to it.
        view = Utils.findRequiredView(source, R.id.close_video_chat, "method 'onClick'");
        closeView = view;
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
        VoiceCallActivity target = this.target;
        // On a second call target is already null, so this throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isSoundOut = null;
        target.videoGift = null;
        target.mGiftAnimationContentView = null;
        target.chatUnitPrice = null;
        target.videoChatTimer = null;
        target.headImage = null;
        target.nickName = null;
        target.thisPlayerLoveme = null;
        target.tv_time_info = null;
        target.tv_reward = null;
        target.tv_userCoin = null;
        target.giftInfoRv = null;
        target.iv_lucky = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
        // activity through target, so the view no longer keeps the activity reachable.
        soundOutView.setOnClickListener(null);
        soundOutView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        headImageView.setOnClickListener(null);
        headImageView = null;
        loveMeView.setOnClickListener(null);
        loveMeView = null;
        luckyView.setOnClickListener(null);
        luckyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

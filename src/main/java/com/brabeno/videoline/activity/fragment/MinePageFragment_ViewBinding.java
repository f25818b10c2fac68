/*
 * Connects MinePageFragment to its layout with ButterKnife: the constructor looks up each required
 * view in source, stores most of them in the fragment's fields, and gives eight of them a click
 * listener. Each of those listeners calls the fragment's single onClick(View). The class keeps its
 * own reference to every view that has a listener, so unbind can later clear the fragment's view
 * fields, detach each listener and drop those references. Create it after the layout is inflated
 * and call unbind once when the fragment's views are destroyed.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MinePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MinePageFragment target;

    /**
     * These eight fields hold every view that got a click listener, including four (tv_isvip,
     * edit_btn, tv_like, bg_rl) that have no field on the fragment, so unbind can detach each
     * listener.
     */
    private View tvFollowView;
    private View tvFansView;
    private View headIvView;
    private View ivDisturbView;
    private View tvIsvipView;
    private View editBtnView;
    private View tvLikeView;
    private View bgRlView;

    @UiThread
    public MinePageFragment_ViewBinding(final MinePageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description if the
        // id is not in source or the view is not of the given class. Binding then stops at that
        // view, so later fields stay unset.
        target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'mPraiseNum'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the fragment
        // field, kept here for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_focus, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        // Every listener in this class calls the same target.onClick, so onClick has to tell the
        // views apart, for example by their ids. DebouncingOnClickListener ignores clicks that
        // arrive before its re-enable has run on the main thread, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
        target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
        tvFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onClick'");
        target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        headIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
        target.userNo = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'userNo'", TextView.class);
        target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
        target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
        target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
        view = Utils.findRequiredView(source, R.id.iv_disturb, "field 'ivDisturb' and method 'onClick'");
        target.ivDisturb = Utils.castView(view, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
        ivDisturbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
        target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
        target.bg_tips_tv = Utils.findRequiredViewAsType(source, R.id.bg_tips_tv, "field 'bg_tips_tv'", TextView.class);
        // From here on the ids are needed only for their clicks, so there is no cast and no
        // fragment field, and the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_isvip, "method 'onClick'");
        tvIsvipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onClick'");
        editBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
        tvLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_rl, "method 'onClick'");
        bgRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before this.target is cleared. A second call therefore
        // finds null and throws instead of clearing things twice.
        MinePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed hierarchy, so
        // the fragment must not use these fields after unbind.
        target.mPraiseNum = null;
        target.tvFollow = null;
        target.tvFans = null;
        target.mViewPager = null;
        target.mineBgLayout = null;
        target.headIv = null;
        target.mNickname = null;
        target.userNo = null;
        target.userSignature = null;
        target.userAddress = null;
        target.focusNum = null;
        target.fansNum = null;
        target.mainTabSegment = null;
        target.ivDisturb = null;
        target.sex_iv = null;
        target.iv_show = null;
        target.bg_tips_tv = null;

        // Each listener holds the fragment, so it is removed from its view before the stored
        // reference is dropped.
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvFansView.setOnClickListener(null);
        tvFansView = null;
        headIvView.setOnClickListener(null);
        headIvView = null;
        ivDisturbView.setOnClickListener(null);
        ivDisturbView = null;
        tvIsvipView.setOnClickListener(null);
        tvIsvipView = null;
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;
        bgRlView.setOnClickListener(null);
        bgRlView = null;
    }
}

/*
 * Shows the gift picker as a dialog pinned to the bottom of the screen, handing the live room id
 * and streamer id to LiveSendGiftView, which then loads gifts using the host activity.
 * Gift-selection events from EventBus update the view's selected gift, and the balance is fetched
 * again on every resume.
 */
package com.brabeno.live.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.BaseDialogFragment;
import com.brabeno.videoline.event.CuckooSelectGiftEvent;
import com.brabeno.videoline.widget.LiveSendGiftView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint check for fragments without a public no-argument constructor, as the only
 * constructor takes the activity and ids.
 */
@SuppressLint("ValidFragment")
public class GiftDialogFragment extends BaseDialogFragment {
    private String lid;
    private String liveUserId;
    private BaseActivity mBaseActivity;

    @BindView(R.id.live_send_gift_view)
    LiveSendGiftView live_send_gift_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
    }

    public GiftDialogFragment(BaseActivity baseActivity, String liveLid, String liveUserId) {
        this.liveUserId = liveUserId;
        this.lid = liveLid;
        this.mBaseActivity = baseActivity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_cuckoo_gift_dialog;
    }

    @Override
    public void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both ids are set first so they are in place when requestData runs.
        live_send_gift_view.setLid(lid);
        live_send_gift_view.setLiveUid(liveUserId);
        live_send_gift_view.requestData(mBaseActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero dim leaves the content behind the dialog undarkened, and the transparent background
        // set below removes the default window backdrop.
        params.dimAmount = 0.f;
        win.setAttributes(params);
        win.setWindowAnimations(R.style.LiveGiftDialogAnimation);
        win.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {
        live_send_gift_view.refreshGiftSelectStatus(event.getGiftId());
    }
    @Override
    public void onResume() {
        super.onResume();
        live_send_gift_view.getGiftBalance(mBaseActivity);
    }
}

/*
 * Builds the gift panel from its layout and drives three server calls, LiveGifts, Balance and
 * SendLiveGift, each sent with new P(this).sendHttp and the host activity. The replies come back
 * through this view's VListener methods, which branch on the same method strings. The host must
 * set lid and liveUid and call requestData or getGiftBalance first, because only those calls store
 * mBaseActivity, which sendGift and the send-progress dialog use. The chosen gift id and count are
 * kept in this view, so a list reply that arrives after a selection still shows it.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.CuckooGiftListPageAdapter;
import com.brabeno.videoline.adapter.recycler.GiftCountAdaper;
import com.brabeno.videoline.bean.info.LiveGetGiftInfo;
import com.brabeno.videoline.bean.request.BalanceRequest;
import com.brabeno.videoline.bean.request.LiveGiftsRequest;
import com.brabeno.videoline.bean.request.LiveSendGiftRequest;
import com.brabeno.videoline.bean.response.BalanceResponse;
import com.brabeno.videoline.bean.response.LiveSendGiftResponse;
import com.brabeno.videoline.event.BalanceLessEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 直播间礼物面板：分页的礼物（每页 8 个）、余额、数量和赠送按钮。
 * A gift is picked through CuckooSelectGiftEvent (refreshGiftSelectStatus) and given once per tap to the host of
 * room lid, in the count picked from the count button (1 by default); the room shows it when the gift message comes
 * back through the room's IM group. Too little balance
 * (10002 / 10013) is posted as BalanceLessEvent, which the room answers with the top-up dialog.
 */
public class LiveSendGiftView extends LinearLayout implements VListener {
    private QMUIViewPager viewPager;
    private TextView tvBalance;
    private TextView tvCount;
    /**
     * Gifts sent per tap; it starts at 1 and changes only through the count popup, whose choices
     * run from 1 to 30.
     */
    private int count = 1;
    private CuckooGiftListPageAdapter pageAdapter;

    private BaseActivity mBaseActivity;
    private String lid;
    private String liveUid;
    /**
     * -1 means no gift is chosen, and sendGift refuses to send while it stays so; it is pushed
     * into the page adapter whenever one exists.
     */
    private int selectGiftId = -1;

    public LiveSendGiftView(Context context) {
        super(context);
        init();
    }

    public LiveSendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below find them on this view.
        inflate(getContext(), R.layout.view_live_send_gift, this);
        viewPager = (QMUIViewPager) findViewById(R.id.vp_live_gift);
        tvBalance = (TextView) findViewById(R.id.tv_live_gift_balance);
        tvCount = (TextView) findViewById(R.id.tv_live_gift_count);
        tvCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountPop();
            }
        });
        findViewById(R.id.tv_live_gift_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * 拉取礼物列表
     */
    public void requestData(BaseActivity activity) {
        // Kept for the later send call and its loading dialog, which need an activity and never
        // get one passed in.
        mBaseActivity = activity;
        LiveGiftsRequest request = new LiveGiftsRequest();
        request.setMethod("LiveGifts");
        new P(this).sendHttp(activity, request);
    }

    /**
     * 获取余额
     */
    public void getGiftBalance(BaseActivity activity) {
        mBaseActivity = activity;
        BalanceRequest request = new BalanceRequest();
        request.setMethod("Balance");
        new P(this).sendHttp(activity, request);
    }

    /**
     * Stored even when no adapter exists yet, so onResponse can apply the selection once the list
     * arrives.
     */
    public void refreshGiftSelectStatus(int giftId) {
        selectGiftId = giftId;
        if (pageAdapter != null) {
            pageAdapter.refreshGiftSelectStatus(giftId);
        }
    }

    private void sendGift() {
        if (selectGiftId == -1) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        LiveSendGiftRequest request = new LiveSendGiftRequest();
        request.setLid(lid);
        request.setGid(selectGiftId);
        request.setCount(count);
        // The receiver is liveUid and the room is lid, so both setters must have run before the
        // first send.
        request.setToUid(liveUid);
        request.setMethod("SendLiveGift");
        new P(this).sendHttp(mBaseActivity, request);
    }

    /**
     * 数量弹窗（与 GiftBottomDialog 相同的数量）
     */
    private void showCountPop() {
        // Built again on every open; each entry must parse as an int in the click handler below.
        final List<String> counts = Arrays.asList("1", "5", "10", "15", "20", "30");
        View view = inflate(getContext(), R.layout.gift_count_pop_layout, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(view).create();
        // showAsDropDown places the popup below tvCount, so lifting it by the button's height plus
        // popWindow.getHeight() makes it open above the button instead.
        popWindow.showAsDropDown(tvCount, 0, -(tvCount.getHeight() + popWindow.getHeight()));
        RecyclerView countList = (RecyclerView) view.findViewById(R.id.gift_count_pop_rv);
        countList.setLayoutManager(new LinearLayoutManager(getContext()));
        GiftCountAdaper adapter = new GiftCountAdaper(getContext(), counts);
        adapter.setClickItemListener(new GiftCountAdaper.ClickItemListener() {
            @Override
            public void onItemClickListener(int pos) {
                popWindow.dissmiss();
                // Example: tapping the third row (pos 2) gives "10", so count becomes 10 and the
                // button reads "x10".
                count = Integer.parseInt(counts.get(pos));
                tvCount.setText("x" + count);
            }
        });
        countList.setAdapter(adapter);
    }

    private void showBalance(int coin) {
        // The currency suffix is read from ConfigUtils' config on every call.
        tvBalance.setText("余额：" + coin + ConfigUtils.getConfig().getCurrency_name());
    }

    @Override
    public void showProg(String method) {
        // Only the send call shows a blocking dialog; the list and balance loads run without one.
        if ("SendLiveGift".equals(method)) {
            mBaseActivity.showLoadingDialog("正在送出...");
        }
    }

    @Override
    public void dismissProg(String method) {
        if ("SendLiveGift".equals(method)) {
            mBaseActivity.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(Object result, String method) {
        // A new adapter is made for each list reply and is given the stored selection before it is
        // attached, so a gift picked earlier stays marked.
        if ("LiveGifts".equals(method)) {
            pageAdapter = new CuckooGiftListPageAdapter(getContext());
            pageAdapter.updateData((List<LiveGetGiftInfo>) result);
            pageAdapter.refreshGiftSelectStatus(selectGiftId);
            viewPager.setAdapter(pageAdapter);
        } else if ("Balance".equals(method)) {
            showBalance(((BalanceResponse) result).getCoin());
        } else if ("SendLiveGift".equals(method)) {
            // The send reply carries the balance left after the gift, so the label updates without
            // a separate Balance call.
            showBalance(((LiveSendGiftResponse) result).getCoin());
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Only these two codes on the send call become a BalanceLessEvent carrying the server's
        // message; every other error, on any call, is only toasted.
        if ("SendLiveGift".equals(method) && (e.getCode() == 10002 || e.getCode() == 10013)) {
            BalanceLessEvent event = new BalanceLessEvent();
            event.msg = e.getDisplayMessage();
            EventBus.getDefault().post(event);
        } else {
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }
}

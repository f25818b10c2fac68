/*
 * Bottom sheet where the user picks a gift from the shop tab or the backpack tab, picks a count
 * and sends it to one recipient. The constructor inflates the layout, wires the views and requests
 * the gift list. Replies for GiftList, BagGiftList and Balance all arrive in onResponse, keyed by
 * method name; the list replies rebuild a single-page pager for their tab. Each time the dialog is
 * shown, the balance is fetched again. Tapping an item stores mGiftInfo, and the send button posts
 * the request through its own presenter. The tab flag, the selected gift and the count are shared
 * state, and restarLayout resets the last two on every tab switch.
 */
package com.brabeno.videoline.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoLineActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.recycler.GiftCountAdaper;
import com.brabeno.videoline.adapter.recycler.RecycleViewGiftItemAdapter;
import com.brabeno.videoline.adapter.recycler.RecyclerGiftCount;
import com.brabeno.videoline.bean.info.GiftInfo;
import com.brabeno.videoline.bean.info.SendInfo;
import com.brabeno.videoline.bean.request.BagGiftRequest;
import com.brabeno.videoline.bean.request.BalanceRequest;
import com.brabeno.videoline.bean.request.GiftListRequest;
import com.brabeno.videoline.bean.request.SendGiftRequest;
import com.brabeno.videoline.bean.response.BalanceResponse;
import com.brabeno.videoline.bean.response.SendGiftResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.LocationUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部对话框 礼物页面对话框
 */

public class GiftBottomDialog extends BottomSheetDialog implements VListener, View.OnClickListener, DialogInterface.OnShowListener {
    public static final String TO_USER_ID = "TO_USER_ID";
    public static final String TYPE = "TYPE";
    /**
     * Host activity, used for colour resources, loading dialogs and as the context for every HTTP
     * call.
     */
    private BaseActivity mBaseActivity;
    private RelativeLayout rl_menu;
    /**
     * Presenter bound to this dialog, so list and balance replies come back through this class's
     * onResponse with the method string that was sent.
     */
    protected PListener pListener;
    //礼物选项卡
    private TextView tvGift;
    //背包选项卡
    private TextView tvBackpack;
    private Button qmuiRoundButton;
    //余额
    private TextView tvgitbalance;
    // 礼物个数
    private Button giftCount;
    /**
     * Recipient id, copied into every send request.
     */
    private String toUserId;
    private TextView getCoin;
    private RecyclerView giftCountPopRv;
    private RecyclerView mRvGiftCountList;
    /**
     * Horizontal quick-count list; picking a gift resets its selection to -1.
     */
    private RecyclerGiftCount mGiftCountAdapter;

    /**
     * Gift-tab pager; it and the backpack pager are toggled so only one is visible at a time.
     */
    private QMUIViewPager qmuiViewPager;
    private QMUIViewPager qmuiViewPagerBp;
    /**
     * Replaced on every list refresh by newAdaper.
     */
    private QMUIPagerAdapter qmuiPagerAdapter;
    /**
     * The gift description notice; it is kept so that a second notice is not opened while one is
     * showing.
     */
    private AlertDialog dialog;
    //礼物数量集合
    private List<String> mGiftCountList = new ArrayList<>();
    //礼物的集合
    private List<GiftInfo> giftModelList = new ArrayList<>();
    //我的礼物集合
    private List<GiftInfo> myGiftModelList = new ArrayList<>();
    //礼物页面集合
    private List<View> giftPageItemList = new ArrayList<>();
    private int type = 0;
    // 频道id
    private String chanelId = "";
    //礼物数量 默认为1
    private int giftCountNum = 1;
    //礼物操作方法
    private String mWhere;
    //是否选中礼物（用于区分背包和礼物）
    private boolean isSelectGift = true;
    // 发送礼物选项
    private GiftInfo mGiftInfo;
    private boolean canBtn = true;
    /**
     * Optional; while null, a send only updates the balance, and a failed send only shows a toast.
     */
    private DoSendGiftListen doSendGiftListen;

    /**
     * The presenter is created before init because initData immediately sends the GiftList request
     * through it.
     */
    public GiftBottomDialog(@NonNull BaseActivity context, String toUserId, int type) {
        super(context, R.style.dialogGift);
        mBaseActivity = context;
        this.toUserId = toUserId;
        this.type = type;
        pListener = new P(this);
        init();
    }

    private void init() {
        // Fixes the sheet height at 300 dp, converted to pixels for the layout params.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift, null)
                , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(300)));
        initView();
        initData();
    }

    private void initData() {
        requestGetGift();
    }

    private void initView() {
        // Registering the show listener makes onShow fetch the balance every time the sheet
        // appears, not just once.
        setOnShowListener(this);
        rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
        tvGift = (TextView) findViewById(R.id.tv_btn_gift);
        tvBackpack = (TextView) findViewById(R.id.tv_btn_backpack);
        //礼物余额
        tvgitbalance = (TextView) findViewById(R.id.tv_money_count);
        //礼物数量集合
        mRvGiftCountList = (RecyclerView) findViewById(R.id.rv_count_list);
        //获取金币
        getCoin = (TextView) findViewById(R.id.tv_get_money);
        //发送礼物按钮
        qmuiRoundButton = (Button) findViewById(R.id.btn_send);
        //礼物数量
        giftCount = (Button) findViewById(R.id.btn_gift_count);

        // The tab flag is turned into mWhere, which later picks the send method and decides
        // whether the backpack is reloaded after a successful send.
        qmuiRoundButton.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                if (isSelectGift) {
                    mWhere = "gift";
                    doSendGift();
                } else {
                    mWhere = "backpack";
                    doSendGift();
                }
            }
        });

        giftCount.setOnClickListener(this);
        getCoin.setOnClickListener(this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGiftCountList.setLayoutManager(linearLayout);

        // Counts are kept as strings and parsed with Integer.parseInt when picked from the popup,
        // so every entry must be numeric.
        mGiftCountList.add("1");
        mGiftCountList.add("5");
        mGiftCountList.add("10");
        mGiftCountList.add("15");
        mGiftCountList.add("20");
        mGiftCountList.add("30");
        mGiftCountAdapter = new RecyclerGiftCount(getContext(), mGiftCountList);
        mRvGiftCountList.setAdapter(mGiftCountAdapter);

        qmuiViewPager = (QMUIViewPager) findViewById(R.id.view_page);
        qmuiViewPagerBp = (QMUIViewPager) findViewById(R.id.view_page_backpack);
        // The first adapter wraps an empty page list and reports 0 pages until the GiftList reply
        // arrives.
        newAdaper();
        qmuiViewPager.setAdapter(qmuiPagerAdapter);
        // Starts with the gift tab highlighted, matching the initial isSelectGift = true.
        selectItem(15, true,
                R.color.white, 15, false, R.color.ch_gift_989898);
        tvBackpack.setOnClickListener(this);
        tvGift.setOnClickListener(this);
    }

    /**
     * Hides the tab and menu bar; callers use it when only part of the sheet should be visible.
     */
    public void hideMenu() {
        rl_menu.setVisibility(View.GONE);
    }

    /**
     * 设置viewpager的适配器
     */
    private QMUIPagerAdapter newAdaper() {
        // Each adapter reads the shared giftPageItemList field rather than a copy, so an adapter
        // made earlier also returns the newest page after a refresh.
        qmuiPagerAdapter = new QMUIPagerAdapter() {
            @Override
            protected Object hydrate(ViewGroup container, int position) {
                return giftPageItemList.get(position);
            }

            @Override
            protected void populate(ViewGroup container, Object item, int position) {
                // A View can have only one parent, and addView throws if the page is still
                // attached elsewhere (for example to the other pager), so it is first detached by
                // clearing that parent.
                ViewGroup parent = (ViewGroup) giftPageItemList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(giftPageItemList.get(position));
            }

            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return giftPageItemList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Pages are the views themselves, so a view matches its page object by identity.
                return view == o;
            }
        };
        return qmuiPagerAdapter;
    }


    /**
     * 菜单选择
     */
    private void selectItem(int textSizeGift, boolean isBoldGift, int textColorGift, int textSizeBackpack,
                            boolean isBoldBackpack, int textColorBackpack) {
        //礼物菜单
        tvGift.setTextSize(textSizeGift);
        tvGift.getPaint().setFakeBoldText(isBoldGift);
        tvGift.setTextColor(mBaseActivity.getResources().getColor(textColorGift));

        //背包菜单
        tvBackpack.setTextSize(textSizeBackpack);
        tvBackpack.getPaint().setFakeBoldText(isBoldBackpack);
        tvBackpack.setTextColor(mBaseActivity.getResources().getColor(textColorBackpack));
    }

    /**
     * 设置频道id
     */
    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }


    /**
     * 拉取礼物列表
     */
    private void requestGetGift() {
        // The type field is set to 1 only when the dialog is hosted by VideoLineActivity; other
        // hosts send the request's default.
        GiftListRequest request = new GiftListRequest();
        if (mBaseActivity instanceof VideoLineActivity) {
            request.setType(1);
        }
        // The method string doubles as the routing key that onResponse matches on.
        request.setMethod("GiftList");
        pListener.sendHttp(mBaseActivity, request);
    }

    //获取金币余额
    public void getGiftBalance() {
        BalanceRequest request = new BalanceRequest();
        request.setMethod("Balance");
        pListener.sendHttp(mBaseActivity, request);
    }

    /**
     * 获取礼物包列表
     */
    private void requestGetMyGift() {
        BagGiftRequest request = new BagGiftRequest();
        request.setMethod("BagGiftList");
        pListener.sendHttp(mBaseActivity, request);
    }

    /**
     * 刷新界面（page 为 1 时刷新礼物页，否则刷新背包页）
     */
    private void refreshGiftAdapter(int page, final List<GiftInfo> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_recycleview, null);
        final RecyclerView giftRv = (RecyclerView) view.findViewById(R.id.rv_content_list);
        final RecycleViewGiftItemAdapter giftItemAdapter = new RecycleViewGiftItemAdapter(getContext(), list, page);
        giftRv.setAdapter(giftItemAdapter);
        // The grid has four gifts per row.
        giftRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                giftCount.setVisibility(View.VISIBLE);
                // Selecting an item reveals the count button and switches the send button to its
                // active background.
                qmuiRoundButton.setBackgroundResource(R.drawable.gift_send_drawable);
                giftItemAdapter.setSelected(position);
                // 储存礼物信息
                mGiftInfo = list.get(position);
                // 清除选中的gift count item
                mGiftCountAdapter.setSelected(-1);

                // 礼物有描述时显示说明
                if (!TextUtils.isEmpty(list.get(position).getDesc())) {
                    showDecs(list.get(position).getDesc());
                }
            }
        });
        // The pager always holds exactly one page: the newest grid replaces the old one.
        giftPageItemList.clear();
        giftPageItemList.add(view);
        qmuiPagerAdapter = newAdaper();
        if (page == 1) {
            qmuiViewPager.setAdapter(qmuiPagerAdapter);
        } else {
            qmuiViewPagerBp.setAdapter(qmuiPagerAdapter);
        }
        qmuiPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gift_count: {
                showPopTop();
                break;
            }
            // Switching to the backpack hides the gift pager, clears the selection and count, and
            // reloads the bag list; its reply rebuilds the backpack pager.
            case R.id.tv_btn_backpack: {
                selectItem(15, false,
                        R.color.ch_gift_989898, 15, true, R.color.white);


                qmuiViewPager.setVisibility(View.GONE);
                qmuiViewPagerBp.setVisibility(View.VISIBLE);
                isSelectGift = false;

                // 重置
                restarLayout();
                requestGetMyGift();
                break;
            }
            // Returning to the gift tab refetches the gift list each time instead of reusing
            // giftModelList.
            case R.id.tv_btn_gift: {
                selectItem(15, true, R.color.white,
                        15, false, R.color.ch_gift_989898);

                qmuiViewPager.setVisibility(View.VISIBLE);
                qmuiViewPagerBp.setVisibility(View.GONE);
                isSelectGift = true;

                // 重置
                restarLayout();
                requestGetGift();
                break;
            }
            default:
                break;
        }

    }

    // 还原
    private void restarLayout() {
        // Hides the count button until a gift is picked, resets the count to 1 and clears the
        // selection, so a send right after this only shows the choose-a-gift toast.
        giftCount.setVisibility(View.GONE);
        giftCountNum = 1;
        giftCount.setText("x" + giftCountNum);
        mGiftInfo = null;
    }

    /**
     * 显示按钮上面的数量
     */
    private void showPopTop() {
        // Builds a new popup each time it is opened. The x offset is a seventh of the button
        // height, and the negative y offset lifts the popup by the button height plus the popup
        // height plus 10 px, so it opens above the button. A 70 px button, for example, gives an x
        // offset of 10.
        View popNumberView = LayoutInflater.from(mBaseActivity).inflate(R.layout.gift_count_pop_layout, null);

        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mBaseActivity)
                .setView(popNumberView)
                .create();
        popWindow.showAsDropDown(giftCount, giftCount.getHeight() / 7,
                -(giftCount.getHeight() + popWindow.getHeight() + 10));

        giftCountPopRv = (RecyclerView) popNumberView.findViewById(R.id.gift_count_pop_rv);
        LinearLayoutManager giftCountLayout = new LinearLayoutManager(getContext());
        giftCountLayout.setOrientation(LinearLayoutManager.VERTICAL);
        giftCountPopRv.setLayoutManager(giftCountLayout);
        GiftCountAdaper giftCountAdapter = new GiftCountAdaper(getContext(), mGiftCountList);
        giftCountPopRv.setAdapter(giftCountAdapter);
        giftCountAdapter.setClickItemListener(new GiftCountAdaper.ClickItemListener() {
            @Override
            public void onItemClickListener(int pos) {
                popWindow.dissmiss();
                // Picking "15", for example, sets the count to 15 and the button label to "x15".
                giftCountNum = Integer.parseInt(mGiftCountList.get(pos));
                giftCount.setText("x" + giftCountNum);
            }
        });
    }


    public void setDoSendGiftListen(GiftBottomDialog.DoSendGiftListen doSendGiftListen) {
        this.doSendGiftListen = doSendGiftListen;
    }

    //执行发送礼物方法
    private void doSendGift() {
        // Nothing is sent without a selected gift.
        if (mGiftInfo == null) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        // The count is sent as text, for example 5 becomes "5".
        String count = giftCountNum + "";
        SendGiftRequest request;
        // The two branches fill the same fields and differ only in the method name: SendLineGift
        // for the gift tab and SendBagGift for the backpack.
        if ("gift".equals(mWhere)) {
            request = new SendGiftRequest();
            request.setChannel(chanelId);
            request.setGid(mGiftInfo.getId());
            request.setCount(count);
            request.setToUid(toUserId);
            // Location is read from the static LocationUtils fields at the moment of sending.
            request.setCity(LocationUtils.city);
            request.setProvince(LocationUtils.province);
            request.setDistrict(LocationUtils.district);
            request.setLat(LocationUtils.lat);
            request.setLng(LocationUtils.lng);
            request.setMethod("SendLineGift");
        } else {
            request = new SendGiftRequest();
            request.setChannel(chanelId);
            request.setGid(mGiftInfo.getId());
            request.setCount(count);
            request.setToUid(toUserId);
            request.setCity(LocationUtils.city);
            request.setProvince(LocationUtils.province);
            request.setDistrict(LocationUtils.district);
            request.setLat(LocationUtils.lat);
            request.setLng(LocationUtils.lng);
            request.setMethod("SendBagGift");
        }
        // A separate listener and a new presenter keep send replies out of the dialog's own
        // onResponse. They also show a loading dialog that the list and balance requests do not.
        VListener vListener = new VListener() {
            @Override
            public void showProg(String method) {
                mBaseActivity.showLoadingDialog("正在送出...");
            }

            @Override
            public void dismissProg(String method) {
                mBaseActivity.hideLoadingDialog();
            }


            @Override
            public void onResponse(Object tClass, String method) {
                SendGiftResponse sendGiftResponse = (SendGiftResponse) tClass;
                // The reply's coin count plus the configured currency name replaces the balance
                // text.
                tvgitbalance.setText(sendGiftResponse.getUserCoin() + ConfigUtils.getConfig().getCurrency_name());
                if (doSendGiftListen != null) {
                    // The selected gift's type is copied into the server's send info before it is
                    // passed to the listener.
                    sendGiftResponse.getSendInfo().setType(mGiftInfo.getType());
                    doSendGiftListen.onSuccess(sendGiftResponse.getSendInfo());
                }
                // After a backpack send, the selection is reset and the bag list is refetched to
                // reflect the new counts.
                if (!"gift".equals(mWhere)) {
                    restarLayout();
                    requestGetMyGift();
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                // Only failures of the two send methods are forwarded to the listener and shown as
                // a toast.
                if ("SendLineGift".equals(method) ||
                        "SendBagGift".equals(method)) {
                    if (doSendGiftListen != null) {
                        doSendGiftListen.onFailed(e.getCode(), e.getDisplayMessage());
                    }
                    ToastUtils.showShort(e.getDisplayMessage());
                }
            }
        };
        new P(vListener).sendHttp(mBaseActivity, request);
    }


    @Override
    public void onShow(DialogInterface dialog) {
        getGiftBalance();
    }

    @Override
    public void onResponse(Object tClass, String method) {
        // Each reply is cast according to the method that produced it.
        if ("BagGiftList".equals(method)) {
            List<GiftInfo> giftInfos = (List<GiftInfo>) tClass;
            myGiftModelList.clear();
            // A null or empty bag list still rebuilds the backpack pager, giving an empty grid.
            if (giftInfos != null && giftInfos.size() > 0) {
                myGiftModelList.addAll(giftInfos);
            }
            refreshGiftAdapter(2, myGiftModelList);
        } else if ("GiftList".equals(method)) {
            List<GiftInfo> list = (List<GiftInfo>) tClass;
            giftModelList.clear();
            giftModelList.addAll(list);
            refreshGiftAdapter(1, giftModelList);
        } else if ("Balance".equals(method)) {
            BalanceResponse balanceInfos = (BalanceResponse) tClass;
            canBtn = true;
            // The balance shows the coin count followed by the configured currency name.
            tvgitbalance.setText(balanceInfos.getCoin() + ConfigUtils.getConfig().getCurrency_name());
        }
    }

    /**
     * The progress and error callbacks for list and balance requests do nothing, so these requests
     * show no loader and no error message.
     */
    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {

    }

    @Override
    public void onError(ApiException e, String method) {
    }

    /**
     * Only one description notice can be open at a time; while one is showing, later descriptions
     * are ignored.
     */
    private void showDecs(String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogHelp.getNoticeDialog(mBaseActivity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * onSuccess receives the server's send info with the gift type filled in; onFailed receives
     * the ApiException code and its display message.
     */
    public interface DoSendGiftListen {
        void onSuccess(SendInfo info);

        void onFailed(int code, String message);
    }
}

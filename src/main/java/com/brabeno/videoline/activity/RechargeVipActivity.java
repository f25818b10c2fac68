/*
 * Runs the VIP purchase screen. One request fetches the VIP plans, the payment methods, the VIP
 * rights and the expiry time. Its response builds the adapters for the plan list and the
 * horizontal pay-method row, and refreshes the rights list in a footer under the plans. Tapping a
 * pay method records its id in PayId, and tapping a plan submits an order with that id and the
 * plan's id, whose response goes to Alipay or WeChat Pay. The activity is the click listener for
 * both adapters, and the two callbacks are told apart by bean type.
 */
package com.brabeno.videoline.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.PayWayListAdapter;
import com.brabeno.videoline.adapter.RechargeVipListAdapter;
import com.brabeno.videoline.adapter.VipDetailsAdapter;
import com.brabeno.videoline.alipay.AlipayService;
import com.brabeno.videoline.bean.request.SelectPayRequest;
import com.brabeno.videoline.bean.request.VipInfoRequest;
import com.brabeno.videoline.bean.response.PayResponse;
import com.brabeno.videoline.bean.response.RechargeVipResponse;
import com.brabeno.videoline.modle.VipDetailsModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.wxpay.WChatPayService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RechargeVipActivity extends BaseActivity implements View.OnClickListener, RechargeVipListAdapter.ItemClickListener, PayWayListAdapter.ItemClickListener {
    private final static String TAG = "RechargeVipActivity";

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rechange_vip_name)
    TextView rechangeVipName;
    @BindView(R.id.user_info_rl)
    RelativeLayout userInfoRl;
    @BindView(R.id.top_tab_ll)
    LinearLayout topTabLl;
    @BindView(R.id.rechange_Vip_rv)
    RecyclerView vipListRv;

    @BindView(R.id.vip_state)
    TextView vipState;
    @BindView(R.id.pay_way_rv)
    RecyclerView payWayRv;
    /**
     * This rights list lives inside the inflated footer, not in the bound layout, so initView
     * finds it by hand.
     */
    private RecyclerView rvContentListVipDetailsView;

    private VipDetailsAdapter vipDetailsAdapter;
    private PayWayListAdapter payWayListAdaper;
    /**
     * All three lists are filled by requestGetData. detailsModelList is already attached to
     * vipDetailsAdapter, while the other two get adapters only when the response arrives.
     */
    private List<RechargeVipResponse.PayListBean> pay_list = new ArrayList<>();
    private List<RechargeVipResponse.VipRuleBean> vip_rule = new ArrayList<>();
    private List<VipDetailsModel> detailsModelList = new ArrayList<>();
    private String vip_time;
    /**
     * Id of the last tapped pay method, sent as pid with every plan order.
     */
    private int PayId;

    @Override
    public void initData() {
        requestGetData();
    }

    @Override
    public void initView() {
        // The status bar is made translucent, then the light-status-bar flag asks for dark status
        // icons. setSystemUiVisibility replaces the decor view's flags with this single value.
        QMUIStatusBarHelper.translucent(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        LinearLayoutManager layoutManagerHorizon = new LinearLayoutManager(this);
        // Pay methods are laid out in one horizontal row.
        layoutManagerHorizon.setOrientation(LinearLayoutManager.HORIZONTAL);
        payWayRv.setLayoutManager(layoutManagerHorizon);

        vipListRv.setLayoutManager(new LinearLayoutManager(this));

        // The footer is inflated without a parent. Its inner list gets the rights adapter now,
        // over an empty list that requestGetData fills later.
        View footer = LayoutInflater.from(this).inflate(R.layout.view_vip_footer, null);
        rvContentListVipDetailsView = footer.findViewById(R.id.rv_content_list);
        rvContentListVipDetailsView.setLayoutManager(new LinearLayoutManager(getContext()));
        vipDetailsAdapter = new VipDetailsAdapter(detailsModelList);
        rvContentListVipDetailsView.setAdapter(vipDetailsAdapter);
        // The rights section follows the plan list.
        ((ViewGroup) vipListRv.getParent()).addView(footer);
        // The avatar and nickname come from the stored user data, not from the VIP response.
        GlideImageLoader.ImageCircleLineLoader(this, ConfigUtils.getUserData().getAvatar(), ivAvatar, 2, getResources().getColor(R.color.white));
        rechangeVipName.setText(ConfigUtils.getUserData().getNick());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.recharge_vip_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * vip条目点击事件
     */
    @Override
    public void onItemClickListener(int i, RechargeVipResponse.VipRuleBean bean) {

        // The dialog is shown here because this listener's showProg is empty, and dismissProg
        // still hides it when the call ends.
        showLoadingDialog(getString(R.string.loading_now_submit_order));
        int id = bean.getId();
        SelectPayRequest selectPayRequest = new SelectPayRequest();
        // The pid is whatever the last pay-method tap set, and rid is the tapped plan's id.
        selectPayRequest.setPid(PayId);
        selectPayRequest.setRid(id);
        new P(new VListener() {
            @Override
            public void showProg(String progName) {

            }

            @Override
            public void dismissProg(String progName) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                PayResponse data = (PayResponse) response;
                payService(data);
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, selectPayRequest);

    }


    /**
     * 开启支付服务
     */
    private void payService(PayResponse data) {
        // Type 1 goes to Alipay with alipay_pay_info. Every other type value goes to WeChat Pay
        // with pay_info.
        if (data.getType() == 1) { //支付宝
            AlipayService service = new AlipayService(this);
            service.payV2(data.getAlipay_pay_info());
        } else {
            WChatPayService wChatPayService = new WChatPayService(this);
            wChatPayService.callWxPay(data.getPay_info());
        }
    }

    /**
     * 支付方式条目点击事件
     */
    @Override
    public void onItemClickListener(int i, RechargeVipResponse.PayListBean bean) {
        // Marks position i as selected and redraws the whole row, so every item can reflect the
        // new choice.
        payWayListAdaper.setSelectPosi(i);
        payWayListAdaper.notifyDataSetChanged();
        // Takes the id from pay_list at the same position that the adapter reported.
        PayId = pay_list.get(i).getId();
    }


    private void requestGetData() {
        // The plans, the pay methods and the VIP rights.
        new P(new VListener() {
            @Override
            public void showProg(String progName) {
                showLoadingDialog("加载中...");
            }

            @Override
            public void dismissProg(String progName) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                RechargeVipResponse data = (RechargeVipResponse) response;
                vip_rule.addAll(data.getVip_rule());
                pay_list.addAll(data.getPay_list());
                detailsModelList.addAll(data.getDetails());
                // The plan and pay-method adapters are created only once the data arrives, so
                // payWayListAdaper stays null until the first successful response. The rights
                // adapter already exists and only needs a refresh.
                RechargeVipListAdapter vipListAdapter = new RechargeVipListAdapter(vip_rule);
                vipListAdapter.setItemClickListener(RechargeVipActivity.this);
                vipListRv.setAdapter(vipListAdapter);
                payWayListAdaper = new PayWayListAdapter(pay_list);
                payWayListAdaper.setItemClickListener(RechargeVipActivity.this);
                payWayRv.setAdapter(payWayListAdaper);
                vipDetailsAdapter.notifyDataSetChanged();
                vip_time = data.getVip_time();
                // The expiry line is set only when StringUtils.isNull does not report vip_time as
                // null. Otherwise vipState keeps its layout text.
                if (!StringUtils.isNull(vip_time)) {
                    vipState.setText("VIP到期：" + vip_time);
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, new VipInfoRequest());
    }

}

/*
 * Runs the recharge screen: one request loads the recharge rules and the payment methods, the user
 * picks one of each, and then an order is placed and its payment data is handed to Alipay or
 * WeChat Pay. initData calls requestData, whose response fills the two lists behind the adapters
 * created in initView, so initView has to run first for those adapters to exist. The adapters hold
 * the current selection ids. startPay reads both ids back, and payService branches on the type
 * field of the order response.
 */
package com.brabeno.videoline.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.PayMenuAdapter;
import com.brabeno.videoline.adapter.recycler.RecycleViewRechargeRuleAdapter;
import com.brabeno.videoline.alipay.AlipayService;
import com.brabeno.videoline.bean.request.PayRequest;
import com.brabeno.videoline.bean.request.RechargeRuleRequest;
import com.brabeno.videoline.bean.response.PayResponse;
import com.brabeno.videoline.bean.response.RechargeRuleResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.wxpay.WChatPayService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    private final static String TAG = "RechargeActivity";

    @BindView(R.id.rv_recharge_rule_list)
    RecyclerView mRvRechargeRule;
    @BindView(R.id.rv_content_list_pay)
    RecyclerView mRvRechargePayMenu;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;

    private RecycleViewRechargeRuleAdapter mRechargeRuleAdapter;
    private PayMenuAdapter payMenuAdapter;

    /**
     * These backing lists are passed by reference to the adapters, and requestData appends to them
     * and then notifies. Swapping in new list objects would leave the adapters showing the old
     * ones.
     */
    private List<RechargeRuleModel> mRechargeRuleDataList = new ArrayList<>();
    private List<PayMenuModel> mPayMenuDataList = new ArrayList<>();
    private PayMenuModel payMenuModel;
    private RechargeRuleModel rechargeRuleModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        // The layout manager refuses vertical scrolling and nested scrolling is off, so this list
        // does not scroll on its own and any enclosing scroll container handles the movement.
        mRvRechargeRule.setLayoutManager(new LinearLayoutManager(RechargeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvRechargeRule.setNestedScrollingEnabled(false);
        mRechargeRuleAdapter = new RecycleViewRechargeRuleAdapter(RechargeActivity.this, mRechargeRuleDataList);
        mRvRechargeRule.setAdapter(mRechargeRuleAdapter);
        mRvRechargeRule.addItemDecoration(new SpaceItemDecoration(1, 5, false));

        mRechargeRuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // The selection is stored as the rule's id, not its position, and startPay sends
                // this id as rid.
                mRechargeRuleAdapter.setSelectId(mRechargeRuleDataList.get(i).getId());

            }
        });

        mRvRechargePayMenu.setLayoutManager(new LinearLayoutManager(RechargeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvRechargePayMenu.setNestedScrollingEnabled(false);
        mRvRechargePayMenu.addItemDecoration(new SpaceItemDecoration(1, 5, false));
        payMenuAdapter = new PayMenuAdapter(getContext(), mPayMenuDataList);
        mRvRechargePayMenu.setAdapter(payMenuAdapter);

        payMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Pay methods follow the same pattern: the tapped item's id becomes the order's
                // pid.
                payMenuAdapter.setSelectId(mPayMenuDataList.get(i).getId());
            }
        });

    }

    @Override
    public void initData() {
        requestData();
    }


    @Override
    @OnClick({R.id.btn_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                startPay();
                break;

        }
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // A select id of -1 is read as no choice. The rule is checked first, then the pay method,
        // and either gap stops with a toast before any request is sent.
        if (mRechargeRuleAdapter.getSelectId() == -1) {
            showToast(getString(R.string.please_chose_recharge_rule));
            return;
        }
        if (payMenuAdapter.getSelectId() == -1) {
            showToast(getString(R.string.please_chose_recharge_type));
            return;
        }
        // For example, pay method id 2 with rule id 7 sends pid=2 and rid=7.
        PayRequest payRequest = new PayRequest();
        payRequest.setPid(payMenuAdapter.getSelectId());
        payRequest.setRid(mRechargeRuleAdapter.getSelectId());
        // The listener's showProg and dismissProg show and hide the submit dialog, onResponse
        // takes the result, and onError shows the error's display message.
        new P(new VListener() {

            @Override
            public void showProg(String progName) {
                showLoadingDialog(getString(R.string.loading_now_submit_order));
            }

            @Override
            public void dismissProg(String progName) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                // The result is cast to PayResponse and passed straight to payService.
                PayResponse data = (PayResponse) response;
                payService(data);
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, payRequest);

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
     * 请求数据
     */
    private void requestData() {
        // No fields are set on this request before it is sent.
        RechargeRuleRequest ruleRequest = new RechargeRuleRequest();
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
                RechargeRuleResponse data = (RechargeRuleResponse) response;
                // The lists are appended to, never cleared, so each successful response adds its
                // rows after any already present.
                mRechargeRuleDataList.addAll(data.getList());
                mRechargeRuleAdapter.notifyDataSetChanged();
                mPayMenuDataList.addAll(data.getPay_list());
                payMenuAdapter.notifyDataSetChanged();
                // The recharge button is made visible only after both lists have been filled.
                btn_recharge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, ruleRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Static entry point that starts the screen with a plain intent carrying no extras.
     */
    public static void startRechargeActivity(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

}

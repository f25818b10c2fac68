/*
 * Bottom payment sheet that lists payment methods, lets the user pick one and submits an order. It
 * has two modes, set by how it is shown: showPopupWindow stores a recharge rule in mModel and
 * takes the method list from the caller, while showPopWindowByVip shows a fixed price and loads
 * the list from the server. On submit, startPay builds a PayRequest when mModel is set or a
 * PayVipRequest when it is null and sends it through P. payService then dismisses the sheet and
 * passes the returned payment data to the Alipay or WeChat service.
 */
package com.brabeno.videoline.dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.PayMenuAdapter;
import com.brabeno.videoline.alipay.AlipayService;
import com.brabeno.videoline.bean.request.PayRequest;
import com.brabeno.videoline.bean.request.PayVipRequest;
import com.brabeno.videoline.bean.request.RechargeRuleRequest;
import com.brabeno.videoline.bean.response.PayResponse;
import com.brabeno.videoline.bean.response.RechargeRuleResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.wxpay.WChatPayService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class PayPopWindow extends PopupWindow {
    /**
     * The adapter is built over this exact list, so updates clear and refill it in place and then
     * notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<PayMenuModel> mData = new ArrayList<>();
    private PayMenuAdapter payMenuAdapter;
    private View mMenuView;
    private BaseActivity baseActivity;
    private RecyclerView recyclerView;
    private RechargeRuleModel mModel;
    private TextView submit;
    private TextView money;

    public PayPopWindow(BaseActivity activity) {
        this.baseActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pay_window, null);
        // 设置弹出窗体的View
        setContentView(mMenuView);
        recyclerView = mMenuView.findViewById(R.id.recycler_view);
        submit = mMenuView.findViewById(R.id.submit);
        money = mMenuView.findViewById(R.id.money);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPay();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, 5, false));
        payMenuAdapter = new PayMenuAdapter(activity, mData);
        recyclerView.setAdapter(payMenuAdapter);
        // The adapter holds the selection as a method id, not a position, and startPay reads it
        // back from there.
        payMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                payMenuAdapter.setSelectId(mData.get(position).getId());
            }
        });
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();

    }

    /**
     * 显示ppw
     */
    public void showPopupWindow(RechargeRuleModel model, List<PayMenuModel> data) {
        // A non-null mModel switches startPay to the recharge request built from this rule's id.
        this.mModel = model;
        mData.clear();
        mData.addAll(data);
        showAtLocation(baseActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        payMenuAdapter.notifyDataSetChanged();
        money.setText("￥" + model.getMoney());
    }

    /**
     * 显示vippay弹窗
     */
    public void showPopWindowByVip() {
        showAtLocation(baseActivity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        money.setText("￥88");
        // Called after the sheet is shown, so it appears at once and the list fills in when the
        // response arrives.
        requestData();
    }

    private void requestData() {
        // An empty adapter is the only trigger for loading; any earlier list, from either mode,
        // suppresses the request.
        if (payMenuAdapter.getItemCount() > 0) {
            return;
        }
        RechargeRuleRequest request = new RechargeRuleRequest();
        VListener vListener = new VListener() {
            @Override
            public void onResponse(Object response, String summary) {
                // The server list replaces mData entirely before the adapter is told to redraw.
                RechargeRuleResponse rechargeRuleResponse = (RechargeRuleResponse) response;
                mData.clear();
                mData.addAll(rechargeRuleResponse.getPay_list());
                payMenuAdapter.notifyDataSetChanged();
            }

            // No progress dialog is shown for this background load.
            @Override
            public void showProg(String dialogMsg) {

            }

            @Override
            public void dismissProg(String dialogMsg) {

            }

            @Override
            public void onError(ApiException apiException, String dialogMsg) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }
        };
        new P(vListener).sendHttp(baseActivity, request);
    }

    private void startPay() {
        // A select id of -1 is treated as no choice: the user is asked to pick a recharge type and
        // nothing is sent.
        if (payMenuAdapter.getSelectId() == -1) {
            baseActivity.showToast(baseActivity.getString(R.string.please_chose_recharge_type));
            return;
        }
        PayRequest payRequest = null;
        PayVipRequest payVipRequest = null;
        // Only one of the two requests is created and the other stays null; the same mModel test
        // below picks which one to send.
        if (mModel == null) {
            payVipRequest = new PayVipRequest();
            payVipRequest.setPid(payMenuAdapter.getSelectId());
            payVipRequest.setRid(1);
        } else {
            payRequest = new PayRequest();
            payRequest.setPid(payMenuAdapter.getSelectId());
            payRequest.setRid(mModel.getId());
        }
        VListener vListener = new VListener() {
            @Override
            public void onResponse(Object response, String summary) {
                PayResponse payResponse = (PayResponse) response;
                payService(payResponse);
            }

            // Unlike the list load, order submission shows a blocking loading dialog while the
            // request runs.
            @Override
            public void showProg(String dialogMsg) {
                baseActivity.showLoadingDialog(baseActivity.getString(R.string.loading_now_submit_order));
            }

            @Override
            public void dismissProg(String dialogMsg) {
                baseActivity.hideLoadingDialog();
            }

            @Override
            public void onError(ApiException apiException, String dialogMsg) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }
        };
        PListener pListener = new P(vListener);
        if (mModel == null) {
            pListener.sendHttp(baseActivity, payVipRequest);
        } else {
            pListener.sendHttp(baseActivity, payRequest);
        }
    }


    private void payService(PayResponse response) {
        // The sheet is closed before the hand-off to the payment service.
        dismiss();
        // Type 1 selects Alipay with alipay_pay_info; any other value goes to WeChat Pay with
        // pay_info.
        if (response.getType() == 1) {
            AlipayService alipayService = new AlipayService(baseActivity);
            alipayService.payV2(response.getAlipay_pay_info());
        } else {
            WChatPayService chatPayService = new WChatPayService(baseActivity);
            chatPayService.callWxPay(response.getPay_info());
        }
    }
}

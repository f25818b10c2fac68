/*
 * Shows a bottom-anchored popup listing recharge rules, fetched from the server the first time it
 * opens and kept after that. The response fills two lists in place: the rules given to the adapter
 * and the payment methods, which are passed along with the tapped rule to the callback given to
 * showPopupWindow. Nothing here dismisses the popup after a pick; only the cancel view, an outside
 * touch or back does.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.recycler.RecycleViewRechargeRuleAdapter;
import com.brabeno.videoline.bean.request.RechargeRuleRequest;
import com.brabeno.videoline.bean.response.RechargeRuleResponse;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the recharge rules. Tapping one hands it, with the payment methods from the
 * same response, to the ChargCallback (which opens PayPopWindow). The rules are loaded once.
 */
public class ChargingPopWindow extends PopupWindow {

    private BaseActivity baseActivity;
    /**
     * Both lists are created once and only cleared and refilled, never reassigned, so the instance
     * given to the adapter and to callbacks stays the same.
     */
    private List<RechargeRuleModel> mRules = new ArrayList<>();
    private List<PayMenuModel> mPayMenus = new ArrayList<>();
    private RecycleViewRechargeRuleAdapter mAdapter;
    private ChargCallback mCallback;

    public ChargingPopWindow(BaseActivity activity) {
        this.baseActivity = activity;
        // Inflated with no parent, so the root's layout params are ignored; width and height are
        // set on the popup below.
        View menuView = LayoutInflater.from(activity).inflate(R.layout.charging_window, null);
        setContentView(menuView);
        RecyclerView recyclerView = menuView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new RecycleViewRechargeRuleAdapter(activity, mRules);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped rule as selected by id, then hands the callback the shared
                // mPayMenus list itself, which a later reload would refill.
                mAdapter.setSelectId(mRules.get(position).getId());
                if (mCallback != null) {
                    mCallback.choiceItem(mRules.get(position), mPayMenus);
                }
            }
        });
        menuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // close it.
        setFocusable(true);
    }

    public void showPopupWindow(ChargCallback callback) {
        // The callback is replaced on every show, so a tap always reaches the caller of the latest
        // showPopupWindow.
        this.mCallback = callback;
        showAtLocation(baseActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup opens before data arrives and shows an empty list until the response; an empty
        // list after a failed or empty load triggers a new request on the next open, while loaded
        // rules are never refreshed.
        if (mRules.size() == 0) {
            requestData();
        }
    }

    private void requestData() {
        RechargeRuleRequest request = new RechargeRuleRequest();
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                RechargeRuleResponse response = (RechargeRuleResponse) data;
                // Rules and pay methods are replaced together from one response, so the pay list
                // given to the callback always matches the loaded rules.
                mRules.clear();
                mRules.addAll(response.getList());
                mPayMenus.clear();
                mPayMenus.addAll(response.getPay_list());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e, String method) {
                // On error the lists stay as they were, so with no rules yet the next open
                // requests them again.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(baseActivity, request);
    }

    public interface ChargCallback {
        void choiceItem(RechargeRuleModel rechargeRuleModel, List<PayMenuModel> payMenuModels);
    }
}

/*
 * Screen for wallet records with four entries (charge, outcome, income, withdraw), each of which
 * currently only shows the same toast message.
 */
package com.brabeno.videoline.activity;

import android.view.View;

import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

public class WalletDetailActivity extends BaseActivity {

    @OnClick({R.id.ll_charge, R.id.ll_outcome, R.id.ll_income, R.id.ll_withdraw})
    @Override
    public void onClick(View v) {
        // Dispatch is by view id; an id that matches no case falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_charge://充值记录
                showToast("开发中，敬请期待");
                break;
            case R.id.ll_outcome://支出记录
                showToast("开发中，敬请期待");
                break;
            case R.id.ll_income://收益记录
                showToast("开发中，敬请期待");
                break;
            case R.id.ll_withdraw://收益提现记录
                showToast("开发中，敬请期待");
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_wallet_detail;
    }
}

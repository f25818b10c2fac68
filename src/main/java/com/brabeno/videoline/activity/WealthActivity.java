/*
 * Shows the user's coin balance and links to withdrawal, recharge and detail pages. initView
 * builds the labels from the configured currency name. The balance is requested again on every
 * onResume and written into coinTv when the response arrives. Clicks on the withdrawal and
 * recharge entries arrive through onClick, and the action-bar detail item through onMenuItemClick;
 * withdrawal and detail open WebViewActivity with a url taken from the config's H5 links.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.WealthInfo;
import com.brabeno.videoline.bean.request.GetWealthRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public class WealthActivity extends BaseActivity implements View.OnClickListener ,MenuItem.OnMenuItemClickListener{

    @BindView(R.id.tv_coin)
    TextView coinTv;
    @BindView(R.id.tv_total_coin_name)
    TextView totalCoinNameTv;
    @BindView(R.id.recharge_tv)
    TextView recharge_tv;

    @Override
    public void initView() {
        // The total label is the literal 总 followed by the configured currency name, and the
        // recharge label is the recharge string followed by the same name.
        totalCoinNameTv.setText("总"+ ConfigUtils.getConfig().getCurrency_name());
        recharge_tv.setText(getString(R.string.recharge)+ConfigUtils.getConfig().getCurrency_name());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wealth;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps each menu preparation from adding another detail item on top of the
        // one already there.
        menu.clear();
        menu.add(R.string.detail).setOnMenuItemClickListener(this).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent=new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ConfigUtils.getConfig().getApp_h5().getMy_detail());
        intent.putExtra("title",getString(R.string.detail));
        startActivity(intent);
        return true;
    }


    @Override
    public void initData() {
        super.initData();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation refreshes the balance every time the user
        // returns to this screen, for example after recharging.
        requestWealth();
    }

    private void  requestWealth(){
        GetWealthRequest wealthRequest=new GetWealthRequest();
        P presenter=new P(new VListener() {
            @Override
            public void onResponse(Object resultBean, String url) {
                // The result is cast to WealthInfo without a check, so this request must produce
                // that type.
                WealthInfo info=(WealthInfo) resultBean;
                coinTv.setText(info.getCoin());

            }

            @Override
            public void onError(ApiException e, String errorMsg) {

            }

            @Override
            public void showProg(String msg) {

            }

            @Override
            public void dismissProg(String msg) {

            }
        });
        presenter.sendHttp(this,wealthRequest);

    }

    @OnClick({R.id.income_cash,R.id.recharge})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_cash:
                // Both web pages receive the page address under the url extra and the heading
                // under the title extra.
                Intent intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ConfigUtils.getConfig().getApp_h5().getUser_withdrawal());
                intent.putExtra("title",getString(R.string.income));
                startActivity(intent);
                break;
            case R.id.recharge:
                RechargeActivity.startRechargeActivity(this);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the host's summary after a broadcast ends. initView copies the view count, income and user
 * name from the launching intent's string extras into the bound text views. It also builds the
 * income label from the configured currency name. Either of the two close controls simply finishes
 * the screen.
 */
package com.brabeno.videoline.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.utils.ConfigUtils;

/**
 * 直播结束页(主播端)
 */
public class LiveEndActivity extends BaseActivity {

    @BindView(R.id.tv_live_look_num)
    TextView tvLiveLookNum;
    @BindView(R.id.tv_live_income)
    TextView tvLiveIncome;
    @BindView(R.id.tv_live_user_name)
    TextView tvlive_user_name;
    @BindView(R.id.diamod)
    TextView diamod;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_host_live_end;
    }

    @Override
    public void initView() {
        tvLiveLookNum.setText(getIntent().getStringExtra("looknum"));
        tvLiveIncome.setText(getIntent().getStringExtra("coins"));
        tvlive_user_name.setText(getIntent().getStringExtra("live_username"));
        // The label reads 本场收益 followed by the currency name in parentheses, so the unit follows
        // the app config rather than being fixed.
        diamod.setText("本场收益(" + ConfigUtils.getConfig().getCurrency_name() + ")");
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(LiveEndActivity.this);
    }

    @OnClick({R.id.rl_goback, R.id.img_delect})
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lists reward-coin amounts as labelled rows and can append one extra "other amount" row.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.RewardCoinModel;
import com.brabeno.videoline.utils.ConfigUtils;

import java.util.List;

public class CuckooRewardCoinAdapter extends BaseQuickAdapter<RewardCoinModel, BaseViewHolder> {

    public CuckooRewardCoinAdapter(@Nullable List<RewardCoinModel> data) {
        super(R.layout.item_reward_coin, data);
    }

    /**
     * The label joins a fixed prefix, the amount and the currency name read from the app config at
     * bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, RewardCoinModel item) {
        helper.setText(R.id.item_tv_coin, "打赏" + item.getReward_coin_num() + ConfigUtils.getConfig().getCurrency_name());
    }

    /**
     * Each call appends one more row whose amount field holds text instead of a number, then
     * redraws the whole list.
     */
    public void refresh() {
        RewardCoinModel coinModel = new RewardCoinModel();
        coinModel.setId("7777777");
        coinModel.setReward_coin_num("其他金额");
        getData().add(coinModel);
        notifyDataSetChanged();
    }
}

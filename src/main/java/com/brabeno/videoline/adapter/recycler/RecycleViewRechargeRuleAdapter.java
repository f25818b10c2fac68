package com.brabeno.videoline.adapter.recycler;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.RechargeRuleModel;

import java.util.List;

/**
 * Recharge rules ("coin for money"). The selection is kept as the rule id; -1 means none.
 */
public class RecycleViewRechargeRuleAdapter extends BaseQuickAdapter<RechargeRuleModel, BaseViewHolder> {

    private int selectId = -1;

    public RecycleViewRechargeRuleAdapter(Context context, @Nullable List<RechargeRuleModel> data) {
        super(R.layout.item_recharge_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRuleModel item) {
        helper.setText(R.id.tv_coin, item.getCoin());
        helper.setText(R.id.tv_money, "￥" + item.getMoney());
        helper.setBackgroundRes(R.id.background, selectId == item.getId() ? R.drawable.bg_orange_small_broder : R.drawable.bg_gray_border_small);
    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * A full refresh, so the previously selected row loses its mark.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }
}

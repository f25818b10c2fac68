/*
 * Binds withdrawal records, showing the amount after a label, the creation time and the status as
 * given.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.CashInfo;

import java.util.List;

public class UserCashRecordAdapter extends BaseQuickAdapter<CashInfo,BaseViewHolder> {
    public UserCashRecordAdapter(@Nullable List<CashInfo> data) {
        super(R.layout.item_user_cash_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashInfo item) {
        helper.setText(R.id.item_tv_content,"提现数量:"+item.getIncome());
        helper.setText(R.id.item_tv_time,item.getCreate_time());
        // The status value goes to setText unchanged, with no mapping.
        helper.setText(R.id.item_tv_status,item.getStatus());
    }
}

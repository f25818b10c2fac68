/*
 * Shows each VIP details entry as one item_vip_details row holding only its title text, with no
 * click handling or selection.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.VipDetailsModel;

import java.util.List;

/**
 * Lines of the VIP details list under the VIP plans.
 */
public class VipDetailsAdapter extends BaseQuickAdapter<VipDetailsModel, BaseViewHolder> {

    public VipDetailsAdapter(@Nullable List<VipDetailsModel> data) {
        super(R.layout.item_vip_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipDetailsModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}

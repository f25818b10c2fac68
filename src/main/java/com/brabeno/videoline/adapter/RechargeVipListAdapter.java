/*
 * Binds VIP plans, showing the name, a price line, the daily price and a Glide-loaded icon. A tap
 * on a row goes to itemClickListener with the row position and the plan.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.RechargeVipResponse;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

public class RechargeVipListAdapter extends BaseQuickAdapter<RechargeVipResponse.VipRuleBean, BaseViewHolder> {

    public RechargeVipListAdapter(@Nullable List<RechargeVipResponse.VipRuleBean> data) {
        super(R.layout.rechange_vip_list_item, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final RechargeVipResponse.VipRuleBean item) {
        helper.setText(R.id.vip_list_type, item.getName());
        // For example, money 30 and day_count 30 give "¥30/30天".
        helper.setText(R.id.vip_list_type_now_price, "¥" + item.getMoney() + "/" + item.getDay_count() + "天");
        helper.setText(R.id.vip_list_type_day_money, item.getDay_money());

        // The click reads itemClickListener without a null check, so setItemClickListener must be
        // called before any row is tapped.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time.
                itemClickListener.onItemClickListener(helper.getPosition(), item);
            }
        });
        GlideImageLoader.ImageLoader(mContext, item.getIcon(), (ImageView) helper.getView(R.id.vip_list_icon_iv));
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for a tapped plan, receiving the row position and the bound VipRuleBean.
     */
    public interface ItemClickListener {
        public void onItemClickListener(int position, RechargeVipResponse.VipRuleBean vipRuleBean);
    }

}

/*
 * Lists payment methods, each with an icon, a name and a checkbox. Only the row whose adapter
 * position equals selectPosi is checked, and selectPosi starts at -1, so no row is checked at
 * first. The adapter never changes the selection itself: a tap goes to ItemClickListener, which
 * must call setSelectPosi and then refresh the list for the check to move.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.RechargeVipResponse;

import java.util.List;

/**
 * Payment methods of the VIP page in one row. The row at selectPosi is checked; a tap reports the
 * row to the ItemClickListener, which moves the selection.
 */
public class PayWayListAdapter extends BaseQuickAdapter<RechargeVipResponse.PayListBean, BaseViewHolder> {

    private int selectPosi = -1;
    private ItemClickListener itemClickListener;

    public PayWayListAdapter(@Nullable List<RechargeVipResponse.PayListBean> data) {
        super(R.layout.item_pay_way, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RechargeVipResponse.PayListBean item) {
        helper.setText(R.id.tv_name, item.getPay_name());
        // Only the exact name "支付宝" picks the icon_zfb image. Every other name, null included,
        // gets icon_wx_pay, because equals is called on the literal.
        helper.setImageResource(R.id.iv_pay_icon, "支付宝".equals(item.getPay_name()) ? R.mipmap.icon_zfb : R.mipmap.icon_wx_pay);
        helper.setChecked(R.id.cb_check, helper.getAdapterPosition() == selectPosi);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // it stays correct after rows move. It can be NO_POSITION (-1) while the row
                    // is being removed.
                    itemClickListener.onItemClickListener(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * This only stores the index; no row is redrawn until the caller notifies the adapter.
     */
    public void setSelectPosi(int selectPosi) {
        this.selectPosi = selectPosi;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, RechargeVipResponse.PayListBean payListBean);
    }
}

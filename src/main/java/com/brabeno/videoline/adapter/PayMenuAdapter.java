/*
 * Lists payment methods with a name, an icon and a check box, and keeps one selection as an id in
 * mSelectId. convert picks the icon from the pay name and checks only the row whose id matches.
 * When nothing is selected yet, it selects the row at adapter position 1. Background and text
 * colors depend on whether the context is a RechargeActivity.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.RechargeActivity;
import com.brabeno.videoline.modle.PayMenuModel;

import java.util.List;

public class PayMenuAdapter extends BaseQuickAdapter<PayMenuModel,BaseViewHolder> {
    private Context mContext;
    /**
     * -1 means no choice yet; convert then fills in a default.
     */
    private int mSelectId=-1;

    public PayMenuAdapter(Context context, @Nullable List<PayMenuModel> data) {
        super(R.layout.item_pay_menu,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMenuModel item) {
        helper.setText(R.id.tv_name,item.getPay_name());
        // Only a name exactly equal to this literal gets icon_zfb; any other name, null included,
        // gets icon_wx_pay.
        if ("支付宝".equals(item.getPay_name())){
            helper.setImageDrawable(R.id.iv_pay_icon,mContext.getResources().getDrawable(R.mipmap.icon_zfb));
        }else {
            helper.setImageDrawable(R.id.iv_pay_icon,mContext.getResources().getDrawable(R.mipmap.icon_wx_pay));
        }
        if (mSelectId==item.getId()){
            helper.setChecked(R.id.cb_check,true);
        }else {
            helper.setChecked(R.id.cb_check,false);
            // The default goes to adapter position 1, not 0, and only once that row is bound;
            // after that, every row is compared against the recorded id.
            if (mSelectId==-1){
                if (helper.getAdapterPosition()==1){
                    helper.setChecked(R.id.cb_check,true);
                    mSelectId=item.getId();
                }
            }
        }

        // Inside RechargeActivity only the background changes; elsewhere the text color is also
        // set.
        if (mContext instanceof RechargeActivity){
            helper.setBackgroundColor(R.id.background,mContext.getResources().getColor(R.color.item_bg));
        }else {
            helper.setBackgroundColor(R.id.background,mContext.getResources().getColor(R.color.pay_bg));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.pay_text_color));
        }
    }

    public int getSelectId() {
        return mSelectId;
    }

    /**
     * Rebinds every row so the previously checked box is cleared and the new one is checked.
     */
    public void setSelectId(int selectId) {
        this.mSelectId = selectId;
        notifyDataSetChanged();
    }
}

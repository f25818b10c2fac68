/*
 * Binds gift cells with an icon and a name. The third line shows the coin price plus the
 * configured currency name when page is 1, and otherwise "x" followed by the owned count. The cell
 * whose adapter position equals selected has ll_gift_item set to the selected state; selected
 * starts at -1, so none is marked.
 */
package com.brabeno.videoline.adapter.recycler;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.GiftInfo;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 礼物格子：图标、名称，礼物页（page 1）显示价格，背包页显示剩余个数；setSelected 的那一格高亮。
 */
public class RecycleViewGiftItemAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    private Context context;
    private int page;
    private int selected = -1;

    public RecycleViewGiftItemAdapter(Context context, @Nullable List<GiftInfo> data, int page) {
        super(R.layout.item_gift, data);
        this.context = context;
        this.page = page;
    }

    /**
     * Redraws every cell so the earlier selection is cleared; -1 or a position outside the list
     * marks none.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        GlideImageLoader.ImageLoader(context, item.getImg(), helper.getView(R.id.iv_gift_img));
        helper.setText(R.id.tv_gift_name, item.getName());
        // The currency name follows the coin value directly with no space, so a coin of 10 reads
        // as 10 then the name. On any other page, a num of 3 shows as x3.
        helper.setText(R.id.tv_gift_price, page == 1 ? item.getCoin() + ConfigUtils.getConfig().getCurrency_name() : "x" + item.getNum());
        helper.getView(R.id.ll_gift_item).setSelected(helper.getAdapterPosition() == selected);
    }
}

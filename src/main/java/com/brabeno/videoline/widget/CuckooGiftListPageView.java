/*
 * Holds its own gift list, shared by reference with the adapter, so setList replaces the contents
 * in place and refreshes. A click only posts the chosen gift's id. The highlight changes only when
 * refreshList stores an id in selectGiftId and rebinds every cell, letting convert mark the match.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.LiveGetGiftInfo;
import com.brabeno.videoline.event.CuckooSelectGiftEvent;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板的一页：4 列网格（两行 8 个）。点一个礼物发出 CuckooSelectGiftEvent；refreshList 高亮该 id 的礼物。
 */
public class CuckooGiftListPageView extends RecyclerView {
    /**
     * The adapter reads this same list object, so it must be changed in place, not reassigned.
     */
    private final List<LiveGetGiftInfo> list = new ArrayList<>();
    private final GiftAdapter adapter = new GiftAdapter(list);
    /**
     * No cell is highlighted until refreshList sets an id that matches a gift.
     */
    private int selectGiftId = -1;

    public CuckooGiftListPageView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the same list the adapter displays.
                EventBus.getDefault().post(new CuckooSelectGiftEvent(list.get(position).getId()));
            }
        });
    }

    public void setList(List<LiveGetGiftInfo> gifts) {
        list.clear();
        list.addAll(gifts);
        adapter.notifyDataSetChanged();
    }

    public void refreshList(int giftId) {
        selectGiftId = giftId;
        adapter.notifyDataSetChanged();
    }

    private class GiftAdapter extends BaseQuickAdapter<LiveGetGiftInfo, BaseViewHolder> {
        GiftAdapter(List<LiveGetGiftInfo> data) {
            super(R.layout.item_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveGetGiftInfo item) {
            GlideImageLoader.ImageLoader(getContext(), item.getImg(), helper.getView(R.id.iv_gift_img));
            helper.setText(R.id.tv_gift_name, item.getName());
            // The price is the coin amount followed by the configured currency name.
            helper.setText(R.id.tv_gift_price, item.getCoin() + ConfigUtils.getConfig().getCurrency_name());
            // Selected is set on every bind, true or false, so a recycled cell does not keep an
            // old highlight.
            helper.getView(R.id.ll_gift_item).setSelected(item.getId() == selectGiftId);
        }
    }
}

/*
 * Binds each LiveInfo to one item_live_table card. BaseQuickAdapter inflates the layout passed to
 * its constructor and calls convert for each shown position. convert loads the cover through
 * GlideImageLoader and fills in the title, the host nickname and the viewer count. The no-argument
 * setEmptyView swaps in the shared empty layout for when the list has nothing to show.
 */
package com.brabeno.videoline.adapter.recycler;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.LiveInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 直播间卡片：封面、标题、主播昵称、观看人数。
 */
public class RecyclerLiveTableAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public RecyclerLiveTableAdapter(@Nullable List<LiveInfo> data) {
        super(R.layout.item_live_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        GlideImageLoader.ImageLoader(mContext, item.getLive_image(), helper.getView(R.id.iv_live_cover));
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_live_name, item.getUser_nickname());
        // watch_number is an int, so concatenation turns 120 into "120人观看", and an unset count
        // shows as "0人观看".
        helper.setText(R.id.tv_live_watch, item.getWatch_number() + "人观看");
    }

    /**
     * Shows the shared "no data" view while the list is empty.
     */
    public void setEmptyView() {
        setEmptyView(R.layout.include_list_empty);
    }
}

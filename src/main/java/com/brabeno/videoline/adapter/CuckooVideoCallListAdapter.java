/*
 * Shows video-call history rows with avatar, nickname and call creation time.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.CuckooVideoCallListModel;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

public class CuckooVideoCallListAdapter extends BaseQuickAdapter<CuckooVideoCallListModel, BaseViewHolder> {

    /**
     * Takes a raw List, so the element type is not checked here; each element must be a
     * CuckooVideoCallListModel or binding fails with a ClassCastException.
     */
    public CuckooVideoCallListAdapter(@Nullable List data) {
        super(R.layout.item_video_call_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooVideoCallListModel item) {
        // mContext is the base adapter's own context field.
        GlideImageLoader.ImageLoader(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name, item.getUser_nickname());

        helper.setText(R.id.item_tv_status, item.getCreate_time());
    }
}

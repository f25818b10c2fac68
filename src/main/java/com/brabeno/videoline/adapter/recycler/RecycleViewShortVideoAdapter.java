/*
 * A grid of video covers, each with its like count shown only when showLike is set; the address
 * label is hidden in every cell.
 */
package com.brabeno.videoline.adapter.recycler;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * A grid of the user's own short videos: the covers, with their like counts when showLike is set.
 */
public class RecycleViewShortVideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    private Activity activity;
    private boolean showLike;

    public RecycleViewShortVideoAdapter(Activity activity, List<VideoInfo> data, boolean showLike) {
        super(R.layout.item_video_grid, data);
        this.activity = activity;
        this.showLike = showLike;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        GlideImageLoader.ImageLoader(activity, item.getImg(), (ImageView) helper.getView(R.id.video_cover));
        // setGone makes the view VISIBLE when its flag is true and GONE when false, so showLike
        // true shows the count.
        helper.setGone(R.id.video_like_num, showLike);
        // When StringUtils.isNull accepts the follow count, "0" is shown in its place.
        helper.setText(R.id.video_like_num, StringUtils.isNull(item.getFollow_num()) ? "0" : item.getFollow_num());
        // A false flag makes video_address GONE in every cell, whatever the item holds.
        helper.setGone(R.id.video_address, false);
    }
}

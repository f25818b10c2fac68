package com.brabeno.videoline.adapter.recycler;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * A grid of video covers with their like counts. In a nearby list (isNearby) each cover also
 * shows where the video was made.
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    private Context context;
    private boolean isNearby;

    public VideoListAdapter(Context context, List<VideoInfo> data, boolean isNearby) {
        super(R.layout.item_video_grid, data);
        this.context = context;
        this.isNearby = isNearby;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        GlideImageLoader.ImageLoader(context, item.getImg(), (ImageView) helper.getView(R.id.video_cover));
        helper.setText(R.id.video_like_num, StringUtils.isNull(item.getFollow_num()) ? "0" : item.getFollow_num());
        helper.setGone(R.id.video_address, isNearby && !StringUtils.isNull(item.getAddress()));
        helper.setText(R.id.video_address, item.getAddress());
    }

    /**
     * Shows the empty layout, with a tip that depends on the network.
     */
    public void setEmptyView() {
        super.setEmptyView(R.layout.include_list_empty);
        TextView tvTip = getEmptyView().findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()) {
            tvTip.setText("亲，还没有视频哦");
        } else {
            tvTip.setText("亲网络不给力哦！下拉刷新试试");
        }
    }
}

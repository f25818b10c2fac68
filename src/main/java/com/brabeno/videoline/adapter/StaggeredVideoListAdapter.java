package com.brabeno.videoline.adapter;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The two-column staggered grid of videos: cover, a line of text, the author and the like count.
 * The line is the title when showTitle is set, else where the video was made.
 */
public class StaggeredVideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    private Context context;
    private boolean showTitle;

    public StaggeredVideoListAdapter(Context context, List<VideoInfo> data, boolean showTitle) {
        super(R.layout.item_video_staggered, data);
        this.context = context;
        this.showTitle = showTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        GlideImageLoader.ImageLoader(context, item.getImg(), (ImageView) helper.getView(R.id.video_cover));
        String text = showTitle ? item.getTitle() : item.getAddress();
        helper.setGone(R.id.video_title, !StringUtils.isNull(text));
        helper.setText(R.id.video_title, text);
        GlideImageLoader.ImageCircleLoader(context, item.getAvatar(), (CircleImageView) helper.getView(R.id.video_avatar));
        helper.setText(R.id.video_nickname, item.getUser_nickname());
        helper.setText(R.id.video_like_num, StringUtils.isNull(item.getFollow_num()) ? "0" : item.getFollow_num());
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

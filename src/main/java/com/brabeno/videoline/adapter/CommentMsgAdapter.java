/*
 * Lists "commented on your work" notifications: each CommentListResponse row shows the commenter's
 * circular avatar, @nickname, time text and the cover image of the commented work, with avatar and
 * cover taps delivered as child clicks. Passing null or an empty list to setNewData switches in
 * the shared empty-state layout.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.CommentListResponse;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentMsgAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    private Context context;

    public CommentMsgAdapter(Context context) {
        super(R.layout.item_msg_praise);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        GlideImageLoader.ImageCircleLoader(context, item.getAvatar(), (CircleImageView) helper.getView(R.id.user_imageview));
        GlideImageLoader.ImageLoader(context, item.getCover_url(), (NiceImageView) helper.getView(R.id.msg_praise_img));
        helper.setText(R.id.msg_praise_name, "@" + item.getUser_nickname());
        helper.setText(R.id.msg_praise_content, "评论了你的作品");
        helper.setText(R.id.msg_praise_time, item.getTime_desc());

        helper.addOnClickListener(R.id.user_imageview);
        helper.addOnClickListener(R.id.msg_praise_img);
    }

    /**
     * Non-empty data leaves the empty view as it was; it is only set when the list is null or
     * empty.
     */
    @Override
    public void setNewData(@Nullable List<CommentListResponse> data) {
        super.setNewData(data);
        if (data == null || data.size() == 0) {
            setEmptyView();
        }
    }

    /**
     * The base class inflates the empty layout from its resource id, and getEmptyView then returns
     * it so the tip can be set; the text follows connectivity at call time, either "no comment
     * data yet" or "poor network, pull down to refresh".
     */
    public void setEmptyView() {
        super.setEmptyView(R.layout.include_list_empty);
        TextView tvTip = getEmptyView().findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()) {
            tvTip.setText("亲，还没有评论数据哦");
        } else {
            tvTip.setText("亲网络不给力哦！下拉刷新试试");
        }
    }
}

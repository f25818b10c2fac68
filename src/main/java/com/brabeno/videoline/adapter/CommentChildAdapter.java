/*
 * Renders the replies shown in a comment's expanded area with the same row logic as the top-level
 * comments: name, body with a small trailing time, like count and like icon. Tapping the like area
 * flips is_like on the item, updates icon, color and count in place, then sends a LikeRequest with
 * the reply id and the video id. Avatar and name taps are registered as child clicks;
 * CommentAdapter listens for them and forwards them to its onChildClickListener.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.request.LikeRequest;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentChildAdapter extends BaseQuickAdapter<CommentResponse.Pitem, BaseViewHolder> {
    private Context mContext;
    private String mVideoId;

    public CommentChildAdapter(Context mContext, String mVideoId) {
        super(R.layout.adapter_child_comment);
        this.mContext = mContext;
        this.mVideoId = mVideoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse.Pitem item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.body, new SpannableStringUtils.Builder()
                .append(item.getBody())
                .append("   ").setFontSize(DisplayUtil.sp2px(mContext, 12))
                .setForegroundColor(mContext.getResources().getColor(R.color.help_color))
                .append(item.getTime()).create());

        // A count of "0" is shown as blank text.
        helper.setText(R.id.plaise_num, String.format("%s",item.getLike_num().equals("0") ? "" : item.getLike_num()));

        if (item.getIs_like() == 0) {//未点赞
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan);
            helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.help_color));
        } else {//点赞了
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_ed);
            helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.red_zan));
        }

        GlideImageLoader.ImageLoader(mContext, item.getAvatar(), (CircleImageView) helper.getView(R.id.avatar));

        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.name);
        helper.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled first, so the branch below reflects the new state rather
                // than the old one.
                item.setIs_like(item.getIs_like() == 0 ? 1 : 0);
                if (item.getIs_like() == 0) {//取消点赞
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan);
                    helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.help_color));
                    try {
                        int i = Integer.valueOf(item.getLike_num());
                        // Example: "3" becomes "2" on unlike, while "0" or a negative count
                        // becomes "0" and displays blank.
                        item.setLike_num(String.format("%d", i <= 0 ? 0 : (i - 1)));
                        helper.setText(R.id.plaise_num, item.getLike_num().equals("0") ? "" : item.getLike_num());
                    } catch (Exception e) {

                    }
                } else {//点赞
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_ed);
                    helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.red_zan));
                    try {
                        // Example: "0" becomes "1"; a non-numeric count throws
                        // NumberFormatException here, which is caught and leaves the label
                        // unchanged, and the request below is still sent.
                        int i = Integer.valueOf(item.getLike_num());
                        item.setLike_num(String.format("%d", i + 1));
                        helper.setText(R.id.plaise_num, item.getLike_num().equals("0") ? "" : item.getLike_num());
                    } catch (Exception e) {

                    }

                }
                LikeRequest request = new LikeRequest();
                request.setId(item.getId());
                request.setVideo_id(mVideoId);
                new P().sendHttp(request);
            }
        });
    }
}

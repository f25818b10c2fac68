package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.widget.BGLevelTextView;

import java.util.List;

/**
 * Rows of a user's fans. The profile owner's id and sex are fixed at construction; the follow
 * button shows whether the viewer follows each fan back.
 */
public class FansAdapter extends BaseQuickAdapter<AboutFansInfo, BaseViewHolder> {

    private BaseActivity context;
    private int sex;
    private int toUserId;

    public FansAdapter(BaseActivity context, int toUserId, int sex, @Nullable List<AboutFansInfo> data) {
        super(R.layout.adapter_fans, data);
        this.context = context;
        this.toUserId = toUserId;
        this.sex = sex;
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutFansInfo item) {
        GlideImageLoader.ImageLoader(context, item.getAvatar(), (ImageView) helper.getView(R.id.fans_img));
        if (item.getFocus() == 1) {//已关注
            helper.setText(R.id.fans_loveme, "已关注");
            helper.setTextColor(R.id.fans_loveme, context.getResources().getColor(R.color.tip_color));
            helper.setBackgroundRes(R.id.fans_loveme, R.drawable.bg_gray_border_small);
        } else {//未关注
            helper.setText(R.id.fans_loveme, "+ 关注");
            helper.setTextColor(R.id.fans_loveme, context.getResources().getColor(R.color.login_btn_bg));
            helper.setBackgroundRes(R.id.fans_loveme, R.drawable.bg_orange_small_broder);
        }

        // On one's own list each fan "followed you"; on another user's list the caption names
        // that user by sex.
        if (context.getUserId_2().equals(toUserId + "")) {
            helper.setText(R.id.fans_you, "关注了您");
        } else if (sex == 1) {
            helper.setText(R.id.fans_you, "关注了他");
        } else {
            helper.setText(R.id.fans_you, "关注了她");
        }

        BGLevelTextView levelTextView = helper.getView(R.id.tv_level);
        levelTextView.setLevelInfo(StringUtils.toInt(item.getSex()), item.getLevel());

        helper.addOnClickListener(R.id.fans_layout);
        helper.addOnClickListener(R.id.fans_loveme);
        helper.addOnClickListener(R.id.fans_img);
        helper.setText(R.id.fans_text, item.getUser_nickname());
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        TextView tvTip = emptyView.findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()) {
            tvTip.setText("亲，还没有粉丝哦！");
        } else {
            tvTip.setText("亲网络不给力哦！刷新试试");
        }
    }
}

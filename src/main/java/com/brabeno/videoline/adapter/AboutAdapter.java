/*
 * Binds rows of users who followed a given profile: each AboutFansInfo becomes an avatar,
 * nickname, a BGLevelTextView badge and a follow button whose label and style come from the item's
 * focus flag. The constructor fixes the profile owner's id and sex, which convert uses to word the
 * relationship line on every row. Taps on the row, button and avatar are registered as child
 * clicks, so the hosting screen handles them through the adapter's item-child-click listener.
 */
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

public class AboutAdapter extends BaseQuickAdapter<AboutFansInfo, BaseViewHolder> {

    private BaseActivity context;
    private int sex;
    private int toUserId;

    public AboutAdapter(BaseActivity context, int toUserId, int sex, @Nullable List<AboutFansInfo> data) {
        super(R.layout.adapter_about, data);
        this.context = context;
        this.toUserId = toUserId;
        this.sex = sex;
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutFansInfo item) {
        GlideImageLoader.ImageLoader(context, item.getAvatar(), (ImageView) helper.getView(R.id.about_img));
        // A focus of 1 means already followed, so the button offers "Unfollow" in the gray
        // bordered style; any other value shows "+ Follow" in the orange style.
        if (item.getFocus() == 1) {//已关注
            helper.setText(R.id.about_loveme, "取消关注");
            helper.setTextColor(R.id.about_loveme, context.getResources().getColor(R.color.tip_color));
            helper.setBackgroundRes(R.id.about_loveme, R.drawable.bg_gray_border_small);
        } else {//未关注
            helper.setText(R.id.about_loveme, "+ 关注");
            helper.setTextColor(R.id.about_loveme, context.getResources().getColor(R.color.login_btn_bg));
            helper.setBackgroundRes(R.id.about_loveme, R.drawable.bg_orange_small_broder);
        }

        // The ids are compared as strings, so toUserId 42 matches a logged-in id of "42"; on a
        // match every row reads "followed you", otherwise sex 1 gives "followed him" and any other
        // value "followed her".
        if (context.getUserId_2().equals(toUserId + "")) {
            helper.setText(R.id.about_you, "关注了您");
        } else {
            if (sex == 1) {
                helper.setText(R.id.about_you, "关注了他");
            } else {
                helper.setText(R.id.about_you, "关注了她");
            }
        }


        BGLevelTextView mBGLevelTextView = helper.getView(R.id.tv_level);
        // The badge uses the row user's own sex, converted from its string form, not the profile
        // sex passed to the constructor.
        mBGLevelTextView.setLevelInfo(StringUtils.toInt(item.getSex()), item.getLevel());

        helper.addOnClickListener(R.id.about_layout);
        helper.addOnClickListener(R.id.about_loveme);
        helper.addOnClickListener(R.id.about_img);
        helper.setText(R.id.about_text, item.getUser_nickname());
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        TextView tvTip = emptyView.findViewById(R.id.des_tv);
        // Connectivity is read once when the empty view is set, so the tip does not change if the
        // network comes back later.
        if (NetworkUtils.isConnected()) {
            tvTip.setText("亲，还没有关注数据哦！");
        } else {
            tvTip.setText("亲网络不给力哦！刷新试试");
        }
    }
}

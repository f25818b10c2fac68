package com.brabeno.videoline.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * Users found by a search, in the rows of the follow lists: avatar, name and a follow button
 * (focus 1 means already followed). The row and the button report through the item child click
 * listener.
 */
public class SearchUserAdapter extends BaseQuickAdapter<AboutFansInfo, BaseViewHolder> {
    private Context context;

    public SearchUserAdapter(Context context, List<AboutFansInfo> data) {
        super(R.layout.adapter_about, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutFansInfo item) {
        GlideImageLoader.ImageLoader(context, item.getAvatar(), (ImageView) helper.getView(R.id.about_img));
        helper.setText(R.id.about_text, item.getUser_nickname());
        helper.setText(R.id.about_you, "");
        if (item.getFocus() == 1) {
            helper.setText(R.id.about_loveme, "取消关注");
            helper.setTextColor(R.id.about_loveme, context.getResources().getColor(R.color.tip_color));
        } else {
            helper.setText(R.id.about_loveme, "+ 关注");
            helper.setTextColor(R.id.about_loveme, context.getResources().getColor(R.color.login_btn_bg));
        }
        helper.addOnClickListener(R.id.about_layout);
        helper.addOnClickListener(R.id.about_loveme);
    }

    /**
     * Shows the empty layout, with a tip that depends on the network.
     */
    public void setEmptyView() {
        super.setEmptyView(R.layout.include_list_empty);
        TextView tvTip = getEmptyView().findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()) {
            tvTip.setText("亲，没有找到相关用户哦");
        } else {
            tvTip.setText("亲网络不给力哦！下拉刷新试试");
        }
    }
}

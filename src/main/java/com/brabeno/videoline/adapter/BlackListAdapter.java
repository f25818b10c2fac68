/*
 * Shows blocked users, one row per LoginResponse with a circular avatar and nickname; the
 * item_tv_relieve view is registered as a child click so the hosting screen receives it through
 * the item-child-click listener.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<LoginResponse, BaseViewHolder> {
    private Context mContext;


    /**
     * This nested interface has the same simple name as BaseQuickAdapter's OnItemClickListener and
     * shadows it inside this class, so setOnItemClickListener here is an overload that only stores
     * this listener.
     */
    public OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int posotion);
    }



    public BlackListAdapter(Context mContext, @Nullable List<LoginResponse> data) {
        super(R.layout.item_black, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginResponse item) {
        //加载头像
        GlideImageLoader.ImageCircleLoader(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name,item.getNick());

        helper.addOnClickListener(R.id.item_tv_relieve);
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        TextView tvTip =emptyView. findViewById(R.id.des_tv);
        // The tip is chosen by connectivity at the moment the empty view is set: "no blacklist
        // data yet" when online, "poor network, refresh" otherwise.
        if (NetworkUtils.isConnected()) {
            tvTip.setText("还没有黑名单数据！");
        } else {
            tvTip.setText("亲网络不给力哦！刷新试试");
        }
    }
}

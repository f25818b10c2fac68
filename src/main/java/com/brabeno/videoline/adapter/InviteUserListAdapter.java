/*
 * Shows invited users with avatar, nickname and their total reward income.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.InviteInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

public class InviteUserListAdapter extends BaseQuickAdapter<InviteInfo, BaseViewHolder> {

    /**
     * Context from the caller, used for image loading instead of the base adapter's own context
     * field.
     */
    private Context context;

    public InviteUserListAdapter(Context mContext, @Nullable List<InviteInfo> list) {
        super(R.layout.item_invite_user_list, list);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteInfo item) {

        GlideImageLoader.ImageLoader(context, item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        // Income is concatenated after a fixed total-reward label, so any value type is shown
        // through its string form.
        helper.setText(R.id.item_tv_income, "总奖励:" + item.getIncome_total());
    }
}

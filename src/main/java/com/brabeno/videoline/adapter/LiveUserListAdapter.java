/*
 * Shows live-room audience rows with circular avatar, nickname and ticket count.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.LiveAudInfo;
import com.brabeno.videoline.utils.StringUtils; // joined: utils.Utils is StringUtils
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveUserListAdapter extends BaseQuickAdapter<LiveAudInfo, BaseViewHolder> {

    private Context context;

    public LiveUserListAdapter(Context mContext, @Nullable List<LiveAudInfo> list) {
        super(R.layout.item_live_user_list, list);
        this.context = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAudInfo item) {

        // The stored avatar is passed through StringUtils.getCompleteImgUrl before loading, and
        // the view is cast to CircleImageView, so the layout must use that type there.
        GlideImageLoader.ImageLoader(context, StringUtils.getCompleteImgUrl(item.getAvatar()), (CircleImageView) helper.getView(R.id.user_circleimageview));
        helper.setText(R.id.user_nickname, item.getUser_nickname());
        // Converting to a String picks setText's text overload rather than one that treats an int
        // as a string resource id.
        helper.setText(R.id.coin_num, String.valueOf(item.getTicket()));

    }


}

/*
 * Renders the live room's audience as circular avatars: BaseQuickAdapter inflates
 * item_live_top_avater_new for each LiveAudInfo and calls convert to fill it.
 */
package com.brabeno.live.adapter.live;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.LiveAudInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveAudienceAdapter extends BaseQuickAdapter<LiveAudInfo, BaseViewHolder> {
    private Context mContext;
    public LiveAudienceAdapter(Context context, @Nullable List<LiveAudInfo> data) {
        super(R.layout.item_live_top_avater_new, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, LiveAudInfo item) {
        // The cast requires that view in the layout to be a CircleImageView; any other type fails
        // with ClassCastException.
        GlideImageLoader.ImageLoader(mContext,item.getAvatar(),(CircleImageView) helper.getView(R.id.live_top_circle_imageview));
        // Registers the avatar as a child-click target, so taps reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.live_top_circle_imageview);
    }
}

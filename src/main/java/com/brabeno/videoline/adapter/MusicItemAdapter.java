/*
 * Binds music rows with cover, title, author, length, a favourite icon and a play/download state,
 * and forwards favourite, download and row-body taps to one listener. The where value from the
 * three-argument constructor is passed back with favourite and row-body taps, and favourite and
 * download taps also carry the item.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

public class MusicItemAdapter extends BaseQuickAdapter<MusicListInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * Uses this class's own listener type, separate from the base adapter's child-click listener,
     * which these rows never trigger.
     */
    private OnItemChildClickListener onItemClickListener;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int where;


    public MusicItemAdapter(Context mContext, @Nullable List<MusicListInfo> data) {
        super(R.layout.item_music_list, data);
        this.mContext = mContext;

    }

    public MusicItemAdapter(Context mContext, @Nullable List<MusicListInfo> data, int where) {
        super(R.layout.item_music_list, data);
        this.mContext = mContext;
        this.where = where;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListInfo item) {
        GlideImageLoader.ImageLoader(mContext, item.getCover(), (NiceImageView) helper.getView(R.id.item_music_cover));
        helper.setText(R.id.item_music_name, item.getMusic_name());
        helper.setText(R.id.item_misic_auther, item.getMusic_author());

        helper.setText(R.id.item_music_length, item.getMusic_time());

        // Only 1 counts as collected; any other value shows the not-collected icon.
        if (item.getIsCollection() == 1) {
            helper.setImageResource(R.id.item_misic_list_collection, R.mipmap.icon_gsc);
        } else {
            helper.setImageResource(R.id.item_misic_list_collection, R.mipmap.icon_wsc);
        }

        // Status 0 hides the download button and shows the state icon, 1 shows only the progress
        // bar, and 2 shows the download button with the other state icon; other values set
        // nothing, so a recycled row keeps its previous views.
        switch (item.getPlayerStatus()) {
            case 0:
                helper.setGone(R.id.donwold_music, false);
                helper.setVisible(R.id.item_music_state, true);
                helper.setImageResource(R.id.item_music_state, R.mipmap.icon_pf);
                helper.setVisible(R.id.progress_bar, false);
                break;
            case 1:
                helper.setGone(R.id.donwold_music, false);
                helper.setVisible(R.id.item_music_state, false);
                // setVisible(false) makes a view invisible but keeps its space, unlike setGone, so
                // the row height stays the same across states.
                helper.setVisible(R.id.progress_bar, true);

                break;
            case 2:
                helper.setGone(R.id.donwold_music, true);
                helper.setVisible(R.id.item_music_state, true);
                helper.setVisible(R.id.progress_bar, false);
                helper.setImageResource(R.id.item_music_state, R.mipmap.icon_zt);
                break;
        }

        // Listeners are set on every bind, replacing the ones from the row's previous item; a tap
        // with no listener registered is ignored.
        helper.setOnClickListener(R.id.item_misic_list_collection, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The bound item is captured here, so the listener receives the item this row
                    // showed when it was bound.
                    onItemClickListener.onCollection(helper.getPosition(), where, item);
                }
            }
        });
        helper.setOnClickListener(R.id.donwold_music, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadListener(helper.getPosition(), item);
                }
            }
        });

        helper.setOnClickListener(R.id.content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current index in the adapter, which can
                // differ from the bind-time position after insertions or removals.
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemChildClick(position, where);
                }
            }
        });
    }


    public interface OnItemChildClickListener {
        void onCollection(int position, int where, MusicListInfo bean);

        void onItemChildClick(int position, int where);

        void onDownloadListener(int position, MusicListInfo bean);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEmptyView() {
        super.setEmptyView(R.layout.include_list_empty);
        View view = getEmptyView();
        TextView tv_des = view.findViewById(R.id.des_tv);
        tv_des.setTextColor(mContext.getResources().getColor(R.color.tip_color));
        if (NetworkUtils.isConnected()) {
            tv_des.setText("亲，暂无数据哦");
        } else {
            tv_des.setText("亲网络不给力哦！刷新试试");
        }
    }


}

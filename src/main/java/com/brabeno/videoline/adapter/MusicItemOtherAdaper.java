/*
 * Binds the same music rows as MusicItemAdapter but handles favourite and download taps itself. A
 * favourite tap sends a collection request through the P presenter and updates the row from the
 * reply, and a download tap hands the item to MusicUtils.downloadMusic with the activity. Only
 * row-body taps go to the listener, together with the where and pPosition values fixed at
 * construction.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.List;

public class MusicItemOtherAdaper extends BaseQuickAdapter<MusicListInfo, BaseViewHolder> {

    /**
     * Hosts the loading dialog for the request and serves as the context for both the download and
     * the HTTP call.
     */
    private BaseActivity baseActivity;
    private MusicItemOtherAdaper.OnItemChildClickListener onItemClickListener;
    private int where;
    private int pPosition;


    public MusicItemOtherAdaper(BaseActivity baseActivity, @Nullable List<MusicListInfo> data, int where, int pPosition) {
        super(R.layout.item_music_list, data);
        this.baseActivity = baseActivity;
        this.where = where;
        this.pPosition = pPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListInfo item) {
        GlideImageLoader.ImageLoader(mContext, item.getCover(), (ImageView) helper.getView(R.id.item_music_cover));
        helper.setText(R.id.item_music_name, item.getMusic_name());
        helper.setText(R.id.item_misic_auther, item.getMusic_author());

        helper.setText(R.id.item_music_length, item.getMusic_time());

        if (item.getIsCollection() == 1) {
            helper.setImageResource(R.id.item_misic_list_collection, R.mipmap.icon_gsc);
        } else {
            helper.setImageResource(R.id.item_misic_list_collection, R.mipmap.icon_wsc);
        }
        // Status 0, 1 and 2 pick which of the download button, state icon and progress bar show;
        // any other value leaves the recycled row's views as they were.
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
                helper.setVisible(R.id.progress_bar, true);

                break;
            case 2:
                helper.setGone(R.id.donwold_music, true);
                helper.setVisible(R.id.item_music_state, true);
                helper.setVisible(R.id.progress_bar, false);
                helper.setImageResource(R.id.item_music_state, R.mipmap.icon_zt);
                break;
        }

        helper.setOnClickListener(R.id.item_misic_list_collection, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's item object is captured, so the reply updates exactly that item even
                // if rows move before it arrives.
                collectionMusic(item);
            }
        });
        helper.setOnClickListener(R.id.donwold_music, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download goes straight to MusicUtils with the hosting activity, so no listener
                // call is made for it.
                MusicUtils.downloadMusic(baseActivity, item);
            }
        });
        helper.setOnClickListener(R.id.content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // position is NO_POSITION while the row's update is pending.
                    onItemClickListener.onItemChildClick(position, where, pPosition);
                }
            }
        });
    }

    public interface OnItemChildClickListener {

        void onItemChildClick(int position, int where, int pPosition);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 收藏音乐
     */
    public void collectionMusic(MusicListInfo item) {
        // Each tap sends one request with the music id; the reply, not a local toggle, decides the
        // new favourite state.
        MusicCollectionRequest request = new MusicCollectionRequest();
        request.setMusicId(item.getId());
        request.setMethod("onCollection");
        // A new presenter is built per tap; its callbacks show the loading dialog, hide it, and
        // deliver either the reply or an ApiException.
        P present = new P(new VListener() {
            @Override
            public void showProg(String method) {
                baseActivity.showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String method) {
                baseActivity.hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                // The reply data is cast to MusicListInfo, so the response for this request must
                // carry that type.
                MusicListInfo info = (MusicListInfo) data;

                item.setIsCollection(info.getIsCollection());
                // A full redraw is used because the item's row index is not tracked here.
                notifyDataSetChanged();
                // The toast follows the returned state: 1 reports a new favourite, and anything
                // else a removal.
                ToastUtils.showShort(info.getIsCollection() == 1 ? "收藏成功" : "取消收藏");

            }

            @Override
            public void onError(ApiException e, String method) {
                // Errors show the exception's display message, and the item's state is left
                // unchanged.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        present.sendHttp(baseActivity, request);
    }


}

/*
 * Shows recommended tracks with a cover and a name; the track whose play flag is set gets the
 * find_music colour and an in-use mark. The play flags in the data are the only selection state. A
 * tap clears every flag, sets the tapped track's flag to the opposite of its old value, redraws
 * the whole list, and then tells OnItemClickListener. After any tap, at most one track is flagged.
 */
package com.brabeno.videoline.adapter.recycler;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * The recommended tracks of the record screen's music panel, side by side. A tap makes the track
 * the one in use, or, on the track in use, drops it; the listener gets the track with its new
 * play flag.
 */
public class MusicItemAdapter extends BaseQuickAdapter<MusicListInfo, BaseViewHolder> {
    private BaseActivity activity;
    private OnItemClickListener onItemClickListener;

    public MusicItemAdapter(BaseActivity activity, @Nullable List<MusicListInfo> data) {
        super(R.layout.item_video_music, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MusicListInfo item) {
        GlideImageLoader.ImageLoader(activity, item.getCover(), (ImageView) helper.getView(R.id.item_video_music_cover));
        helper.setText(R.id.item_video_music_name, item.getMusic_name());
        helper.setTextColor(R.id.item_video_music_name, activity.getResources().getColor(item.isPlay() ? R.color.find_music : R.color.white));
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so a hidden mark still
        // keeps its space and the row does not shift.
        helper.setVisible(R.id.item_video_music_using, item.isPlay());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old flag is read before the loop clears it. For example, tapping the track
                // in use gives play = false, so after the loop no track is flagged.
                boolean play = !item.isPlay();
                for (MusicListInfo info : getData()) {
                    info.setPlay(false);
                }
                item.setPlay(play);
                // A full refresh is needed because the previously flagged row, wherever it sits in
                // the list, must lose its colour and mark.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The listener runs after the flags change, so bean.isPlay() tells it whether
                    // the track was picked or dropped.
                    onItemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MusicListInfo bean);
    }
}

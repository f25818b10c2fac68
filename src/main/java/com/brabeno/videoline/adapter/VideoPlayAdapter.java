package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.widget.custom.VideoPlayView;
import com.brabeno.videoline.widget.custom.VideoPlayWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the vertical video pager, one VideoPlayWrap (with its own VideoPlayView) per video.
 * The list is the caller's own list, so items added to it show after notifyDataSetChanged.
 * Only the current page plays: when the pager changes its current page, the old page is hidden
 * (stopped) and the new one shown (prepared or resumed). Pages that leave the pager are stopped
 * and kept for reuse with their player; release() frees every player.
 */
public class VideoPlayAdapter extends PagerAdapter {
    private Context mContext;
    private List<VideoInfo> mList;
    /**
     * What getItemPosition answers for every page: POSITION_UNCHANGED (-1) keeps the pages on the
     * next notifyDataSetChanged, POSITION_NONE (-2) rebuilds them all.
     */
    private int mItemPosition = POSITION_UNCHANGED;
    private OnPlayVideoListener mOnPlayVideoListener;
    private final List<VideoPlayWrap> mUsingWraps = new ArrayList<>();
    private final List<VideoPlayWrap> mRecycledWraps = new ArrayList<>();
    private VideoPlayWrap mCurrentWrap;
    private boolean isBackGround;

    public VideoPlayAdapter(Context context, List<VideoInfo> list) {
        mContext = context;
        mList = list;
    }

    public void setOnPlayVideoListener(OnPlayVideoListener listener) {
        mOnPlayVideoListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return mItemPosition;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VideoPlayWrap wrap;
        if (mRecycledWraps.size() > 0) {
            wrap = mRecycledWraps.remove(mRecycledWraps.size() - 1);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            wrap = (VideoPlayWrap) inflater.inflate(R.layout.item_video_play_wrap, container, false);
            wrap.setPlayView((VideoPlayView) inflater.inflate(R.layout.item_video_play_view, container, false));
        }
        container.addView(wrap);
        mUsingWraps.add(wrap);
        wrap.initData(this, mList.get(position), position);
        return wrap;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VideoPlayWrap wrap = (VideoPlayWrap) object;
        container.removeView(wrap);
        mUsingWraps.remove(wrap);
        if (wrap == mCurrentWrap) {
            mCurrentWrap = null;
            wrap.setUsing(false);
            wrap.setVisible(false);
        }
        wrap.cancelRequestInPlayerStop();
        wrap.resetPlayView();
        mRecycledWraps.add(wrap);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        VideoPlayWrap wrap = (VideoPlayWrap) object;
        if (wrap != mCurrentWrap) {
            if (mCurrentWrap != null) {
                mCurrentWrap.setUsing(false);
                mCurrentWrap.setVisible(false);
            }
            mCurrentWrap = wrap;
            wrap.setUsing(true);
            wrap.setVisible(true);
            if (mOnPlayVideoListener != null) {
                mOnPlayVideoListener.onPlayVideo(wrap.getVideoBean());
            }
        } else if (wrap.getPlayView().isStopPlay() && !isBackGround) {
            // A drag stopped this page but the pager came back to it: start it again.
            wrap.setVisible(true);
        }
    }

    /**
     * The player of the current page, or null before a page is shown.
     */
    public VideoPlayView getVideoPlayView() {
        return mCurrentWrap == null ? null : mCurrentWrap.getPlayView();
    }

    /**
     * Replaces the videos with these.
     */
    public void setNewData(List<VideoInfo> list) {
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds these videos after the others.
     */
    public void insertList(List<VideoInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isBackGround() {
        return isBackGround;
    }

    /**
     * The host is in front again: the current page plays on, or is prepared again if it was
     * stopped.
     */
    public void onResume() {
        isBackGround = false;
        if (mCurrentWrap == null) return;
        if (mCurrentWrap.getPlayView().isPrepared()) {
            mCurrentWrap.getPlayView().onResume();
        } else {
            mCurrentWrap.setVisible(true);
        }
    }

    /**
     * The host went to the background: the current page pauses and no page may start.
     */
    public void onPause() {
        isBackGround = true;
        if (mCurrentWrap == null) return;
        mCurrentWrap.getPlayView().onPause();
    }

    /**
     * Redraws the pages from the saved state of their videos (likes, follows and shares made on
     * other screens).
     */
    public void refreshCacheVideoInfo() {
        for (VideoPlayWrap wrap : mUsingWraps) {
            wrap.refresh();
        }
    }

    /**
     * Frees the players of all pages.
     */
    public void release() {
        for (VideoPlayWrap wrap : mUsingWraps) {
            wrap.release();
        }
        for (VideoPlayWrap wrap : mRecycledWraps) {
            wrap.release();
        }
    }

    public interface OnPlayVideoListener {
        void onPlayVideo(VideoInfo videoInfo);
    }
}

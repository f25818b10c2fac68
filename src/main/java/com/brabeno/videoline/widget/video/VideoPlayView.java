/*
 * Wraps a VideoListView and its VideoListAdapter in a full-size FrameLayout, building both in the
 * constructor. Refresh and load-more requests from the list are passed on to an outer listener
 * that can be set later. Incoming data lists are copied into IVideoSourceModel lists before they
 * reach the list view. Host lifecycle calls to onResume and onPause switch the list's background
 * flag, and loading progress is only logged.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.blankj.utilcode.util.LogUtils;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.inter.BaseVideoSourceModel;
import com.brabeno.videoline.inter.IVideoSourceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description：视频播放view
 */

public class VideoPlayView extends FrameLayout {
    private VideoListView videoListView;

    private VideoListAdapter mVideoAdapter;
    private BaseActivity mBaseActivity;
    /**
     * Kept because initPlayListView runs from the constructor and needs it to build the list view
     * and adapter.
     */
    private Context context;

    public VideoPlayView(@NonNull Context context) {
        this(context,null);
    }

    public VideoPlayView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs before any public method can be called, so videoListView is never null afterwards;
        // calling initPlayListView again would add a second list view on top.
        initPlayListView();
    }

    public void initPlayListView(){
        videoListView = new VideoListView(context);
        mVideoAdapter = new VideoListAdapter(context);
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(3);
        // The outer listener is looked up when each event fires, not captured here, so
        // setOnRefreshDataListener may be called after construction; until then refresh and
        // load-more events are dropped.
        videoListView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener!=null){
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener!=null){
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        videoListView.setLoadingListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                LogUtils.d("onLoadingBegin==>");
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                LogUtils.d("percent==>"+i+"==netSpeed==>"+v);
            }

            @Override
            public void onLoadingEnd() {
                LogUtils.d("onLoadingEnd==>");
            }
        });
        // MATCH_PARENT in both directions makes the list fill this layout.
        addSubView(videoListView);
    }

    private void addSubView(View view){
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }

    public void refreshVideoList(List<? extends BaseVideoSourceModel> list){
        // The list is copied because a List<? extends BaseVideoSourceModel> cannot be passed where
        // a List<IVideoSourceModel> is expected; addAll throws on a null list.
        List<IVideoSourceModel> mIVideoSourceModels = new ArrayList<>();
        mIVideoSourceModels.addAll(list);
        videoListView.refreshData(mIVideoSourceModels);

    }

    public void addMoreData(List<? extends BaseVideoSourceModel> list){
        List<IVideoSourceModel> mIVideoSourceModels = new ArrayList<>();
        mIVideoSourceModels.addAll(list);
        videoListView.addMoreData(mIVideoSourceModels);

    }

    public void onStart(){

    }

    public void onStop(){

    }

    public void onResume(){
        // The host must forward its own resume and pause here, or the list keeps the last
        // background state.
        videoListView.setOnBackground(false);
    }

    public void onPause(){
        videoListView.setOnBackground(true);
    }

    public void loadFailure(){
        videoListView.loadFailure();
    }

    private VideoListView.OnRefreshDataListener onRefreshDataListener;

    public void setOnRefreshDataListener(VideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }
}

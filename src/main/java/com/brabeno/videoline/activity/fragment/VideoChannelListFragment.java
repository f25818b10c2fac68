/*
 * Shows one channel's videos in a two-column staggered grid, with pull to refresh, load more, and
 * an error panel with a reload button. Every fetch goes through requestVideoData, which sends the
 * current page and the channel id from the fragment arguments. The fragment is its own VListener,
 * so results come back to onResponse or onError. The page field is the shared cursor: refresh
 * resets it to 1, load more raises it before sending, and a failed load more lowers it again. The
 * first fetch is posted through a Handler runnable when the fragment starts visible or becomes
 * visible with no videos.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.StaggeredVideoListAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.VideoListPageRequest;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelListFragment  extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, VListener {

    /**
     * Argument key under which the parent channel fragment stores the classify id.
     */
    public static String VIDEO_TYPE = "video_type";
    @BindView(R.id.wave_swipe_refresh)
    SwipeRefreshLayout waveSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.loading)
    DYLoadingView loading;
    @BindView(R.id.net_error)
    View net_error;
    @BindView(R.id.reload)
    Button reload;

    private StaggeredVideoListAdapter mAdapter;
    /**
     * Page of the request last sent; page 1 replaces the list, and higher pages append to it.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter and passed whole to the player screen on item click.
     */
    private ArrayList<VideoInfo> videos = new ArrayList<>();
    private int videoType;

    /**
     * One runnable is reused for every delayed fetch, so removeCallbacks can drop a pending one
     * when the fragment is hidden.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            requestVideoData();
        }
    };

    @Override
    public void getBundleValues() {
        super.getBundleValues();
        // Without arguments, videoType keeps its default of 0.
        if (getArguments() == null) return;
        videoType = getArguments().getInt(VIDEO_TYPE);
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items are not moved between columns to fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_view.setLayoutManager(manager);
        waveSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if ( net_error.getVisibility() == View.VISIBLE){
                    net_error.setVisibility(View.GONE);
                }
                // Cancels by the same tag that requestVideoData sets as its method, before
                // restarting from page 1.
                RxApiManager.get().cancel("requestVideoData");
                page = 1;
                requestVideoData();
            }
        });
        mAdapter = new StaggeredVideoListAdapter(getContext(), videos, true);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before sending; onError lowers it again if this page fails.
                page ++;
                requestVideoData();
            }
        },recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                net_error.setVisibility(View.GONE);
                loading.start();
                // The fetch runs one second after the tap, with the spinner already running.
                handler.postDelayed(runnable,1000);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_listview_and_loading;
    }

    @Override
    public void initData() {
        // Only a fragment created as the visible page fetches here; hidden pages wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()){
            loading.start();
            handler.postDelayed(runnable,1000);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null loading view means the views are not bound yet, so nothing is scheduled.
        if ( loading == null) return;
        // Becoming visible with nothing loaded schedules a fetch after 800 ms. In every other
        // case, including becoming visible with data already loaded, the spinner stops and any
        // pending fetch is dropped.
        if (isVisibleToUser && videos.size() == 0) {
            if (net_error.getVisibility() == View.VISIBLE){
                net_error.setVisibility(View.GONE);
            }
            loading.start();
            handler.postDelayed(runnable,800);
        }else {
            //在这里停掉页面刷新获取数据
            loading.stop();
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
        // The player gets the whole current list, the tapped position, the page reached and the
        // channel id.
        intent.putExtra("TYPE", VideoType.ALL.getValue());
        intent.putExtra("VIDEO_TYPE",videoType);
        VideoListInfo videoList = new VideoListInfo();
        videoList.setVideos(videos);
        intent.putExtra("VIDEO_LIST",videoList);
        intent.putExtra("VIDEO_POS",position);
        intent.putExtra("VIDEO_LIST_PAGE",page);
        startActivity(intent);
    }
    /**
     * Sends the current page for this channel; the type is always VideoType.ALL, and the id goes
     * as a string, so 12 becomes "12".
     */
    private void requestVideoData(){
        VideoListPageRequest request = new VideoListPageRequest();
        request.setType(VideoType.ALL.getValue());
        request.setPage(page);
        request.setVideo_type(videoType + "");
        request.setMethod("requestVideoData");
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String tag) {

    }

    @Override
    public void dismissProg(String tag) {
        // Every finished request ends here, whichever way it started, so all indicators are
        // cleared.
        hideLoadingDialog();
        waveSwipeRefresh.setRefreshing(false);
        loading.stop();
    }

    @Override
    public void onResponse(Object object, String tag) {
        List<VideoInfo> vidoes = (List<VideoInfo>) object;
        // Page 1 replaces the list: data goes to the adapter through setNewData, and an empty or
        // null result shows the empty view.
        if (page == 1) {
            videos.clear();
            if (vidoes != null && vidoes.size() > 0){
                videos.addAll(vidoes);
                mAdapter.setNewData(videos);
            }else {
                mAdapter.setEmptyView();
                mAdapter.notifyDataSetChanged();
            }
        }else {
            // A later page appends and completes the load more; an empty page ends load more.
            if (vidoes != null && vidoes.size() > 0){
                videos.addAll(vidoes);
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        // Worked case: page 3 fails, the page goes back to 2, and the next load more asks for 3
        // again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        // The error panel shows only when the adapter reports no items, so a failed load more over
        // listed videos keeps the grid.
        if (mAdapter.getItemCount() == 0){
            net_error.setVisibility(View.VISIBLE);
        }
        ToastUtils.showShort(e.getDisplayMessage());
    }
}

/*
 * Shows a three-column paged grid of videos tied to one video, either the hot list or the new list
 * depending on the type argument. Each load goes through a one-off presenter. Page 1 replaces the
 * list, while load-more pages append to it, and pull-to-refresh starts again from page 1. The
 * first load starts in initData if the fragment is already visible, or 800 ms after it becomes
 * visible. Tapping a video hands the whole loaded list, its position and the current page to the
 * player screen.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.VideoListAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.VideoListSameRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;

public class HotOrNewFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public static String TYPE = "type";
    public static String VIDEO_ID = "videoId";

    @BindView(R.id.wave_swipe_refresh)
    SwipeRefreshLayout waveSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recommendRecycler;
    @BindView(R.id.loading)
    DYLoadingView loading;
    /**
     * Read from the arguments; "same_hot" selects request type 1, and any other value, null
     * included, selects type 2.
     */
    private String type;
    private int videoId;

    // 显示的视频列表
    private VideoListAdapter recommendAdapter;
    private GridLayoutManager mLayoutManager;
    // 视频列表的页码
    private int page = 1;
    /**
     * Backs the adapter directly: page 1 clears it, later pages append, and the whole list is
     * passed on when a video is tapped.
     */
    private ArrayList<VideoInfo> videos = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_listview_and_loading;
    }

    // 是否是在同城下
    private boolean isNearby = false;

    @Override
    public void getBundleValues() {
        super.getBundleValues();
        // With no arguments, type stays null, so requests use type 2, and videoId stays 0.
        if (getArguments() == null) {
            return;
        }

        // 获取bundle数据
        type = getArguments().getString(TYPE);
        videoId = getArguments().getInt(VIDEO_ID);
    }

    @Override
    public void initView() {
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        recommendRecycler.setLayoutManager(mLayoutManager);
        recommendRecycler.setHasFixedSize(true);

        waveSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels pending calls registered under the name the list request uses as its
                // method, then reloads from page 1.
                RxApiManager.get().cancel("requestVideoData");
                page = 1;
                /**
                 * 网络请求视频列表数据
                 */
                requestSameVideoData();
            }
        });

        recommendAdapter = new VideoListAdapter(getContext(), videos, isNearby);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                /**
                 * 网络请求视频列表数据
                 */
                requestSameVideoData();
            }
        }, recommendRecycler);
        // Keeps load-more from firing while the first page does not fill the grid.
        recommendAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Loads at once only if already visible; otherwise setUserVisibleHint starts the load later
     * through the delayed runnable.
     */
    @Override
    public void initData() {
        // 开始获取数据
        if (getUserVisibleHint()) {
            /**
             * 网络请求视频列表数据
             */
            requestSameVideoData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before the views are bound; loading is a bound view, so its null check
        // skips that case.
        if (loading == null) {
            return;
        }
        // Becoming visible with nothing loaded shows the dialog and requests after 800 ms; any
        // other change hides the dialog and drops a pending request.
        if (isVisibleToUser && videos.size() == 0) {
            showLoadingDialog("加载中...");
            handler.postDelayed(runnable, 800);
        } else {
            hideLoadingDialog();
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 播放视频
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
        intent.putExtra("TYPE", type);
        //添加到集合再传送
        VideoListInfo videoListInfo = new VideoListInfo();
        videoListInfo.setVideos(videos);
        intent.putExtra("VIDEO_LIST", videoListInfo);
        intent.putExtra("VIDEO_POS", position);
        // The current page number travels with the list and the tapped index.
        intent.putExtra("VIDEO_LIST_PAGE", page);
        intent.putExtra("VIDEO_ID", videoId);
        startActivity(intent);

    }

    /**
     * 延迟请求数据
     */
    Handler handler = new Handler();
    /**
     * Posted by setUserVisibleHint 800 ms after the fragment becomes visible with no videos.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            requestSameVideoData();
        }
    };


    /**
     * 请求数据
     */
    private void requestSameVideoData() {
        int requestType;
        if ("same_hot".equals(type)) {
            requestType = 1;
        } else {
            requestType = 2;
        }
        VideoListSameRequest request = new VideoListSameRequest();
        request.setPage(page);
        request.setType(requestType);
        request.setVideo_id(videoId);
        request.setMethod("requestVideoData");

        new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {
                // Stops the refresh spinner and hides the dialog once the presenter reports that
                // the request has finished.
                waveSwipeRefresh.setRefreshing(false);
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {

                ArrayList<VideoInfo> result = (ArrayList<VideoInfo>) response;
                if (page == 1) {// 代表刷新，需要替换数据源
                    videos.clear();
                    if (result.size() > 0) {
                        videos.addAll(result);
                        recommendAdapter.setNewData(videos);
                    } else {
                        // An empty first page shows the adapter's empty view instead of a grid.
                        recommendAdapter.setEmptyView();
                        recommendAdapter.notifyDataSetChanged();
                    }
                } else {// 加载更多需要追加数据源
                    if (result.size() > 0) {
                        videos.addAll(result);
                        recommendAdapter.loadMoreComplete();
                        recommendAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page marks the end, so load-more stops asking.
                        recommendAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                // A failed load-more steps page back, so a retry asks for the same page; a failed
                // first page leaves page at 1.
                if (page > 1) {
                    page--;
                    recommendAdapter.loadMoreFail();
                }
            }
        }).sendHttp(baseActivity, request);
    }
}

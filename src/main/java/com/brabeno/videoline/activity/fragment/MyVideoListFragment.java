/*
 * Shows the short videos released by the user in a three-column grid with pull-to-refresh and
 * paged load-more. Every load goes through requestVideoData, which sends the current page number
 * to presenter P. P answers through onResponse or onError. The shared page field decides whether a
 * response replaces the list (page 1) or is appended to it. Refresh, an Integer event of 1, and
 * each time the fragment becomes visible all reset page to 1. Load-more raises page by one, and
 * onError lowers it again when a later page fails.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.RecycleViewShortVideoAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.VideoListPageRequest;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.inter.MenuDialogClick;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyVideoListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, VListener {
    @BindView(R.id.recycler_view)
    RecyclerView recommendRecycler;
    @BindView(R.id.wave_swipe_refresh)
    SwipeRefreshLayout waveSwipeRefresh;
    @BindView(R.id.loading)
    DYLoadingView loading;


    /**
     * One-based number of the page most recently requested. onResponse reads it again when the
     * answer arrives, so changing it while a request is pending changes how that answer is
     * applied.
     */
    private int page = 1;
    private RecycleViewShortVideoAdapter mAdapter;

    private GridLayoutManager mLayoutManager;

    /**
     * Every item loaded so far, in page order. This list is handed to the adapter and passed whole
     * to the player screen.
     */
    private ArrayList<VideoInfo> videos = new ArrayList<>();

    public MyVideoListFragment() {
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_listview_and_loading;
    }

    @Override
    public void initView() {
        mLayoutManager = new GridLayoutManager(getContext(),3);
        recommendRecycler.setLayoutManager(mLayoutManager);
        recommendRecycler.setHasFixedSize(true);//列表尺寸不随内容变化
        waveSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any pending call under "requestVideoData", the name requestVideoData
                // sets, before page is reset. Otherwise a late answer for an older page would
                // arrive while page is 1 and replace the list.
                RxApiManager.get().cancel("requestVideoData");
                page = 1;
                requestVideoData();
                recommendRecycler.scrollToPosition(0);
            }
        });

        mAdapter = new RecycleViewShortVideoAdapter(getActivity(), videos, true);
        recommendRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. If it fails, onError lowers it again so the next
                // load-more asks for the same page.
                page++;
                requestVideoData();
            }
        }, recommendRecycler);
        // Turns off the load-more trigger when the items do not fill the screen, so a short list
        // does not keep requesting further pages.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        loading.setVisibility(View.GONE);
        requestVideoData();

    }


    /**
     * Only code 1 reloads, and it reloads from page 1.
     */
    @Subscribe
    public void getEventBus(Integer code) {
        if (code == 1) {
            page = 1;
            requestVideoData();
        }
    }

    /**
     * Each item click passes the dialog and the item's index to menuDialogClick, then dismisses
     * the dialog. The builder is returned after it has been shown.
     */
    protected QMUIDialog.MenuDialogBuilder showMenuDialog(String[] itemArr, final MenuDialogClick menuDialogClick) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(itemArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                menuDialogClick.OnMenuItemClick(dialog,which);
                dialog.dismiss();

            }
        });
        builder.show();
        return builder;
    }

    /**
     * @param position 当前点击的position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The player screen gets the whole loaded list, the clicked index and the current page
        // number.
        Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
        intent.putExtra("TYPE", VideoType.RELEASE.getValue());
        VideoListInfo mVideoListInfo = new VideoListInfo();
        mVideoListInfo.setVideos(videos);
        intent.putExtra("VIDEO_LIST", mVideoListInfo);
        intent.putExtra("VIDEO_POS", position);
        intent.putExtra("VIDEO_LIST_PAGE", page);
        startActivity(intent);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loading is null until the views are bound, so a visibility change before that sends no
        // request. After that, each time the fragment becomes visible it reloads from page 1.
        if (isVisibleToUser && loading != null) {
            page = 1;
            requestVideoData();
        }
    }

    private void requestVideoData() {
        VideoListPageRequest request = new VideoListPageRequest();
        request.setPage(page);
        request.setLng(getLocationLng());
        request.setLat(getLocationLat());
        request.setType(VideoType.RELEASE.getValue());
        request.setMethod("requestVideoData");
        // The request carries the current page, the location from the base fragment and the
        // RELEASE type.
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String message) {

    }

    @Override
    public void dismissProg(String message) {
        // Ends the pull-to-refresh spinner, which is the only visible progress this fragment
        // shows.
        waveSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response, String method) {
        // Assumes every response is a List of VideoInfo. Any other type throws ClassCastException
        // here.
        List<VideoInfo> videoList = (List<VideoInfo>) response;
        // Page 1 replaces the list: 10 results give a 10-item grid, and 0 results leave it empty
        // with the empty layout shown. A later page appends: 10 more give 20 items, and 0 tells
        // the adapter there is nothing more to load.
        if (page == 1) {
            videos.clear();
            if (videoList.size() > 0) {
                videos.addAll(videoList);
                mAdapter.setNewData(videos);
            } else {
                mAdapter.setEmptyView(R.layout.include_list_empty);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (videoList.size() > 0) {
                videos.addAll(videoList);
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // Only load-more failures roll back. If page 3 fails, page becomes 2 and the footer shows
        // failure, so a retry asks for page 3 again. A failure on page 1 only shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

}

/*
 * Shows a two-column staggered grid of nearby videos, paged from the server by latitude and
 * longitude. Each time the fragment becomes visible it requests location permissions. It resets to
 * page 1 and sends the request once locating succeeds or fails, once a 10-second timer runs out,
 * or at once if a latitude is already known. The presenter P reports back through the VListener
 * callbacks: page 1 replaces the shared videos list and later pages append to it.
 * Swipe-to-refresh, load-more, the reload button and item clicks all work on the same page counter
 * and list.
 */
package com.brabeno.videoline.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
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
import com.brabeno.videoline.event.MammonEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.LocationUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.EventBus;

public class NearVideoListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, VListener {

    @BindView(R.id.wave_swipe_refresh)
    SwipeRefreshLayout waveSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView nearRecycler;
    @BindView(R.id.loading)
    DYLoadingView loading;

    /**
     * Built in initView over the same videos list object, so items added to videos appear after a
     * notify call.
     */
    private StaggeredVideoListAdapter nearAdapter;

    @BindView(R.id.net_error)
    View net_error;
    @BindView(R.id.reload)
    Button reload;

    /**
     * Page number of the request last sent; 1 means replace the list. Load-more raises it before
     * sending and onError steps it back, so after a failed page 3 it returns to 2 and the next
     * load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Backing list shared by the adapter and passed whole to the player screen on item click; only
     * a page-1 response clears it.
     */
    private ArrayList<VideoInfo> videos = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_near_listview_and_loading;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // The presenter sends the HTTP requests and calls this fragment's VListener methods with
        // the method name set on each request.
        pListener = new P(this);
    }

    @Override
    public void getBundleValues() {
        super.getBundleValues();
        // A missing argument bundle is accepted; nothing is read from it either way.
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
    }

    /**
     * Fallback for locating: 10 s in total with 1 s ticks that do nothing. If neither location
     * callback cancels it first, onFinish stops locating and loads page 1 with whatever
     * coordinates getLocationLat and getLocationLng then give.
     */
    private CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            hideLoadingDialog();
            if (net_error.getVisibility() == View.VISIBLE) {
                net_error.setVisibility(View.GONE);
            }
            loading.start();
            page = 1;
            // Only this timeout path calls stopLocation.
            LocationUtils.stopLocation();
            requestVideoData();
        }
    };

    private void getLocation() {
        // Whichever ends first, the timer or a location callback, closes this dialog; the
        // callbacks cancel the timer so that a timely answer is not followed by a second page-1
        // request from onFinish.
        showLoadingDialog("正在定位...");
        timer.start();
        LocationUtils.startLocation(new CallBack() {
            @Override
            public void onSuccess() {
                hideLoadingDialog();
                timer.cancel();
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                loading.start();
                page = 1;
                requestVideoData();
            }

            // A failed fix still loads the list, and no error is shown.
            @Override
            public void onFailure(String s, String s1) {
                hideLoadingDialog();
                timer.cancel();
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                loading.start();
                page = 1;
                requestVideoData();
            }
        });
    }

    /**
     * Request code 100 ties this call to the forwarding in onRequestPermissionsResult. On a grant
     * it starts locating only while LocationUtils.lat is unset; otherwise it reloads page 1
     * straight away.
     */
    private void checkPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.requestPermissions(getActivity(), 100, perms, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (StringUtils.isNull(LocationUtils.lat)) {
                    getLocation();
                } else {
                    if (net_error.getVisibility() == View.VISIBLE) {
                        net_error.setVisibility(View.GONE);
                    }
                    loading.start();
                    page = 1;
                    requestVideoData();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // Any denied permission posts a MammonEvent flagged isPermission on the default
                // EventBus and sends no request; an empty denied array is handled like a grant.
                if (deniedPermissions.length > 0) {
                    MammonEvent event = new MammonEvent();
                    event.isPermission = true;
                    EventBus.getDefault().post(event);
                } else {
                    if (StringUtils.isNull(LocationUtils.lat)) {
                        getLocation();
                    } else {
                        if (net_error.getVisibility() == View.VISIBLE) {
                            net_error.setVisibility(View.GONE);
                        }
                        loading.start();
                        page = 1;
                        requestVideoData();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results with code 100 back to PermissionUtils, so the listener given in
        // checkPermission can receive them.
        if (requestCode == 100) {
            PermissionUtils.onRequestPermissionsResult(getActivity(), 100, permissions, grantResults);
        }
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered grid from moving items between columns to fill
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        nearRecycler.setLayoutManager(staggeredGridLayoutManager);
        waveSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                // Cancels any in-flight request under the name that requestVideoData passes to
                // setMethod, so an older page arriving late cannot overwrite the refreshed page 1.
                RxApiManager.get().cancel("requestVideoData");
                page = 1;
                requestVideoData();
            }
        });

        nearAdapter = new StaggeredVideoListAdapter(getContext(),videos,false);
        nearRecycler.setAdapter(nearAdapter);
        nearAdapter.setOnItemClickListener(this);
        nearAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before sending; onResponse appends while page is above 1, and
                // onError undoes this step.
                page++;
                requestVideoData();
            }
        },nearRecycler);
        // Keeps the load-more footer off while the first page does not fill the screen.
        nearAdapter.disableLoadMoreIfNotFullPage();

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current page value after a 2-second delay; page is not reset here.
                net_error.setVisibility(View.GONE);
                loading.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestVideoData();
                    }
                },2000);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs the permission check again, and with it a page-1 reload; becoming
        // hidden cancels a pending locating timeout.
        if (isVisibleToUser) {
            checkPermission();
        } else {
            timer.cancel();
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
        intent.putExtra("TYPE",VideoType.NEAR.getValue());
        VideoListInfo info = new VideoListInfo();
        info.setVideos(videos);
        intent.putExtra("VIDEO_LIST",info);
        intent.putExtra("VIDEO_POS",position);
        // The current page number travels with the list and the tapped position.
        intent.putExtra("VIDEO_LIST_PAGE",page);
        startActivity(intent);
    }

    private void requestVideoData() {
        VideoListPageRequest request = new VideoListPageRequest();
        request.setLat(getLocationLat());
        request.setLng(getLocationLng());
        request.setType(VideoType.NEAR.getValue());
        request.setPage(page);
        request.setCache(false);
        // The response is not cached, and 15 is passed as the cookie network time.
        request.setCookieNetWorkTime(15);
        request.setMethod("requestVideoData");
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {
        // Stops both the loading animation started before a page-1 load and the swipe-refresh
        // spinner.
        loading.stop();
        waveSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object data, String method) {
        List<VideoInfo> videoInfos;
        // The presenter may deliver either a raw JSON array string or a list that is already
        // parsed; both are handled.
        if (data instanceof String){
            videoInfos = JSON.parseArray((String)data,VideoInfo.class);
        }else{
            videoInfos = (List<VideoInfo>)data;
        }
        // Page 1 always clears the list first, so an empty first page shows the adapter's empty
        // view instead of stale items.
        if (page == 1) {
            videos.clear();
            if (videoInfos != null && videoInfos.size() > 0) {
                videos.addAll(videoInfos);
                nearAdapter.setNewData(videos);
                nearRecycler.scrollToPosition(0);
            } else {
                nearAdapter.setEmptyView();
                nearAdapter.notifyDataSetChanged();
            }
        } else {
            if (videoInfos != null && videoInfos.size() > 0) {
                videos.addAll(videoInfos);
                nearAdapter.loadMoreComplete();
                nearAdapter.notifyDataSetChanged();
            } else {
                // An empty later page marks the end of the data, so the adapter stops asking for
                // more.
                nearAdapter.loadMoreEnd();
                showDebugToast("报告无数据");
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // The error view appears only when the list is empty. With items already shown, the toast
        // appears and a failed load-more steps page back and marks the footer as failed.
        if (page > 1) {
            page--;
            nearAdapter.loadMoreFail();
        }
        if (nearAdapter.getItemCount() == 0) {
            net_error.setVisibility(View.VISIBLE);
        }
        ToastUtils.showShort(e.getDisplayMessage());
    }

}

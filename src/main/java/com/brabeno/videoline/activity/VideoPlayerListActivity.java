/*
 * Shows a vertically paged list of videos handed over through the launching Intent, and fetches
 * further pages from the server as the user swipes forward. initView and onNewIntent fill the
 * shared videos list, which the VideoPlayAdapter reads. The pager's load-more callback and the
 * page-selected listener both call loadMoreData, which picks a search, same-video or plain list
 * request from key and video_id. Replies come back through onResponse or onError, which append
 * videos, mark the end of the list, or flag the failure so the next delayed load asks for the same
 * page again. Lifecycle callbacks pause, resume and release the adapter's players.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.VideoPlayAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.SearchRequest;
import com.brabeno.videoline.bean.request.VideoListPageRequest;
import com.brabeno.videoline.bean.request.VideoListSameRequest;
import com.brabeno.videoline.event.NetEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.BounceBackVViewPager;
import com.brabeno.videoline.widget.DYLoadingView;
import com.brabeno.videoline.widget.custom.VerticalViewPager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerListActivity extends BaseActivity implements VListener {

    @BindView(R.id.vertical_view_page)
    BounceBackVViewPager mViewPager;
    @BindView(R.id.loading_load)
    DYLoadingView      loading_load;
    @BindView(R.id.btn_back)
    RelativeLayout     btn_back;

    /**
     * Intent extra names read by initView and onNewIntent; a non-empty KEY extra holds a search
     * keyword and switches paging to search requests.
     */
    public static final String VIDEO_LIST      = "VIDEO_LIST";
    public static final String KEY             = "KEY";
    public static final String VIDEO_LIST_PAGE = "VIDEO_LIST_PAGE";
    public static final String TYPE            = "TYPE";
    public static final String VIDEO_TYPE      = "VIDEO_TYPE";
    public static final String VIDEO_POS       = "VIDEO_POS";
    public static final String VIDEO_ID        = "VIDEO_ID";

    /**
     * Backing list shared with mAdapter, which is built on this same instance, so adding here and
     * then calling notifyDataSetChanged is how the handed-over videos reach the pager.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    private VideoPlayAdapter mAdapter;
    /**
     * Last position seen by onPageSelected, used to tell forward swipes from backward ones; starts
     * at 0.
     */
    private int mLastPosition;
    /**
     * Server page of the videos already shown; it is incremented before each load, so a list
     * handed over as page 1 next asks for page 2.
     */
    private int videoPage = 1;
    private String type     = "";
    private int    videoType = 0;
    private int selectPos;
    /**
     * A nonzero id sends loads to requestSameVideoData instead of requestData when there is no
     * search key.
     */
    private int video_id;
    private String key;
    /**
     * Set by onError and cleared by showProg; while set, the delayed load-more call leaves
     * videoPage unchanged so the failed page is requested again.
     */
    private boolean loadError;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_video_player;
    }


    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        delFitsSystemWindows();
        deleteToolbar();
    }


    /**
     * Runs on the main thread for network changes: warns about mobile data use on 4G and about a
     * lost connection, and ignores every other state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netEvent(NetEvent event) {
        switch (event.netWorkState) {
            case NETWORK_4G:
                ToastUtils.showLong("当前在在非WIFI状态,请注意流量消耗");
                break;
            case NETWORK_NO:
                ToastUtils.showLong("网络已断开");
                break;
            default:
                break;
        }
    }


    @Override
    public void createPListener() {
        super.createPListener();
        // The presenter sends each request and reports back through this activity's VListener
        // methods.
        pListener = new P(this);
    }


    @Override
    public void initView() {
        key = getIntent().getStringExtra(KEY);
        // Must run first, because it creates mAdapter, which both branches below use.
        initViewPage();
        // Without a search key the extras also carry the list type, video type and video id that
        // requestData and requestSameVideoData later send; with a key only position, page and
        // videos are read, and loadMoreData searches by key.
        if (StringUtils.isNull(key)) {
            selectPos = getIntent().getIntExtra(VIDEO_POS, 0);
            VideoListInfo videoListInfo = (VideoListInfo) getIntent().getSerializableExtra(VIDEO_LIST);
            LogUtils.d("initViewPage==>" + JSON.toJSONString(videoListInfo));
            videos.addAll(videoListInfo.getVideos());
            videoPage = getIntent().getIntExtra(VIDEO_LIST_PAGE, 1);
            type = getIntent().getStringExtra(TYPE);
            videoType = getIntent().getIntExtra(VIDEO_TYPE, 0);
            video_id = getIntent().getIntExtra(VIDEO_ID, 0);
            mViewPager.setCurItem(selectPos);
            mAdapter.notifyDataSetChanged();
        } else {
            selectPos = getIntent().getIntExtra(VIDEO_POS, 0);
            videoPage = getIntent().getIntExtra(VIDEO_LIST_PAGE, 1);
            VideoListInfo videoListInfo = (VideoListInfo) getIntent().getSerializableExtra(VIDEO_LIST);
            videos.addAll(videoListInfo.getVideos());
            mViewPager.setCurItem(selectPos);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes later getIntent calls, including the TO_USER_ID read
        // in requestData, see the new extras.
        setIntent(intent);
        // Clearing the key moves paging off search, so later loads go to requestData or
        // requestSameVideoData depending on the new VIDEO_ID.
        key = "";
        // The old videos are dropped before the new list is added, so the pager shows only the new
        // list.
        videos.clear();
        VideoListInfo videoListInfo = (VideoListInfo) getIntent().getSerializableExtra(VIDEO_LIST);
        selectPos = getIntent().getIntExtra(VIDEO_POS, 0);
        videos.addAll(videoListInfo.getVideos());
        videoPage = getIntent().getIntExtra(VIDEO_LIST_PAGE, 1);
        type = getIntent().getStringExtra(TYPE);
        video_id = getIntent().getIntExtra(VIDEO_ID, 0);
        mViewPager.setCurItem(selectPos);
        mAdapter.notifyDataSetChanged();

    }


    private void initViewPage() {
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnScrollerListener(new VerticalViewPager.OnScrollerListener() {
            @Override
            public void isChangePage(boolean isChange) {
                // The isChange flag is not consulted; each callback pauses the adapter's current
                // player.
                mAdapter.getVideoPlayView().scrollPausePlay();
            }
        });
        mViewPager.setOnLoadMoreListener(new BounceBackVViewPager.LoadMoreListener() {
            @Override
            public void loadMore() {
                //加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadError) videoPage++;
                        loadMoreData();
                    }
                }, 2000);
            }


            // startLoading and stopLoading drive the loading animation shown while the pager waits
            // for more data.
            @Override
            public void startLoading() {
                loading_load.start();
            }


            @Override
            public void stopLoading() {
                loading_load.stop();
            }


            @Override
            public void finalPosition() {
                // Tells the user this is the last video.
                ToastUtils.showShort("最后一个视频了");
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Only a real position change counts; mLastPosition is updated for forward and
                // backward moves alike.
                if (mLastPosition != position) {
                    if (mLastPosition < position) {
                        //只在向上滑动的时候加载
                        int count = mAdapter.getCount();
                        // Preloads before the end. With more than five items, landing on the
                        // third-from-last position sets the pager loading and requests the next
                        // page; with 10 items that is position 7. This path never fires for five
                        // or fewer items, and it advances videoPage whatever loadError holds.
                        if (count > 5) {
                            if (position == count - 3) {
                                mViewPager.setLoading(true);
                                videoPage++;
                                loadMoreData();
                            }
                        }
                    }

                    mLastPosition = position;
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initAdapter();
    }


    private void initAdapter() {
        // The adapter is given the shared videos list itself, not a copy made here.
        mAdapter = new VideoPlayAdapter(getContext(), videos);
        mAdapter.setOnPlayVideoListener(new VideoPlayAdapter.OnPlayVideoListener() {
            @Override
            public void onPlayVideo(VideoInfo videoInfo) {

            }
        });
        mViewPager.setAdapter(mAdapter);
    }


    /**
     * 请求更多数据
     **/
    private void loadMoreData() {
        // A search key wins; otherwise video_id 0 means a plain list page, and any other id means
        // videos related to that one.
        if (StringUtils.isNull(key)) {
            if (video_id == 0)
                requestData();
            else
                requestSameVideoData();
        } else {
            search(key);
        }
    }

    //请求与当前视频同类的视频
    private void requestSameVideoData() {
        // Only the type "same_hot" maps to 1; any other value, null included, maps to 2.
        int requestType = "same_hot".equals(type) ? 1 : 2;
        VideoListSameRequest request = new VideoListSameRequest();
        request.setPage(videoPage);
        request.setType(requestType);
        request.setVideo_id(video_id);
        pListener.sendHttp(this, request);
    }

    private void requestData() {
        showDebugToast("加载更多");
        VideoListPageRequest request = new VideoListPageRequest();
        request.setType(type);
        request.setLat(getLocationLat());
        request.setLng(getLocationLng());
        request.setPage(videoPage);
        // The video type is sent as a string, so 0 becomes "0".
        request.setVideo_type(videoType + "");
        // The user id is read from the current Intent on every call, so after onNewIntent it comes
        // from the new one.
        request.setTo_user_id(getIntent().getStringExtra("TO_USER_ID"));
        pListener.sendHttp(this, request);
    }

    /**
     * Sends whatever videoPage currently holds, so callers advance the page before calling.
     */
    public void search(String key) {
        SearchRequest request = new SearchRequest();
        request.setKeyWord(key);
        request.setPage(videoPage);
        request.setType("video");
        request.setMethod("SearchRequest");
        pListener.sendHttp(this, request);
    }



    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View v) {
        onBackPressed();
    }


    @Override
    public void showProg(String msg) {
        // A request reporting progress clears the error flag that onError set.
        loadError = false;
    }


    @Override
    public void onResponse(Object result, String method) {
        // result is expected to be a List of videos. An empty list tells the pager there is
        // nothing more to load.
        // request_search answers a JSON string; the list requests answer a list.
        List resultJoke = result instanceof String ? JSON.parseArray((String) result, VideoInfo.class) : (List) result;
        // A non-empty page keeps load-more enabled, resets the adapter's item position to -1, then
        // appends the items.
        if (resultJoke.size()>0) {
            mViewPager.setLoadMoreEnd(false);
            mAdapter.setItemPosition(-1);
            mAdapter.insertList(resultJoke);
        } else {
            // An empty page marks the end, so the pager stops asking for more.
            mViewPager.setLoadMoreEnd(true);
            showDebugToast("报告无数据");
        }
    }


    @Override
    public void onError(ApiException apiException, String method) {
        // Leaves load-more enabled so the user can pull again; the flag keeps the delayed load on
        // the failed page number.
        loadError = true;
        mViewPager.setLoadMoreEnd(false);
        ToastUtils.showShort(apiException.getDisplayMessage());
    }


    @Override
    public void dismissProg(String method) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in initView, so a lifecycle call arriving without it returns
        // early.
        if (mAdapter == null) {
            return;
        }
        mAdapter.onResume();
        mAdapter.refreshCacheVideoInfo();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter == null) {
            return;
        }
        mAdapter.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter == null) {
            return;
        }
        // Stopping pauses playback the same way onPause does.
        mAdapter.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released on a new thread, so onDestroy returns without waiting for it.
        new Thread() {
            public void run() {
                super.run();
                mAdapter.release();
            }
        }.start();
    }
}

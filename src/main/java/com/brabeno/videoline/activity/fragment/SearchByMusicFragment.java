/*
 * Runs a music search tab: it sends keyword searches to the server, pages through the results,
 * previews tracks, adds them to or removes them from the collection, and opens the video recorder
 * with a chosen track. The keyword arrives as a SearchKeyEvent on the event bus. The search runs
 * at once if the tab is visible, or later when the tab is shown. The shared page counter links the
 * request, onResponse (replace or append) and onError (roll back). Preview state lives in each
 * row's player status plus lastPosition, and MusicUtils.release stops the stream on refresh, on
 * leaving the tab and on pause, stop and destroy.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.MusicItemAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.bean.request.SearchRequest;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.event.RefreshMessageEvent;
import com.brabeno.videoline.event.SearchKeyEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByMusicFragment extends BaseFragment implements VListener {
    @BindView(R.id.rv_content_list)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    private MusicItemAdapter mMusicAdapter;
    /**
     * The adapter is built on this same list object and onResponse passes it back to setNewData,
     * so every change here shows in the list after a notify call.
     */
    private List<MusicListInfo> dataList = new ArrayList<>();
    /**
     * One-based page of the next or current search; search() reads it, so callers set it before
     * calling search().
     */
    private int page = 1;
    private String key = "";
    /**
     * True once the current key has been searched while the tab was visible; false tells
     * setUserVisibleHint to run the search when the tab is shown.
     */
    private boolean isLoad = false;
    /**
     * Row whose status playMusic last changed; it starts at 0 and goes back to 0 when a new first
     * page arrives, so it never points past a list that was just replaced.
     */
    private int lastPosition;

    @Override
    public void createPListener() {
        super.createPListener();
        // Search replies come back to this fragment's VListener methods, told apart by the method
        // string set on each request.
        pListener = new P(this);
    }


    @Override
    public void initView() {
        super.initView();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));//设置背景色
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMusicAdapter = new MusicItemAdapter(baseActivity, dataList);
        recyclerView.setAdapter(mMusicAdapter);
        // Every row action first goes through playMusic with stop false, so a download also
        // toggles the preview of that row, and a collection tap is sent on its own listener.
        mMusicAdapter.setOnItemChildClickListener(new MusicItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, int childPosition) {
                playMusic(position, false);
            }

            @Override
            public void onDownloadListener(int position, MusicListInfo musicListInfo) {
                playMusic(position, false);
                MusicUtils.downloadMusic((BaseActivity) getActivity(), dataList.get(position));
            }

            @Override
            public void onCollection(int position, int childPosition, MusicListInfo item) {
                collectionMusic(position, item.getId());
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, 1, false));
        mMusicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pending search has the same "SearchRequest" tag, so it is cancelled before
                // the page moves on, and an old reply cannot be read against the new page number.
                RxApiManager.get().cancel("SearchRequest");
                page++;
                search(key);
            }
        }, recyclerView);
        mMusicAdapter.disableLoadMoreIfNotFullPage();


        //下拉刷新
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RxApiManager.get().cancel("SearchRequest");
                page = 1;
                search(key);
                // Refresh replaces the list and onResponse resets lastPosition, so any preview of
                // an old row is stopped as well.
                MusicUtils.release();
            }

        });

    }

    /**
     * 播放音乐
     *
     * @param stop true 退出停止 false 播放
     */
    private void playMusic(int position, boolean stop) {
        // The exit path resets only the given row and frees the player; the size check skips the
        // case where no results were ever loaded.
        if (stop) {
            if (dataList.size() > 0) {
                dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicAdapter.notifyDataSetChanged();
                MusicUtils.release();
            }
            return;
        }
        // A second tap on the same row toggles: while loading or playing (status above DEFULTE) it
        // stops; otherwise it starts again. For example, tapping row 2 twice while it plays stops
        // it, and a third tap sets LOADING and streams again.
        if (lastPosition == position) { //同位置内的控制
            //正在播放中 只控制暂停
            if (dataList.get(position).getPlayerStatus() > PlayType.DEFULTE.getValue()) {
                dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicAdapter.notifyDataSetChanged();
                MusicUtils.release();
                return;
            } else {
                dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            }
        } else {
            // Switching rows marks the new row LOADING and clears the old one; on the first tap
            // lastPosition is 0, so row 0 is simply reset.
            dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            //不同item的
            dataList.get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
        }
        lastPosition = position;
        mMusicAdapter.notifyDataSetChanged();
        // The callbacks read lastPosition when they fire, not the tapped position, so they mark
        // whichever row was tapped most recently.
        MusicUtils.startMusicStream(dataList.get(position).getMusic_url(), new CallBack() {
            @Override
            public void onSuccess() {
                dataList.get(lastPosition).setPlayerStatus(PlayType.PLAY.getValue());
                // Adapter notifications must run on the UI thread, so the refresh is posted there,
                // while the status itself is set at once.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMusicAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                if (lastPosition < dataList.size()) {
                    dataList.get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
                }
                mMusicAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void initData() {
        search(key);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is stopped on pause, stop and destroy; release is called at each step, so
        // the stream does not outlive a visible screen.
        MusicUtils.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        MusicUtils.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicUtils.release();
    }

    /**
     * Uses its own P with an inline listener, so the reply goes here and not to the fragment's
     * onResponse. The server returns the track's new isCollection value, where 1 means collected
     * and any other value is shown as removed. The row is found again by the position taken at tap
     * time.
     */
    public void collectionMusic(int position, int music_id) {
        MusicCollectionRequest request = new MusicCollectionRequest();
        request.setMusicId(music_id);
        request.setMethod("onCollection");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                MusicListInfo info = (MusicListInfo) data;
                dataList.get(position).setIsCollection(info.getIsCollection());
                mMusicAdapter.notifyDataSetChanged();
                ToastUtils.showShort(info.getIsCollection() == 1 ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(baseActivity, request);
    }

    /**
     * The type "music" selects track results. The method tag "SearchRequest" is both the cancel
     * key and the name that onResponse and onError check.
     */
    public void search(String keyWord) {
        SearchRequest request = new SearchRequest();
        request.setKeyWord(keyWord);
        request.setPage(page);
        request.setType("music");
        request.setMethod("SearchRequest");
        pListener.sendHttp(baseActivity, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyEvent(SearchKeyEvent event) {
        // An empty key is ignored, so the previous results stay.
        if(StringUtils.isNull(event.key)) {
            return;
        }
        LogUtils.d("searchKeyEvent===>"+event.key);
        this.key = event.key;
        // A hidden tab only stores the key and sets isLoad false; the search then runs in
        // setUserVisibleHint when the tab is shown.
        if (getUserVisibleHint()) {
            showLoadingDialog("正在搜索...");
            page = 1;
            search(this.key);
            isLoad = true;
        } else {
            isLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(StringUtils.isNull(key)) {
            return;
        }
        //如果未搜索
        SearchMainActivity searchMainActivity = (SearchMainActivity) getActivity();
        // A pending search runs only when the tab becomes visible, the key has not been searched
        // yet, and the activity's pre-search panel is hidden, so results are not fetched behind
        // that panel.
        if (isVisibleToUser && !this.isLoad && searchMainActivity.getSearch_before_ll().getVisibility() == View.GONE) {
            showLoadingDialog("数据加载中...");
            page = 1;
            search(key);
            isLoad = true;
        }
        if (!isVisibleToUser) {
            // Leaving the tab stops the preview of the last touched row.
            playMusic(lastPosition, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent message) {
        // The message "refresh_select_miusic" opens the recorder with the chosen track's path, id,
        // name and cover.
        // MusicUtils.downloadMusic posts it with no message.
        if (message.getMessage() == null || message.getMessage().equals("refresh_select_miusic")) {
            Intent intent = new Intent(getActivity(), TCVideoRecordActivity.class);
            intent.putExtra("bgm_path", message.getMusicPath());
            intent.putExtra("bgm_id", message.getMusicId());
            intent.putExtra("bgm_name", message.getMusicName());
            intent.putExtra("bgm_cover", message.getMusicCover());
            startActivity(intent);
        }
    }

    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {
        // Called for every request, so both the pull-to-refresh spinner and any loading dialog are
        // closed.
        sw_refresh.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String method) {
        if("SearchRequest".equals(method)) {
            // The search reply is a JSON array string parsed into tracks.
            List<MusicListInfo> list = JSON.parseArray((String) data, MusicListInfo.class);
            // Page 1 replaces the list and resets lastPosition; an empty or null page 1 shows the
            // empty view instead of old rows.
            if (page == 1) {
                lastPosition = 0;
                dataList.clear();
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    mMusicAdapter.setNewData(dataList);
                } else {
                    mMusicAdapter.setEmptyView();
                    mMusicAdapter.notifyDataSetChanged();
                }
            } else {
                // A later page appends its rows; an empty page ends load-more. For example, if
                // page 3 returns [], loadMoreEnd is called and page stays 3.
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    mMusicAdapter.notifyDataSetChanged();
                    mMusicAdapter.loadMoreComplete();
                } else {
                    mMusicAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // A failed later page is rolled back so the next scroll asks for it again: if page 3
        // fails, page goes back to 2 and the next load-more sends 3. A failed page 1 only shows
        // the toast.
        if ("SearchRequest".equals(method) && page > 1) {
            page--;
            mMusicAdapter.loadMoreFail();
        }
        ToastUtils.showShort(e.getDisplayMessage());
    }
}

/*
 * Shows the results of a keyword video search in a three-column grid, with pull-to-refresh and
 * load-more paging. A SearchKeyEvent stores the keyword. If the fragment is visible the search
 * runs at once; otherwise it waits until setUserVisibleHint sees the fragment shown, not yet
 * loaded and the activity's search-before panel gone. Every request goes through search() under
 * the method name "SearchRequest", and onResponse parses the JSON reply into the shared videos
 * list. The page field is shared state: load-more raises it before a request, a refresh or new
 * keyword resets it to 1, and an error rolls it back.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.VideoListAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.SearchRequest;
import com.brabeno.videoline.event.SearchKeyEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByVideoFragment extends BaseFragment implements VListener {

    @BindView(R.id.rv_content_list)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    private GridLayoutManager mLayoutManager;
    private VideoListAdapter mVideoAdapter;
    /**
     * One-based page number sent with each request; onResponse reads it to choose between
     * replacing and appending, so it must be set before search() is called.
     */
    private int page = 1;
    /**
     * Last non-blank keyword received; it stays empty until the first event, so initData searches
     * with an empty keyword.
     */
    private String key = "";

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }
    /**
     * The adapter and the player intent both use this same list instance, which is cleared and
     * refilled in place and never reassigned.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        mVideoAdapter = new VideoListAdapter(getContext(), videos,false);
        recyclerView.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
                // The player activity receives the keyword, the whole loaded list, the tapped
                // position and the current page number.
                intent.putExtra("KEY", key);
                VideoListInfo info = new VideoListInfo();
                info.setVideos(videos);
                intent.putExtra("VIDEO_LIST", info);
                intent.putExtra("VIDEO_POS", position);
                intent.putExtra("VIDEO_LIST_PAGE", page);
                startActivity(intent);
            }
        });

        mVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Drops any pending request registered under the name search() uses, so an older
                // reply is not read against the new page value.
                RxApiManager.get().cancel("SearchRequest");
                page ++;
                search(key);
            }
        }, recyclerView);
        // Keeps load-more switched off while the first page does not fill the screen.
        mVideoAdapter.disableLoadMoreIfNotFullPage();

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RxApiManager.get().cancel("SearchRequest");
                page = 1;
                search(key);
            }
        });
    }


    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
        // Stops both the swipe indicator and the loading dialog, whichever of them was started.
        sw_refresh.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void initData() {
        page = 1;
        search(key);
    }

    public void search(String keyWord){
        SearchRequest request = new SearchRequest();
        request.setKeyWord(keyWord);
        request.setPage(page);
        request.setType("video");
        request.setMethod("SearchRequest");
        pListener.sendHttp(baseActivity,request);
    }
    @Override
    public void onResponse(Object data,String method) {
        // The reply arrives as a JSON array string; the result may be null, which the checks below
        // handle.
        List<VideoInfo> list = JSON.parseArray((String) data, VideoInfo.class);
        // Page 1 replaces the list: zero results clear it and show the empty view. Later pages
        // append, and an empty later page calls loadMoreEnd, which stops further load-more.
        if (page == 1){
            videos.clear();
            if (list != null && list.size() > 0){
                videos.addAll(list);
                mVideoAdapter.setNewData(videos);
            } else {
                mVideoAdapter.setEmptyView();
                mVideoAdapter.notifyDataSetChanged();
            }
        } else {
            if (list != null && list.size() > 0){
                videos.addAll(list);
                mVideoAdapter.notifyDataSetChanged();
                mVideoAdapter.loadMoreComplete();
            }else {
                mVideoAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // If loading page 3 fails, page goes back to 2, so the next load-more asks for page 3
        // again. A first-page error leaves page at 1.
        if (page > 1) {
            page--;
            mVideoAdapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyEvent(SearchKeyEvent event) {
        // Blank keywords are ignored, and the previous key stays in place.
        if (StringUtils.isNull(event.key)) {
            return;
        }
        LogUtils.d("searchKeyEvent===>" + event.key);
        key = event.key;
        // When visible, the search runs now and is marked loaded; when hidden, isLoad false
        // records that this key still has to be loaded once the fragment is shown.
        if(getUserVisibleHint()) {
            showLoadingDialog("正在搜索...");
            page = 1;
            search(key);
            isLoad = true;
        }else {
            isLoad = false;
        }
    }

    private boolean isLoad = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No keyword has arrived yet, so there is nothing to load.
        if(StringUtils.isNull(key)){
            return;
        }
        // The cast requires the hosting activity to be a SearchMainActivity.
        SearchMainActivity activity = (SearchMainActivity)getActivity();
        // Loads only if the fragment is shown, the current key has not been loaded yet and the
        // activity's search-before panel is GONE.
        if(isVisibleToUser && !isLoad && activity.getSearch_before_ll().getVisibility() == View.GONE) {
            showLoadingDialog("数据加载中...");
            page = 1;
            search(key);
            isLoad = true;
        }
    }
}

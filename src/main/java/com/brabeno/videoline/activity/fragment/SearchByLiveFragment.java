/*
 * Searches live rooms by keyword and shows the results in a two-column grid, paged and refreshed
 * through the presenter. The keyword arrives as a SearchKeyEvent; the search runs at once if the
 * fragment is visible, or later when it becomes visible. Tapping a result starts a three-step
 * request chain: check the user's live status, fetch the room, then enter it. Each response in
 * onResponse starts the next step, and the last one opens LiveAudienceActivity. All replies are
 * routed by the method name set on each request.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.RecyclerLiveTableAdapter;
import com.brabeno.videoline.bean.info.LiveInfo;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.request.CheckLiveStatusRequest;
import com.brabeno.videoline.bean.request.EnterLiveRoomRequest;
import com.brabeno.videoline.bean.request.LiveRoomInfoRequest;
import com.brabeno.videoline.bean.request.SearchRequest;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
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

public class SearchByLiveFragment extends BaseFragment implements VListener {

    @BindView(R.id.rv_content_list)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;

    private RecyclerLiveTableAdapter tableAdapter;
    private int page = 1;
    /**
     * Current keyword. It stays empty until a SearchKeyEvent sets it, so the search from initData
     * is sent with an empty keyword.
     */
    private String key = "";

    private ArrayList<LiveInfo> list = new ArrayList<>();

    /**
     * Room id taken from a live-status reply of type 1, read by getLiveInfo.
     */
    private String lid;
    /**
     * Room data from the LiveRoom reply; joinLive reads it, and the EnterLiveRoom reply passes it
     * on to LiveAudienceActivity.
     */
    private LiveRoomInfoResponse mLiveRoomInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initData() {
        search(key);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tableAdapter = new RecyclerLiveTableAdapter(list);
        recyclerView.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user id is turned into a string by concatenation and starts the live-status
                // step.
                checkLiveStatus("" + list.get(position).getUser_id());
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, 1, false));
        tableAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Drops any search still pending under the SearchRequest tag before page is
                // raised.
                RxApiManager.get().cancel("SearchRequest");
                page++;
                search(key);
            }
        }, recyclerView);
        tableAdapter.disableLoadMoreIfNotFullPage();
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                search(key);
            }
        });
    }

    /**
     * True once the current keyword has been searched while visible. False makes
     * setUserVisibleHint run the search when the fragment is next shown.
     */
    private boolean isLoad = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyEvent(SearchKeyEvent event) {
        if (StringUtils.isNull(event.key))
            return;
        LogUtils.d("searchKeyEvent===>" + event.key);
        this.key = event.key;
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
        if (StringUtils.isNull(key)) {
            return;
        }
        // The host must be SearchMainActivity, or this cast throws. The deferred search also waits
        // until that activity's search_before_ll is gone.
        SearchMainActivity activity = (SearchMainActivity)getActivity();
        if (isVisibleToUser) {
            if (!isLoad && activity.getSearch_before_ll().getVisibility() == View.GONE) {
                showLoadingDialog("数据加载中...");
                page = 1;
                search(key);
                isLoad = true;
            }
        }
    }

    /**
     * 直播开关检查
     */
    private void checkLiveStatus(String userId) {
        CheckLiveStatusRequest request = new CheckLiveStatusRequest();
        request.setUserId(userId);
        request.setMethod("LiveStatus");
        pListener.sendHttp(baseActivity, request);
    }

    /**
     * 获取直播间信息
     */
    private void getLiveInfo() {
        showLoadingDialog(getString(R.string.loading));
        // The dialog is opened before the check, so the empty-lid path closes it again at once.
        if (TextUtils.isEmpty(lid)) {
            hideLoadingDialog();
            ToastUtils.showLong("直播房间号取得失败。");
            return;
        }
        LiveRoomInfoRequest request = new LiveRoomInfoRequest();
        request.setId(lid);
        request.setMethod("LiveRoom");
        pListener.sendHttp(baseActivity, request);
    }

    /**
     * Needs mLiveRoomInfo to be set; the LiveRoom reply sets it just before calling this.
     */
    public void joinLive() {
        EnterLiveRoomRequest request = new EnterLiveRoomRequest();
        request.setLid(mLiveRoomInfo.getLid());
        request.setMethod("EnterLiveRoom");
        pListener.sendHttp(baseActivity, request);
    }

    public void search(String searchKey) {
        SearchRequest request = new SearchRequest();
        request.setKeyWord(searchKey);
        request.setPage(page);
        request.setType("online");
        request.setMethod("SearchRequest");
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String method) {
        // Only the room-entry steps get a dialog here, shown with a false flag. A search shows
        // progress through the swipe spinner or the dialog opened by the key event.
        if ("LiveStatus".equals(method)) {
            showLoadingDialog("检查中...", false);
        } else if ("LiveRoom".equals(method)) {
            showLoadingDialog("获取房间...", false);
        } else if ("EnterLiveRoom".equals(method)) {
            showLoadingDialog("正在检测...", false);
        }
    }

    @Override
    public void dismissProg(String method) {
        // Every request end clears both the spinner and any dialog, including one opened by a
        // search or by getLiveInfo.
        sw_refresh.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("EnterLiveRoom".equals(method)) {
            Intent intent = new Intent(getActivity(), LiveAudienceActivity.class);
            intent.putExtra("liveRoomInfo", mLiveRoomInfo);
            startActivity(intent);
        } else if ("LiveStatus".equals(method)) {
            LiveStatusResponse statusResponse = (LiveStatusResponse) data;
            // Type 1 is the only status that continues the chain; any other value ends it with a
            // toast.
            if (statusResponse.getType() == 1) {
                lid = "" + statusResponse.getLid();
                getLiveInfo();
            } else {
                ToastUtils.showShort("该用户还未开始直播。");
            }
        } else if ("LiveRoom".equals(method)) {
            mLiveRoomInfo = (LiveRoomInfoResponse) data;
            joinLive();
        } else if ("SearchRequest".equals(method)) {
            // Search replies are expected as a JSON string and parsed into LiveInfo items. Page 1
            // replaces the list, later pages append, and an empty later page ends load-more.
            List<LiveInfo> liveInfos = JSON.parseArray((String) data, LiveInfo.class);
            if (page == 1) {
                list.clear();
                if (liveInfos != null && liveInfos.size() > 0) {
                    list.addAll(liveInfos);
                    tableAdapter.setNewData(list);
                } else {
                    tableAdapter.setEmptyView();
                    tableAdapter.notifyDataSetChanged();
                }
            } else {
                if (liveInfos != null && liveInfos.size() > 0) {
                    list.addAll(liveInfos);
                    tableAdapter.notifyDataSetChanged();
                    tableAdapter.loadMoreComplete();
                } else {
                    tableAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Errors from every step show a toast. A failed load-more page is stepped back and marked
        // failed; otherwise the list and the request chain are left as they are.
        ToastUtils.showShort(e.getDisplayMessage());
        if ("SearchRequest".equals(method) && page > 1) {
            page--;
            tableAdapter.loadMoreFail();
        }
    }
}

/*
 * Runs a user search tab: it sends keyword searches of type "user" to the server, pages through
 * the results, opens a user's profile, and follows or unfollows users. The keyword arrives as a
 * SearchKeyEvent and is searched at once if the tab is visible, or later when it is shown. The
 * shared page counter links the request, onResponse (replace or append) and onError (roll back).
 * The follow button stores the row, sends a "focusUser" request, and applies the reply to the
 * stored user and to VideoUtils.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.SearchUserAdapter;
import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.SearchRequest;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.event.SearchKeyEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.VideoUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByUserFragment extends BaseFragment implements VListener {

    @BindView(R.id.rv_content_list)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    private SearchUserAdapter searchUserAdapter;
    /**
     * The adapter is built on this same list object, so onResponse changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<AboutFansInfo> list = new ArrayList<>();
    /**
     * Row of the pending follow request. The reply is applied to the user in mFocusUser.
     */
    private int mPosition;
    private AboutFansInfo mFocusUser;
    private int page = 1;
    private String key = "";
    /**
     * True once the current key has been searched while visible; false means setUserVisibleHint
     * runs the search when the tab is shown.
     */
    private boolean isLoad = false;

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchUserAdapter = new SearchUserAdapter(getContext(), list);
        recyclerView.setAdapter(searchUserAdapter);
        searchUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body opens that user's page; a tap on the follow button cancels
                // any follow request still pending, so only the last tap's reply is applied.
                switch (view.getId()) {
                    case R.id.about_layout:
                        startUserPageActivity(getActivity(), list.get(position).getId());
                        break;
                    case R.id.about_loveme:
                        RxApiManager.get().cancel("focusUser");
                        mPosition = position;
                        loveThisPlayer();
                        break;
                }
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, 1, false));
        searchUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                RxApiManager.get().cancel("SearchRequest");
                page++;
                search(key);
            }
        }, recyclerView);
        // The load-more listener raises page before searching, and onError lowers it again if that
        // page fails.
        searchUserAdapter.disableLoadMoreIfNotFullPage();


        //下拉刷新
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //因为是从1开始请求，所以页数从1开始
                RxApiManager.get().cancel("SearchRequest");
                page = 1;
                search(key);
            }

        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initData() {
        // The first load always starts from page 1 with the current key, which is empty until a
        // SearchKeyEvent arrives.
        page = 1;
        search(key);
    }


    public void search(String keyWord) {
        SearchRequest request = new SearchRequest();
        request.setKeyWord(keyWord);
        request.setPage(page);
        // The type "user" selects user results; the "SearchRequest" tag is the cancel key and the
        // name checked in onResponse and onError.
        request.setType("user");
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
        // A hidden tab only stores the key and sets isLoad false; the search waits until the tab
        // is shown.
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
        SearchMainActivity searchMainActivity = (SearchMainActivity) getActivity();
        // A pending search runs only when the tab becomes visible, the key has not been searched,
        // and the activity's pre-search panel is gone.
        if (isVisibleToUser && !this.isLoad && View.GONE == searchMainActivity.getSearch_before_ll().getVisibility()) {
            showLoadingDialog("数据加载中...");
            page = 1;
            search(key);
            isLoad = true;
        }
    }


    // 关注该用户
    private void loveThisPlayer() {
        // Reads mPosition, so the click handler must set it first. The user object is taken now,
        // so a later list reload does not change who the reply updates.
        FocusUserRequest request = new FocusUserRequest();
        mFocusUser = list.get(mPosition);
        request.setId(mFocusUser.getId());
        request.setMethod("focusUser");
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String method) {
        // Only a follow request opens a dialog here; search dialogs are opened by searchKeyEvent
        // and setUserVisibleHint.
        if("focusUser".equals(method)) {
            showLoadingDialog("正在关注...");
        }
    }

    @Override
    public void dismissProg(String method) {
        // Called for every request, so it closes the dialog and the pull-to-refresh spinner
        // together.
        hideLoadingDialog();
        sw_refresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("focusUser".equals(method)) {
            FocusUserResponse mResponse = (FocusUserResponse) data;
            // A follow value of 1 means the user is now followed; any other value gets a neutral
            // message. The same value is passed to VideoUtils.updateVideoByUid with the user's id.
            mFocusUser.setFocus(mResponse.getFollow());
            if (mResponse.getFollow() == 1) {
                showToast("关注成功!");
            } else {
                showToast("操作成功!");
            }
            searchUserAdapter.notifyDataSetChanged();
            VideoUtils.updateVideoByUid(mFocusUser.getId(), mResponse.getFollow());
        } else if("SearchRequest".equals(method)) {
            // Page 1 replaces the list or shows the empty view; a later page appends, or ends
            // load-more when it comes back empty.
            List<AboutFansInfo> tempList = JSON.parseArray((String) data, AboutFansInfo.class);
            if (page == 1) {
                this.list.clear();
                if (tempList != null && tempList.size() > 0) {
                    this.list.addAll(tempList);
                    searchUserAdapter.setNewData(list);
                } else {
                    searchUserAdapter.setEmptyView();
                    searchUserAdapter.notifyDataSetChanged();
                }
            } else {
                if (tempList != null && tempList.size() > 0) {
                    this.list.addAll(tempList);
                    searchUserAdapter.notifyDataSetChanged();
                    searchUserAdapter.loadMoreComplete();
                } else {
                    searchUserAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // A failed later page is rolled back: if page 4 fails, page goes back to 3 and the next
        // load-more asks for 4 again. Follow errors and page-1 errors only show the toast.
        if ("SearchRequest".equals(method) && page > 1) {
            page--;
            searchUserAdapter.loadMoreFail();
        }
    }

}

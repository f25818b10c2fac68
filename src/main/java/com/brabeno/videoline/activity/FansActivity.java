/*
 * Shows the fans of a user in a paged list with pull-to-refresh and lets the viewer follow any fan
 * from a row. initView reads the target user id and sex from the intent, falling back to the
 * signed-in user's id, then builds the adapter and its listeners; initData asks for page 1. Both
 * the list request and the follow request go through the presenter P, which calls back onResponse
 * or onError with a method name that this class uses to tell them apart. page is shared state:
 * refresh sets it to 1, load-more raises it and a failed load-more lowers it back.
 */
package com.brabeno.videoline.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.FansAdapter;
import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.bean.request.FansListRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.VideoUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity implements VListener{
    @BindView(R.id.rv_content_list)
    RecyclerView fansRecycler;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Pages start at 1, and onResponse treats page 1 as a full replacement of the rows and later
     * pages as appends.
     */
    private int page = 1;
    /**
     * Row of the pending focusUser request. onResponse updates the user in mFocusUser, set
     * before sending.
     */
    private int mPosition;
    private AboutFansInfo mFocusUser;
    /**
     * Rows shown by the adapter: passed to it at construction and again through setNewData when a
     * first page arrives, then changed in place and followed by a notify call.
     */
    private List<AboutFansInfo> mListFans = new ArrayList<>();
    private FansAdapter fansAdapter;
    /**
     * Intent extra keys read in initView; a caller that omits them gets 0 for both values.
     */
    public static String USER_ID = "user_id";
    public static String SEX = "sex";
    private int toUserId;
    private int sex;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        toUserId = getIntent().getIntExtra(USER_ID,0);
        // 0 is what getIntExtra returns when USER_ID is absent, and it falls back to the signed-in
        // user's own id.
        if (toUserId==0) {
            toUserId = Integer.valueOf(getUserId_2());
        }
        sex = getIntent().getIntExtra(SEX,0);
        initAdapter();
    }

    private void initAdapter() {
        fansRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        fansRecycler.addItemDecoration(new SpaceItemDecoration(1,1,false));

        fansAdapter = new FansAdapter(FansActivity.this,toUserId,sex,mListFans);

        // Load-more moves to the next page before asking for it; onError moves page back if that
        // request fails.
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestFansList();
            }
        }, fansRecycler);

        // Keeps the load-more footer from firing when the first page does not fill the screen.
        fansAdapter.disableLoadMoreIfNotFullPage();

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row children: the follow button sends a follow request, the whole row opens the
                // user's page and the avatar opens a chat with that user.
                switch (view.getId()){
                    case R.id.fans_loveme:
                        loveThisPlayer(position);
                        break;
                    case R.id.fans_layout:
                        startUserPageActivity(getContext(),mListFans.get(position).getId());
                        break;
                    case R.id.fans_img:
                        startChatActivity(FansActivity.this,mListFans.get(position).getId());
                        break;
                }
            }
        });
        fansRecycler.setAdapter(fansAdapter);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts at page 1, so the response replaces the list instead of adding
                // to it.
                page = 1;
                requestFansList();
            }
        });
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initData() {
        requestFansList();
    }

    // 关注主播（成为TA的粉丝）
    private void loveThisPlayer(int position) {
        // Cancels any follow request still pending under this name before a new one is sent.
        RxApiManager.get().cancel("focusUser");
        mPosition = position;
        // The fan object itself is kept so onResponse can write the new follow state onto it.
        mFocusUser = mListFans.get(position);
        FocusUserRequest request = new FocusUserRequest();
        request.setId(mFocusUser.getId());
        request.setMethod("focusUser");
        pListener.sendHttp(FansActivity.this,request);
    }

    // 请求粉丝列表
    private void requestFansList() {
        FansListRequest request = new FansListRequest();
        request.setPage(page);
        request.setTo_user_id(toUserId);
        pListener.sendHttp(FansActivity.this,request);
    }


    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
        // Runs when any request ends, so the refresh spinner stops whether or not the request came
        // from a swipe.
        mSwRefresh.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object result, String method) {
        // A follow result of 1 gets one toast and any other value gets a different one. The value
        // is stored on the fan and also passed to VideoUtils for videos of that user id.
        if ("focusUser".equals(method)) {// 关注主播
            FocusUserResponse response = (FocusUserResponse) result;
            mFocusUser.setFocus(response.getFollow());
            if (response.getFollow()==1) {
                showToast("关注成功!");
            }else {
                showToast("操作成功!");
            }
            fansAdapter.notifyDataSetChanged();
            VideoUtils.updateVideoByUid(mFocusUser.getId(),
                    response.getFollow());
        }else {// 粉丝列表
            List<AboutFansInfo> listFans = (List<AboutFansInfo>) result;
            // On page 1 the old rows are cleared first, and an empty result shows the empty layout
            // instead of rows.
            if (page == 1) {
                mListFans.clear();
                if (listFans.size() > 0) {
                    mListFans.addAll(listFans);
                    fansAdapter.setNewData(mListFans);
                }else {
                    View emptyView = getLayoutInflater().inflate(R.layout.include_list_empty, null);
                    fansAdapter.setEmptyView(emptyView);
                    fansAdapter.notifyDataSetChanged();
                }
            }else {
                // For a later page, an empty result ends load-more for good. Otherwise the rows
                // are appended and the load-more is marked complete.
                if (listFans.size() > 0) {
                    mListFans.addAll(listFans);
                    fansAdapter.notifyDataSetChanged();
                    fansAdapter.loadMoreComplete();
                }else {
                    fansAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // Only a failed list page beyond the first is rolled back. For example, page 3 failing
        // sets page to 2, so the next load-more asks for 3 again. A failed follow or first page
        // leaves page as it is.
        if (!"focusUser".equals(method) && page > 1) {
            page--;
            fansAdapter.loadMoreFail();
        }
    }

}

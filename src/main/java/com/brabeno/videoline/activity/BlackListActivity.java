/*
 * Shows the user's block list one page at a time and lets the user unblock a row. initView wires
 * the RecyclerView, the load-more trigger and the unblock button. requestGetData fetches the
 * current page and, depending on whether it is page 1, replaces or extends mBlackList, the list
 * the adapter displays. relieveBlack first tells the server, then removes the user from the IM
 * block list, and only then drops the row.
 */
package com.brabeno.videoline.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.BlackListAdapter;
import com.brabeno.videoline.bean.request.BlackListRequest;
import com.brabeno.videoline.bean.request.BlackUserRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.im.IMHelp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉黑名单
 */

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;

    /**
     * Shared with the adapter, so any change here needs a notify call before it appears on screen.
     */
    private List<LoginResponse> mBlackList = new ArrayList<>();
    private BlackListAdapter blackListAdapter;
    /**
     * One-based page number that the next request sends. Load-more raises it and refresh logic
     * resets nothing here, so only the first load uses page 1.
     */
    private int page = 1;

    @Override
    public void initView() {
        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        mRvContentList.addItemDecoration(new SpaceItemDecoration(1,2,false));//这是ListView的装饰
        blackListAdapter = new BlackListAdapter(this, mBlackList);
        mRvContentList.setAdapter(blackListAdapter);
        blackListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is raised before the request is sent. A failed request lowers it again, so
                // the next load-more asks for the same page.
                page++;
                requestGetData();
            }
        }, mRvContentList);
        // Keeps load-more from firing when the first page does not fill the screen.
        blackListAdapter.disableLoadMoreIfNotFullPage();

        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                // Only the unblock button is handled. The adapter position i indexes mBlackList
                // directly because the adapter shows that same list.
                switch (view.getId()) {
                    case R.id.item_tv_relieve:     //解除拉黑
                        relieveBlack(i);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        requestGetData();
    }


    /**
     * The request carries the current page. The response handler reads page again, so it must not
     * change while a request is in flight.
     */
    private void requestGetData() {
        BlackListRequest blackListRequest = new BlackListRequest();
        blackListRequest.setPage(page);
        new P(new VListener() {
            @Override
            public void showProg(String proMsg) {
                showLoadingDialog("加载中...");
            }

            @Override
            public void dismissProg(String proMsg) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String apiName) {
                List<LoginResponse> blackList = (List<LoginResponse>) response;
                // Page 1 replaces the list: it is cleared even when the reply is empty, and then
                // the empty-state layout is shown instead of rows.
                if (page == 1) {
                    mBlackList.clear();
                    if (blackList != null && blackList.size() > 0) {
                        mBlackList.addAll(blackList);
                        blackListAdapter.setNewData(mBlackList);
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.include_list_empty, null);
                        blackListAdapter.setEmptyView(view);
                        blackListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // For later pages, data is appended. An empty or null page calls loadMoreEnd,
                    // which stops further load-more requests.
                    if (blackList != null && blackList.size() > 0) {
                        mBlackList.addAll(blackList);
                        blackListAdapter.loadMoreComplete();
                        blackListAdapter.notifyDataSetChanged();
                    } else {
                        blackListAdapter.loadMoreEnd();

                    }
                }
            }

            @Override
            public void onError(ApiException er, String apiName) {
                ToastUtils.showShort(er.getDisplayMessage());
                // Example: while loading page 3, a failure sets page back to 2, and loadMoreFail
                // lets the user retry page 3. A failure on page 1 only shows the toast.
                if (page > 1) {
                    page--;
                    blackListAdapter.loadMoreFail();
                }
            }
        }).sendHttp(this, blackListRequest);
    }

    //解除拉黑
    public void relieveBlack(final int position) {
        BlackUserRequest blackUserRequest = new BlackUserRequest();
        // The item is captured by object rather than by index, so the later remove still finds the
        // right row if positions shift during the two asynchronous calls.
        final LoginResponse item = mBlackList.get(position);
        blackUserRequest.setToUid(item.getId());
        new P(new VListener() {
            @Override
            public void showProg(String proMsg) {
                showLoadingDialog("加载中...");
            }

            @Override
            public void dismissProg(String proMsg) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String apiName) {
                // Runs only after the server accepted the unblock. It also lifts the block in the
                // IM layer.
                IMHelp.deleteBlackUser(item.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.i("解除拉黑用户失败:" + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                        LogUtils.i("解除拉黑用户成功");
                        // The row disappears only when both calls succeed. An IM failure is only
                        // logged, and the row stays in the list.
                        mBlackList.remove(item);
                        blackListAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(ApiException er, String apiName) {
                ToastUtils.showShort(er.getDisplayMessage());
            }
        }).sendHttp(this, blackUserRequest);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_black_list;
    }
}

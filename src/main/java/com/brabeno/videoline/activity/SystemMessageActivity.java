/*
 * Loads system messages one page at a time through the presenter P, which calls back into this
 * activity's VListener methods. page is the only paging state: pull-to-refresh sets it to 1 and
 * load-more raises it. onResponse either replaces the rows (page 1) or appends to them. A failed
 * later page puts page back, so the next load-more asks for that page again.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.SystemMessageAdapter;
import com.brabeno.videoline.bean.info.SystemMessageInfo;
import com.brabeno.videoline.bean.request.SystemMessageRequest;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: paged list of system_message_api/get_system_message. A message with a url opens it in
 * WebViewActivity.
 */
public class SystemMessageActivity extends BaseActivity implements VListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;

    /**
     * The 1-based page last requested; onError lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * The same list instance backs the adapter, so positions in the child-click handler index
     * straight into it.
     */
    private List<SystemMessageInfo> mList = new ArrayList<>();
    private SystemMessageAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // Replaces the base listener so that request results come back to this activity's
        // onResponse and onError.
        pListener = new P(this);
    }

    @Override
    public void initView() {
        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        mRvContentList.addItemDecoration(new SpaceItemDecoration(1, 1, false));
        mAdapter = new SystemMessageAdapter(mList);
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestData();
            }
        }, mRvContentList);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_tv_url) {
                    Intent intent = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                    intent.putExtra("url", mList.get(position).getUrl());
                    intent.putExtra("title", mList.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and that page's response clears the old rows
                // before adding the new ones.
                page = 1;
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        SystemMessageRequest request = new SystemMessageRequest();
        request.setPage(page);
        // The method name comes back with each callback. This screen sends only this one request,
        // so the callbacks ignore it.
        request.setMethod("SystemMessage");
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
        // Stops the pull-to-refresh spinner. showProg does nothing, so the spinner shows only when
        // the user pulls.
        mSwRefresh.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object data, String method) {
        List<SystemMessageInfo> list = (List<SystemMessageInfo>) data;
        // Example: page 1 with 0 rows shows the empty layout. Page 3 with 0 rows ends load-more.
        // Page 3 with rows appends them, and the next load-more asks for page 4.
        if (page == 1) {
            mList.clear();
            mList.addAll(list);
            mAdapter.setNewData(mList);
            if (list.size() == 0) {
                mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.include_list_empty, null));
            }
        } else if (list.size() > 0) {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // Only a later page is rolled back: after page 3 fails, page becomes 2 and the next
        // load-more asks for 3 again. A failed page 1 only shows the toast and keeps the current
        // rows.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}

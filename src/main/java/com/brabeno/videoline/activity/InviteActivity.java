/*
 * Loads invite totals and a paged list of invited users with one request type. page starts at 1
 * and is advanced by the adapter's load-more callback. Each response refreshes the three totals
 * and keeps the whole response for the copy buttons. Page 1 resets the list and later pages append
 * to it. An empty page ends load-more, and a failed later page rolls page back so the next scroll
 * asks for it again.
 */
package com.brabeno.videoline.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.InviteUserListAdapter;
import com.brabeno.videoline.bean.info.InviteInfo;
import com.brabeno.videoline.bean.request.InviteListRequest;
import com.brabeno.videoline.bean.response.InviteListResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友: invite income totals and the invited users (invite_api/get_my_invite_page); the
 * buttons copy the invite code or link.
 */
public class InviteActivity extends BaseActivity implements VListener {

    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.tv_total_income)
    TextView mTvIncomeTotal;
    @BindView(R.id.tv_day_income)
    TextView mTvDayIncomeTotal;
    @BindView(R.id.tv_invite_count)
    TextView mTvInviteCount;
    @BindView(R.id.btn_invite_copy)
    Button mBtnInviteCopyCode;
    @BindView(R.id.btn_invite_url_copy)
    Button mBtnInviteCopyUrl;

    /**
     * Page to request next. onResponse and onError read it to tell a first load from a load-more.
     */
    private int page = 1;
    /**
     * Last response. It is null until the first one arrives, and the copy buttons do nothing until
     * then.
     */
    private InviteListResponse inviteData;
    /**
     * Passed to the adapter at creation and only changed in place, never replaced.
     */
    private List<InviteInfo> mList = new ArrayList<>();
    private InviteUserListAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_invite;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InviteUserListAdapter(this, mList);
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, and onError takes it back if that page
                // fails.
                page++;
                requestData();
            }
        }, mRvContentList);
        // Stops load-more from firing while the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        InviteListRequest request = new InviteListRequest();
        request.setPage(page);
        request.setMethod("InviteList");
        pListener.sendHttp(this, request);
    }

    @Override
    public void onClick(View v) {
        // Before the first response there is no code or link to copy, so clicks are ignored.
        if (inviteData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_invite_copy:
                copy(inviteData.getInvite_code());
                break;
            case R.id.btn_invite_url_copy:
                copy(inviteData.getInvite_url());
                break;
        }
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies as plain text labelled invite, replacing the current clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", text));
        showToast("已复制");
    }

    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
    }

    @Override
    public void onResponse(Object data, String method) {
        inviteData = (InviteListResponse) data;
        // Totals are overwritten on every page, so the latest response's figures are shown.
        mTvIncomeTotal.setText(inviteData.getTotal_income());
        mTvDayIncomeTotal.setText(inviteData.getDay_income());
        mTvInviteCount.setText(inviteData.getInvite_num());
        List<InviteInfo> list = inviteData.getList();
        // Page 1 replaces the list and later pages append; after two pages of 10, mList holds 20.
        if (page == 1) {
            mList.clear();
        }
        // A null or empty page means no more data, so load-more is ended rather than just
        // completed.
        if (list != null && list.size() > 0) {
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
        // Only a failed load-more rolls back; a failed first page keeps page at 1 and leaves the
        // adapter alone. For example, a failure on page 3 sets page back to 2, so the next
        // load-more asks for 3 again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}

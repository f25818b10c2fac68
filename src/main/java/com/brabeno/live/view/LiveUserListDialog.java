/*
 * Bottom-docked, full-width dialog that lists the audience of live room lid page by page. Requests
 * go through the P presenter, which reports back to this dialog as its VListener via onResponse,
 * onError and dismissProg. The page field is state shared by these steps. Swipe-to-refresh resets
 * it to 1 and load-more increments it before sending. A result for page 1 replaces the list, and a
 * later page either appends or ends load-more. A failed later page steps page back so it can be
 * retried. Row and close-button clicks are passed to the LiveUserListDialogListener given at
 * construction.
 */
package com.brabeno.live.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.LiveUserListAdapter;
import com.brabeno.videoline.bean.info.LiveAudInfo;
import com.brabeno.videoline.bean.request.LiveUserListRequest;
import com.brabeno.videoline.bean.response.LiveUserListResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class LiveUserListDialog extends Dialog implements View.OnClickListener, VListener {
    /**
     * 1-based page of the latest request; onLoadDataResult also reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private BaseActivity mBaseActivity;
    private String lid;
    private TextView rlshutdown;
    private SwipeRefreshLayout mSwRefresh;
    private RecyclerView recyclerView;
    private BaseQuickAdapter liveUserListAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding to it and then
     * notifying updates what is shown.
     */
    private List<LiveAudInfo> listBeans = new ArrayList<>();
    private PListener plistener;
    private LiveUserListDialogListener listener;

    public LiveUserListDialog(BaseActivity context, String lid, LiveUserListDialogListener listener) {
        super(context, R.style.SignDialogStyle);
        mBaseActivity = context;
        this.lid = lid;
        this.listener=listener;
        // The presenter is given this dialog as its view, so request results come back through the
        // VListener methods below.
        plistener = new P(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_user_list);
        initView();
        initClick();
        initLayoutParams();
        // Runs last so the first request goes out only after the adapter and its listeners exist.
        initData();
    }

    private void initView() {
        rlshutdown = (TextView) findViewById(R.id.user_list_shut_down);
        mSwRefresh = (SwipeRefreshLayout) findViewById(R.id.user_list_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.user_list_recyclerview);

        liveUserListAdapter = new LiveUserListAdapter(mBaseActivity, listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerView.setAdapter(liveUserListAdapter);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
              getUserList();
            }
        });
        liveUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Reads listBeans directly, which matches the adapter's rows because both hold
                 // the same list.
                 listener.adaptClick(position,listBeans.get(position).getUid());
            }
        });
        liveUserListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onError undoes the increment if the request
                // fails.
                page++;
                getUserList();
            }
        }, recyclerView);
        liveUserListAdapter.disableLoadMoreIfNotFullPage();


    }

    private void initClick() {

        rlshutdown.setOnClickListener(this);
    }

    private void initData() {
         getUserList();
    }

    private void getUserList(){
        LiveUserListRequest liveUserListRequest=new LiveUserListRequest();
        liveUserListRequest.setPage(page);
        liveUserListRequest.setLid(lid);
        plistener.sendHttp(mBaseActivity,liveUserListRequest);
    }
    /**
     * Example: page 1 returning 20 users clears the list and adds those 20; page 2 returning 0
     * calls loadMoreEnd and leaves the 20 in place.
     */
    private void onLoadDataResult(List<LiveAudInfo> liveAudInfo) {


        if (page==1){
            listBeans.clear();
            if (liveAudInfo.size() > 0) {
                listBeans.addAll(liveAudInfo);
                liveUserListAdapter.setNewData(listBeans);
            } else {
                // An empty first page still clears the old rows, so a refresh with no audience
                // shows an empty list.
                liveUserListAdapter.notifyDataSetChanged();
            }
        }else{
            if (liveAudInfo.size()>0){
                listBeans.addAll(liveAudInfo);

                liveUserListAdapter.notifyDataSetChanged();
                liveUserListAdapter.loadMoreComplete();
            }else{
                liveUserListAdapter.loadMoreEnd();
            }
        }


    }

    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {
        // Stops the swipe spinner; nothing else in this class turns it off.
        mSwRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, String method) {
        // Every response is cast to LiveUserListResponse and method is ignored, which holds
        // because the user list is the only request this dialog sends.
        LiveUserListResponse liveUserListResponse = (LiveUserListResponse) o;
        List<LiveAudInfo> liveAudInfo = liveUserListResponse.getData();
        onLoadDataResult(liveAudInfo);
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // Example: page 3 fails, page goes back to 2, and the next load-more asks for page 3
        // again; a failed page 1 only shows the toast and keeps the current rows.
        if (page > 1) {
            page--;
            liveUserListAdapter.loadMoreFail();
        }
    }

    private void initLayoutParams() {
        // Called after setContentView in onCreate, so the window attributes being changed are
        // those of the dialog as built.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
           // Only the close text is registered here, so every click that reaches this method is
           // forwarded as-is.
           listener.onClick(view);
    }

    public interface LiveUserListDialogListener {
        void onClick(View v);
        void adaptClick(int position,String uid);
    }
}

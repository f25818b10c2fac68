/*
 * Shows the user's video call records as a vertical list. initView binds an adapter to the shared
 * mList, and initData sends a "CallList" request through the presenter. onResponse then parses the
 * JSON string reply and refills mList before handing it back to the adapter. The adapter must
 * exist before a reply arrives, so initView has to run before initData.
 */
package com.brabeno.videoline.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.CuckooVideoCallListAdapter;
import com.brabeno.videoline.bean.request.VideoCallListRequest;
import com.brabeno.videoline.modle.CuckooVideoCallListModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话记录: the user's video calls, newest as the server orders them. The endpoint answers
 * with the list as a JSON string.
 */
public class VideoCallListActivity extends BaseActivity implements VListener {

    RecyclerView rv_content_list;

    /**
     * This is the only list the adapter is given; onResponse refills it in place instead of
     * swapping in the parsed list.
     */
    private List<CuckooVideoCallListModel> mList = new ArrayList<>();
    private CuckooVideoCallListAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_call_list;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // The activity is its own listener, so the reply and any error come back to onResponse and
        // onError below.
        pListener = new P(this);
    }

    @Override
    public void initView() {
        setTitle("通话记录");
        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CuckooVideoCallListAdapter(mList);
        rv_content_list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        VideoCallListRequest request = new VideoCallListRequest();
        request.setMethod("CallList");
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {

    }

    @Override
    public void onResponse(Object response, String method) {
        // The reply body is cast straight to String and parsed as a JSON array. When parseArray
        // yields null, the list ends up empty and the screen shows no rows.
        List<CuckooVideoCallListModel> list = JSON.parseArray((String) response, CuckooVideoCallListModel.class);
        // Clearing first means a repeated reply replaces the rows instead of appending duplicates.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setNewData(mList);
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
    }
}

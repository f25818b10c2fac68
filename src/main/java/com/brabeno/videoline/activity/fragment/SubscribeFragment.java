/*
 * Lists subscription entries for an action code given through getInstance, with pull-to-refresh
 * and load-more paging, and lets the user start a video call from an entry. List requests use the
 * method name "SubscribeList" and calls use "CallToUser"; onResponse and onError dispatch on that
 * name. A call sets isCall to block more taps and asks the server for a channel. On success it
 * sends an IM call message through IMHelp and then opens VideoCallActivity. The list loads when
 * the fragment is visible at initData, and again each time it becomes visible.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.SubscribeAdapter;
import com.brabeno.videoline.bean.info.SubscribeInfo;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.SubscribeListRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.im.IMHelp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseFragment implements VListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rv_content_list)
    RecyclerView recycler_view;
    /**
     * Argument key under which getInstance stores the action code.
     */
    public static String ACTION = "ACTION";
    protected SubscribeAdapter subscribeAdapter;
    protected int page = 1;
    /**
     * Action code sent with every list request and given to the adapter; it defaults to 1 when the
     * argument is absent.
     */
    private int action = 1;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never
     * reassigned.
     */
    protected List<SubscribeInfo> dataList = new ArrayList<>();
    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    /**
     * Builds the fragment with the action code in its arguments, where getBundleValues reads it
     * back.
     */
    public static SubscribeFragment getInstance(int action) {
        SubscribeFragment rechargeFragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION, action);
        rechargeFragment.setArguments(bundle);
        return rechargeFragment;
    }

    @Override
    public void getBundleValues() {
        super.getBundleValues();
        action = getArguments().getInt(ACTION, 1);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        super.initView();
        subscribeAdapter = new SubscribeAdapter(getContext(), action, dataList);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new SpaceItemDecoration(1,1,false));
        recycler_view.setAdapter(subscribeAdapter);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh cancels a pending list request before restarting at page 1. Load-more
                // below cancels nothing; it only increments the page.
                RxApiManager.get().cancel("SubscribeList");
                page = 1;
                requestGetData();
            }
        });
        subscribeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestGetData();
            }
        }, recycler_view);
        subscribeAdapter.disableLoadMoreIfNotFullPage();
        subscribeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to the ll_call child, and only while no call request is pending.
                if (view.getId() == R.id.ll_call && !isCall){
                    // userId is shared with callVideo and initCallToUser, so it must be set before
                    // the call starts.
                    userId = dataList.get(position).getUser_id();
                    callVideo();
                    // The entry's status is set to 2 as soon as the request is sent, before any
                    // reply arrives.
                    dataList.get(position).setStatus(2);
                    subscribeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        // When the fragment is hidden at this point, setUserVisibleHint loads the list once it is
        // shown.
        if(getUserVisibleHint()) {
            requestGetData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recycler_view is null until views are bound. After that, every switch to visible
        // reloads the list from page 1.
        if (isVisibleToUser && recycler_view != null) {
            page = 1;
            requestGetData();
        }
    }

    /**
     * Sends the current action and page; onResponse relies on page to decide between replacing and
     * appending.
     */
    private void requestGetData() {
        SubscribeListRequest request = new SubscribeListRequest();
        request.setAction(action);
        request.setPage(page);
        request.setMethod("SubscribeList");
        pListener.sendHttp(baseActivity, request);
    }

    /**
     * 通话请求数据接口
     */
    private void callVideo() {
        // Blocks further call taps until a response or error clears the flag.
        isCall = true;
        CallToUserRequest request = new CallToUserRequest();
        // Call type 0 is also passed to the IM message and to the CALL_TYPE extra.
        request.setCall_type(0);
        request.setId(userId);
        request.setMethod("CallToUser");
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String method) {
        // List requests show no dialog; the swipe indicator is their only progress cue.
        if ("CallToUser".equals(method)) {
            showLoadingDialog("正在接通...");
        }else if("Subscribe".equals(method)){
            showLoadingDialog("正在预约...");
        }
    }

    @Override
    public void dismissProg(String method) {
        // Stops both the swipe indicator and the loading dialog, whatever started them.
        mSwRefresh.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("SubscribeList".equals(method)) {
            // Here the presenter passes an already-typed list, not a JSON string.
            List<SubscribeInfo> list = (List<SubscribeInfo>) data;
            // Page 1 replaces the list, and with no results it inflates include_list_empty as the
            // empty view. Later pages append, or call loadMoreEnd when empty.
            if (page == 1) {
                dataList.clear();
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    subscribeAdapter.setNewData(dataList);
                } else {
                    View view = getLayoutInflater().inflate(R.layout.include_list_empty,null);
                    subscribeAdapter.setEmptyView(view);
                    subscribeAdapter.notifyDataSetChanged();
                }
            } else {
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    subscribeAdapter.notifyDataSetChanged();
                    subscribeAdapter.loadMoreComplete();
                } else {
                    subscribeAdapter.loadMoreEnd();
                }
            }
        }else if ("CallToUser".equals(method)) {
            // The busy flag clears before the IM message is sent, so taps are accepted again while
            // that send is still in progress.
            isCall = false;
            CallVideoResponse bean = (CallVideoResponse) data;
            initCallToUser(bean);
        }
    }

    /**
     * Target of the current call, set from the tapped entry.
     */
    private String userId;

    /**
     * True from the moment callVideo runs until the server replies or fails, or the IM send fails.
     */
    private boolean isCall;

    @Override
    public void onError(ApiException e, String method) {
        // Only call errors are reported; list errors only mark a load-more as failed. 10013 opens
        // a confirm dialog with the server message, and other codes show a toast.
        if ("SubscribeList".equals(method)) {
            // A failed load-more rolls the page back, so the next attempt asks for the same page
            // again; first-page errors change nothing.
            if (page > 1) {
                page--;
                subscribeAdapter.loadMoreFail();
            }
        } else if ("CallToUser".equals(method)) {
            isCall = false;
            // Codes 10017, 10018 and 10019 show fixed local messages instead of the server text.
            switch (e.getCode()){
                case 10017:
                    ToastUtils.showShort("对方不在线,无法接通");
                    break;
                case 10018:
                    ToastUtils.showShort("对方忙碌中,无法接通");
                    break;
                case 10019:
                    ToastUtils.showShort("对方开启勿扰,无法接通");
                    break;
                case 10013:
                    DialogHelp.showConfirmDialog(baseActivity,e.getDisplayMessage());
                    break;
                default:
                    ToastUtils.showShort(e.getDisplayMessage());
                    break;
            }
        }
    }

    /**
     * 视频通话 成功
     *
     */
    private void initCallToUser(CallVideoResponse bean) {
        // Uses the server's channel id for the IM call message. On success it builds the callee's
        // info from to_user_base_info plus userId and btn_time, and opens the call screen with the
        // channel, call type 0 and call_down_time as CALL_OFFLINE_TIME.
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), userId, 0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //点击之后的视频聊天的UI显示
                LoginResponse userInfo = new LoginResponse();
                userInfo.setId(userId);
                userInfo.setNick(bean.getTo_user_base_info().getNick());
                userInfo.setAvatar(bean.getTo_user_base_info().getAvatar());
                userInfo.setSex(bean.getTo_user_base_info().getSex());
                userInfo.setStatus(bean.getTo_user_base_info().getStatus());
                userInfo.setBtn_time(bean.getBtn_time());
                Intent intent = new Intent(baseActivity, VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", userInfo);
                intent.putExtra("CALL_CHANNEL_ID", bean.getChannel_id());
                intent.putExtra("CALL_TYPE", 0);
                intent.putExtra("CALL_OFFLINE_TIME", bean.getCall_down_time());
                startActivity(intent);
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On IM failure the SDK's error text is shown, and the call screen is not opened.
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>失败");
                isCall = false;
            }
        });
    }

}

/*
 * Lists the live rooms of one category in a two-column grid and lets the user join a room.
 * Requests go through the presenter in pListener. Each reply comes back to onResponse or onError
 * with the method string that was set on its request, which is how replies are told apart. Page 1
 * replaces the list and later pages append to it; these requests come from pull-to-refresh and
 * from the adapter's load-more callback. Tapping a room chains LiveStatus, LiveRoom and
 * EnterLiveRoom, each sent from the previous reply, and ends by opening LiveAudienceActivity.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.RecyclerLiveTableAdapter;
import com.brabeno.videoline.bean.info.LiveInfo;
import com.brabeno.videoline.bean.request.CheckLiveStatusRequest;
import com.brabeno.videoline.bean.request.EnterLiveRoomRequest;
import com.brabeno.videoline.bean.request.LiveRoomInfoRequest;
import com.brabeno.videoline.bean.request.LiveSquareRequest;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveSquareResponse;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.dialog.ChargingPopWindow;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

public class LiveSquareFragment extends BaseFragment implements VListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Argument key under which getBundleValues reads the category id.
     */
    public static String TYPE = "TYPE";
    @BindView(R.id.wave_swipe_refresh)
    SwipeRefreshLayout waveSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recommendRecycler;
    @BindView(R.id.loading)
    DYLoadingView loading;
    /**
     * Category id, sent as the classified id of every list request.
     */
    private String type;
    /**
     * Page number of the last list request, starting at 1; onResponse uses it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private GridLayoutManager mLayoutManager;
    /**
     * Backing list shared with mAdapter, so clearing or adding rows here changes what the grid
     * shows once the adapter is notified.
     */
    private List<LiveInfo> praiseBeans = new ArrayList<>();
    private RecyclerLiveTableAdapter mAdapter;
    private ChargingPopWindow chargingPopWindow;
    /**
     * Room from the LiveRoom reply, kept so joinLive can read its lid and the EnterLiveRoom branch
     * can pass it to LiveAudienceActivity.
     */
    private LiveRoomInfoResponse liveRoom;
    private PayPopWindow payPopWindow;
    /**
     * Runs the delayed first load; setUserVisibleHint removes its pending posts when the page is
     * hidden.
     */
    private Handler handler = new Handler();

    @Override
    public void createPListener() {
        super.createPListener();
        // The presenter reports back to this fragment through the VListener methods below.
        pListener = new P(this);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            requestLiveList();
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_live_square;
    }

    @Override
    public void getBundleValues() {
        super.getBundleValues();
        // The fragment must be created with arguments, because the result of getArguments is used
        // without a null check.
        type = getArguments().getString(TYPE);
    }

    @Override
    public void initData() {
        // Only a visible page starts loading here; a hidden page waits for setUserVisibleHint. The
        // request is posted one second later instead of being sent at once.
        if (getUserVisibleHint()){
            loading.start();
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void initView() {
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        recommendRecycler.setLayoutManager(mLayoutManager);
        recommendRecycler.setHasFixedSize(true);

        waveSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any pending request tagged LiveSquare before restarting from page 1; the
                // page-1 reply then clears and refills the list.
                RxApiManager.get().cancel("LiveSquare");
                page = 1;
                requestLiveList();
            }
        });
        mAdapter = new RecyclerLiveTableAdapter(praiseBeans);
        recommendRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request is sent. onError moves it back on failure, so a
                // failed page 3 returns page to 2 and the next scroll asks for page 3 again.
                page++;
                requestLiveList();
            }
        }, recommendRecycler);
        // Keeps load-more from firing while the first rows do not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound, while loading is still null; nothing is done
        // then, and initData covers the first load.
        if (loading == null) return;
        // Loads only when the page is shown with an empty list. In every other case, including a
        // shown page that already has rows, the spinner stops and pending delayed loads are
        // removed.
        if (isVisibleToUser && praiseBeans.size() == 0){
            loading.start();
            handler.postDelayed(runnable, 1000);
        }else {
            loading.stop();
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes praiseBeans, the same list the adapter displays.
        LiveInfo liveInfo = praiseBeans.get(position);
        checkLiveStatus(liveInfo.getUser_id());
    }

    private void requestLiveList() {
        LiveSquareRequest request = new LiveSquareRequest();
        request.setClassified_id(type);
        request.setPage(page);
        // The method string tags the request and comes back in showProg, dismissProg, onResponse
        // and onError.
        request.setMethod("LiveSquare");
        pListener.sendHttp(baseActivity, request);
    }

    private void checkLiveStatus(String uid) {
        CheckLiveStatusRequest checkLiveStatusRequest = new CheckLiveStatusRequest();
        checkLiveStatusRequest.setUserId(uid);
        checkLiveStatusRequest.setMethod("LiveStatus");
        pListener.sendHttp(baseActivity, checkLiveStatusRequest);
    }

    private void getLiveInfo(String pid) {
        LiveRoomInfoRequest liveRoomInfoRequest = new LiveRoomInfoRequest();
        liveRoomInfoRequest.setId(pid);
        liveRoomInfoRequest.setMethod("LiveRoom");
        pListener.sendHttp(baseActivity, liveRoomInfoRequest);
    }

    public void joinLive() {
        EnterLiveRoomRequest enterLiveRoomRequest = new EnterLiveRoomRequest();
        // Needs liveRoom from the LiveRoom reply, so it is called only from that branch of
        // onResponse.
        enterLiveRoomRequest.setLid(liveRoom.getLid());
        enterLiveRoomRequest.setMethod("EnterLiveRoom");
        pListener.sendHttp(baseActivity, enterLiveRoomRequest);
    }

    @Override
    public void showProg(String method) {
        // LiveSquare has no branch here, so list loads show only the spinner and the refresh
        // indicator, not a dialog.
        if ("LiveStatus".equals(method))
            showLoadingDialog("检查中...", false);
        else if ("LiveRoom".equals(method))
            showLoadingDialog("获取房间...", false);
        else if ("EnterLiveRoom".equals(method))
            showLoadingDialog("正在检测...", false);
    }

    @Override
    public void dismissProg(String method) {
        // Runs for every method, so both list indicators are reset even after a room request.
        waveSwipeRefresh.setRefreshing(false);
        loading.stop();
    }

    @Override
    public void onResponse(Object baseBean, String method) {
        if ("LiveSquare".equals(method)) {
            LiveSquareResponse liveSquareResponse = (LiveSquareResponse) baseBean;
            // Page 1 comes from the first load or a refresh, so old rows are dropped first; an
            // empty or missing reply shows the adapter's empty view.
            if (page == 1) {
                praiseBeans.clear();
                if (liveSquareResponse != null && liveSquareResponse.getData() != null && liveSquareResponse.getData().size() > 0) {
                    praiseBeans.addAll(liveSquareResponse.getData());
                    mAdapter.setNewData(praiseBeans);
                } else {
                    mAdapter.setEmptyView();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // On later pages, an empty or missing list means there are no more rows, and
                // loadMoreEnd stops further load-more calls; otherwise the rows are appended and
                // loading is marked complete.
                if (liveSquareResponse != null && liveSquareResponse.getData() != null && liveSquareResponse.getData().size() > 0) {
                    praiseBeans.addAll(liveSquareResponse.getData());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if ("LiveStatus".equals(method)) {
            LiveStatusResponse liveStatusResponse = (LiveStatusResponse) baseBean;
            // Goes on to fetch the room when type is 1 or a lid is present; otherwise the chain
            // stops here and the dialog opened by showProg is closed.
            if (liveStatusResponse.getType() == 1 || !StringUtils.isNull(liveStatusResponse.getLid())) {
                getLiveInfo(liveStatusResponse.getLid());
            } else {
                ToastUtils.showShort("该用户还未开始直播");
                hideLoadingDialog();
            }
        } else if ("LiveRoom".equals(method)) {
            // The reply is stored before joinLive reads its lid.
            liveRoom = (LiveRoomInfoResponse) baseBean;
            joinLive();
        } else if ("EnterLiveRoom".equals(method)) {
            // Last step of the chain: the stored room is passed on under the key liveRoomInfo.
            Intent audienceIntent = new Intent(getActivity(), LiveAudienceActivity.class);
            audienceIntent.putExtra("liveRoomInfo", liveRoom);
            startActivity(audienceIntent);
            hideLoadingDialog();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Every failure closes the progress dialog that showProg opened.
        hideLoadingDialog();
        if ("EnterLiveRoom".equals(method)) {
            // Codes 10002 and 10013 lead to the recharge prompt; any other EnterLiveRoom code only
            // hides the dialog and shows no toast.
            switch (e.getCode()) {
                case 10002:
                case 10013:
                    showConfirmDialog(e.getDisplayMessage());
                    break;
            }
        } else {
            // Undoes the page++ from load-more so the failed page is requested again; a failed
            // page 1 leaves page at 1 and only shows a toast.
            if ("LiveSquare".equals(method) && page > 1) {
                page--;
                mAdapter.loadMoreFail();
            }
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }

    private void showConfirmDialog(String message) {
        // A null or empty message falls back to a fixed prompt about insufficient balance.
        DialogHelp.getPayConfirmDialog(getContext(), StringUtils.isNull(message) ? "余额不足，请充值" : message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Both popups are created on first use and reused by later dialogs.
                if (chargingPopWindow == null) {
                    chargingPopWindow = new ChargingPopWindow(baseActivity);
                }
                if (payPopWindow == null) {
                    payPopWindow = new PayPopWindow(baseActivity);
                }
                chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                    @Override
                    public void choiceItem(RechargeRuleModel payMenuModel, List<PayMenuModel> datas) {
                        chargingPopWindow.dismiss();
                        payPopWindow.showPopupWindow(payMenuModel, datas);
                    }
                });
                // Dismissing the pay popup reopens the charging popup, so the user is back at
                // choosing an amount; each choice dismisses the charging popup and opens the pay
                // popup with it.
                payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                            @Override
                            public void choiceItem(RechargeRuleModel payMenuModel, List<PayMenuModel> datas) {
                                chargingPopWindow.dismiss();
                                payPopWindow.showPopupWindow(payMenuModel, datas);
                            }
                        });
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}

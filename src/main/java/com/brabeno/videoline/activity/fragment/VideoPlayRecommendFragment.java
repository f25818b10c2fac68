/*
 * Shows a vertically paged, pull-to-refresh feed of videos, requesting them page by page and
 * handing each result to a VideoPlayAdapter. A result for page 1 replaces the adapter's data, and
 * results for later pages are appended. The fields videoPage and loadError and the category map
 * filled by DrawEvent decide what requestVideoData asks for. Playback resumes only when two
 * visibility flags are both true, and it pauses on phone-state changes, lifecycle pauses, drawer
 * events and main-fragment visibility events. The fragment also runs a repeating shake on a
 * red-packet icon, reacts to red-packet events with dialogs and screens, and handles a "call
 * again" prompt that can lead to a video call, a charge check or a share window.
 */
package com.brabeno.videoline.activity.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.GetRedPacketActivity;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.activity.base.TXPhoneStateListener;
import com.brabeno.videoline.adapter.VideoPlayAdapter;
import com.brabeno.videoline.bean.info.RedPacketInfo;
import com.brabeno.videoline.bean.info.VideoClassifyInfo;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.GetChargTypeRequest;
import com.brabeno.videoline.bean.request.RedPacketInfoRequest;
import com.brabeno.videoline.bean.request.ShareNumberRequest;
import com.brabeno.videoline.bean.request.VideoListPageRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.RedPacketInfoResponse;
import com.brabeno.videoline.dialog.BackDialog;
import com.brabeno.videoline.dialog.CallDialog;
import com.brabeno.videoline.dialog.ChargeVipDialog;
import com.brabeno.videoline.dialog.PacketDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.dialog.SharePopWindow;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.event.DrawEvent;
import com.brabeno.videoline.event.MainFragmentVisibleEvent;
import com.brabeno.videoline.event.MammonEvent;
import com.brabeno.videoline.event.NetEvent;
import com.brabeno.videoline.event.RedPacketInfoEvent;
import com.brabeno.videoline.event.RedPacketWithdrawEvent;
import com.brabeno.videoline.inter.OnClickListener;
import com.brabeno.videoline.modle.UserChatData;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.SharedPreferencesUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.BounceBackVViewPager;
import com.brabeno.videoline.widget.DYLoadingView;
import com.brabeno.videoline.widget.custom.VerticalViewPager;
import com.brabeno.videoline.widget.video.MySwipeRefreshLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VListener and passes itself to the P built in createPListener; its onResponse casts
 * every result to a list of VideoInfo, so only video-list requests should go through pListener.
 */
public class VideoPlayRecommendFragment extends BaseFragment implements VListener {
    @BindView(R.id.loading_dy)
    DYLoadingView loading;
    @BindView(R.id.viewPager)
    BounceBackVViewPager mViewPager;
    @BindView(R.id.red_package)
    ImageView red_package;

    /**
     * One-based page number sent with each list request. Refresh and filter changes reset it to 1,
     * and nearing the end of the list increments it. onResponse and onError both branch on whether
     * it equals 1.
     */
    private int videoPage = 1;
    /**
     * Only handed to the refresh layout through setPageCount; it is not put into the request.
     */
    private int pageCount = 10;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.loading_load)
    DYLoadingView loading_load;
    @BindView(R.id.empty_view)
    View include_list_empty;

    @BindView(R.id.net_error)
    View net_error;
    @BindView(R.id.reload)
    Button reload;

    private VideoPlayAdapter mAdapter;
    /**
     * Set by redPacketInfoEvent. Its type, joined to the user id, forms the preference key read
     * and written by the red-packet dialog and event code.
     */
    public RedPacketInfo mRedPacketInfo;
    private List<VideoInfo> list = new ArrayList<>();
    private PacketDialog mGetPacketDialog;
    private PacketDialog mWithdrawDialog;

    /**
     * isStop is set in onStop and read once in onResume to refresh cached video info. loadError is
     * set by onError for pages after the first and cleared in showProg; while it is true, the
     * delayed load-more does not advance videoPage, so the failed page is requested again.
     */
    private boolean isStop, loadError;
    /**
     * Last selected pager position, used to tell a forward swipe from a backward one.
     */
    private int mLastPosition;
    public TXPhoneStateListener mPhoneListener;

    /**
     * Each message shakes red_package and then posts itself again 5000 ms later. After initView
     * sends the first message, the icon shakes every five seconds until onDestroyView removes the
     * pending message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startShakeByPropertyAnim(red_package, .9f, 1.1f, 10, 1000);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };
    /**
     * Selected video categories keyed by integer, replaced as a whole by drawEvent. When it is
     * empty, requests use the REFERENCE type; otherwise they use ALL plus a list of the ids.
     */
    private HashMap<Integer, VideoClassifyInfo> map = new HashMap<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here and stopped in onDestroy.
        mPhoneListener = new TXPhoneStateListener(getContext());
        mPhoneListener.setOnPhoneStateListener(new TXPhoneStateListener.OnPhoneStateListener() {
            @Override
            public void onPhoneState(int state) {
                // The listener can fire before initView has built the adapter, so nothing is done
                // until it exists.
                if (mAdapter == null) return;
                switch (state) {
                    // State 0 resumes playback only when the app is in the foreground and both
                    // visibility flags are true. States 1 and 2 always pause, and any other state
                    // is ignored.
                    case 0:
                        if (MyApplication.instances.isApplicationInForeground() && mIsVisibleToUser && mMainIsVisibleToUser) {
                            mAdapter.onResume();
                        }
                        break;
                    case 1:
                        mAdapter.onPause();
                        break;
                    case 2:
                        mAdapter.onPause();
                        break;
                }
            }
        });
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_play;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netEvent(NetEvent netEvent) {
        // Shows a long toast for the 4G and no-network states; any other state produces no
        // message.
        switch (netEvent.netWorkState) {
            case NETWORK_4G:
                ToastUtils.showLong("当前在在非WIFI状态,请注意流量消耗");
                break;
            case NETWORK_NO:
                ToastUtils.showLong("网络已断开");

                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Starts the repeating shake loop on the red-packet icon.
        handler.sendEmptyMessage(0);
        // The refresh spinner runs between 30 dp and 80 dp from the top, and a 60 dp pull triggers
        // a refresh. Each value is converted to pixels for the current screen.
        refresh.setProgressViewOffset(true, DisplayUtil.dip2px(getContext(), 30), DisplayUtil.dip2px(getContext(), 80));
        refresh.setDistanceToTriggerSync(DisplayUtil.dip2px(getContext(), 60));
        refresh.setPageCount(pageCount);
        refresh.setColorSchemeColors(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.YELLOW);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Cancels any in-flight request tagged "requestVideoData" (the tag set in
                // requestVideoData) before resetting to page 1. Without this, a late answer for an
                // older page would be read against videoPage == 1 and replace the new list.
                refresh.reset();
                RxApiManager.get().cancel("requestVideoData");
                videoPage = 1;
                requestVideoData();
            }
        });
        mViewPager.setOnLoadMoreListener(new BounceBackVViewPager.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Waits 2000 ms before loading more. The page advances only if the previous load
                // did not fail; after an error, the same page number is requested again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadError) {
                            videoPage++;
                        }
                        requestVideoData();
                    }
                }, 2000);
            }

            @Override
            public void startLoading() {
                loading_load.start();
            }

            @Override
            public void stopLoading() {
                loading_load.stop();
            }

            @Override
            public void finalPosition() {
                ToastUtils.showShort("最后一个视频了");
            }
        });
        mViewPager.setOnScrollerListener(new VerticalViewPager.OnScrollerListener() {
            @Override
            public void isChangePage(boolean isChangePage) {
                // Any page-change scroll pauses the current video through the adapter's play view.
                mAdapter.getVideoPlayView().scrollPausePlay();

            }
        });
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Prefetches on forward swipes when the adapter holds more than five items: the
                // next page is requested on reaching the item three before the end. For example,
                // with 10 items the trigger position is 7, so moving from 6 to 7 sets loading,
                // increments videoPage and sends the request. With five or fewer items, nothing is
                // prefetched here.
                if (mLastPosition != position) {

                    if (mLastPosition < position) {
                        int count = mAdapter.getCount();
                        if (count > 5) {
                            count -= 3;
                            if (position == count) {
                                mViewPager.setLoading(true);
                                videoPage++;
                                requestVideoData();
                            }
                        }
                    }
                    mLastPosition = position;
                }
                mLastPosition = position;
                // Passes the current position on to the refresh layout.
                refresh.setPageIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view, starts the spinner and posts a MammonEvent, then retries
                // after 2000 ms with the unchanged videoPage.
                net_error.setVisibility(View.GONE);
                loading.start();
                EventBus.getDefault().post(new MammonEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestVideoData();
                    }
                }, 2000);


            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built over the fragment's own list field. Its play callback is set but
        // does nothing.
        mAdapter = new VideoPlayAdapter(getContext(), list);
        mAdapter.setOnPlayVideoListener(new VideoPlayAdapter.OnPlayVideoListener() {
            @Override
            public void onPlayVideo(final VideoInfo videoInfo) {
            }
        });
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first load shows the spinner and starts after a 2000 ms delay.
        loading.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestVideoData();
            }
        }, 2000);



    }

    /**
     * Builds the list request from the current page, the location and the method tag
     * "requestVideoData", which the refresh and filter paths use to cancel it. If categories are
     * selected, their ids are joined in the map's iteration order with commas between them and
     * none at the end; ids 3 and 7 give "3,7". The request goes through pListener on baseActivity.
     */
    private void requestVideoData() {
        VideoListPageRequest request = new VideoListPageRequest();
        request.setPage(videoPage);
        request.setLng(getLocationLng());
        request.setLat(getLocationLat());
        request.setMethod("requestVideoData");
        request.setType(((map.size() == 0) ? VideoType.REFERENCE : VideoType.ALL).getValue());
        if (map.size() != 0) {
            int pos = 0;
            StringBuilder builder = new StringBuilder();
            for (VideoClassifyInfo bean : map.values()) {
                if (pos == map.size() - 1) {
                    builder.append(bean.getId());
                } else {
                    builder.append(bean.getId()).append(",");
                }
                pos++;
            }
            request.setVideo_type(builder.toString());
        }
        pListener.sendHttp(baseActivity, request);
    }

    @Override
    public void showProg(String method) {
        // Clears loadError when a request starts, so a failure is only remembered until the next
        // attempt.
        loadError = false;
    }

    @Override
    public void dismissProg(String method) {
        // Stops both loading indicators, the loading dialog and the refresh spinner, whether the
        // request succeeded or not.
        loading.stop();
        hideLoadingDialog();
        refresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object bean, String method) {
        if (net_error.getVisibility() == View.VISIBLE) {
            net_error.setVisibility(View.GONE);
        }

        List<VideoInfo> videoInfos = (List<VideoInfo>) bean;

        // For page 1, load-more is re-enabled. An empty result only shows the empty view and
        // leaves the adapter's current data in place. A non-empty result calls
        // setItemPosition(-2), jumps to item 0 and replaces the data. For later pages, a non-empty
        // result is appended after setItemPosition(-1), and an empty one marks load-more as ended.
        if (videoPage == 1) {
            mViewPager.setLoadMoreEnd(false);
            if (videoInfos.size() == 0) {
                include_list_empty.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setItemPosition(-2);
                mViewPager.setCurItem(0);
                mAdapter.setNewData(videoInfos);
                include_list_empty.setVisibility(View.GONE);
            }
        } else {
            if (videoInfos.size() > 0) {
                mViewPager.setLoadMoreEnd(false);
                mAdapter.setItemPosition(-1);
                mAdapter.insertList(videoInfos);
            } else {
                mViewPager.setLoadMoreEnd(true);
                showDebugToast("报告无数据");
            }
        }


    }

    @Override
    public void onError(ApiException e, String error) {
        // A failed later page sets loadError so the next load-more retries the same page number,
        // and load-more is kept open. A failed page 1 shows the error view only if the adapter is
        // empty, so videos already shown stay visible. The server message is shown as a toast in
        // every case.
        if (videoPage > 1) {
            loadError = true;
            mViewPager.setLoadMoreEnd(false);
        } else {
            if (mAdapter.getCount() == 0) {
                net_error.setVisibility(View.VISIBLE);
            }
        }
        ToastUtils.showShort(e.getDisplayMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawEvent(DrawEvent event) {
        // Ignores the drawer-out case, and also the case where the old and new selections are both
        // empty, since neither changes the request. Otherwise it cancels the pending request,
        // replaces the map and reloads from page 1. The DrawEvent method below also receives the
        // same event, so both run for each event.
        if (event.isDrawOut) return;
        if (map.size() == 0 && event.map.size() == 0) {
            return;
        }
        refresh.reset();
        RxApiManager.get().cancel("requestVideoData");
        map.clear();
        map.putAll(event.map);
        loading.start();
        videoPage = 1;
        requestVideoData();

    }


    /**
     * Both flags start true. Each of the adapter's onResume calls in this fragment requires both
     * to be true.
     */
    private boolean mIsVisibleToUser = true;
    private boolean mMainIsVisibleToUser = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mAdapter == null) return;
        if (isVisibleToUser && mMainIsVisibleToUser) {
            mAdapter.onResume();
        } else {
            mAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when both flags allow it. After an onStop, the adapter's cached video
        // info is refreshed once and the flag is cleared.
        if (mIsVisibleToUser && mMainIsVisibleToUser) {
            mAdapter.onResume();
        }
        if (isStop) {
            isStop = false;
            mAdapter.refreshCacheVideoInfo();
        }
    }

    @OnClick({R.id.red_package})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.red_package: {
                getRedPacketInfo();
                break;
            }
        }
    }

    /**
     * 获取红包信息
     */
    private void getRedPacketInfo() {
        // Passes an inline VListener to its own P, keeping this response apart from the fragment's
        // video-list onResponse. While the request runs, a loading dialog is shown. The response
        // is put into the bundle as serializable "packet_info" and opens GetRedPacketActivity.
        RedPacketInfoRequest request = new RedPacketInfoRequest();
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("正在打开...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object bean, String method) {
                RedPacketInfoResponse info = (RedPacketInfoResponse) bean;

                Bundle bundle = new Bundle();
                bundle.putSerializable("packet_info", info);
                startActivity(GetRedPacketActivity.class, bundle);
            }

            @Override
            public void onError(ApiException e, String error) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp((RxAppCompatActivity) getActivity(), request);
    }

    /**
     * 显示领取红包弹框
     */
    private void showGetPacketDialog() {
        // Needs mRedPacketInfo to be set, since the title comes from its ext name. The get button
        // fetches red-packet info and dismisses this dialog.
        View view = getLayoutInflater().inflate(R.layout.view_packet_get_begin_dialog, null);

        TextView title = view.findViewById(R.id.title);//标题
        TextView getBtn = view.findViewById(R.id.get_btn);//领取

        title.setText(mRedPacketInfo.getExt_name());
        getBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                getRedPacketInfo();
                if (mGetPacketDialog != null) mGetPacketDialog.dismiss();
            }
        });

        // The dialog is 250 x 300 dp, converted to pixels.
        int width = DisplayUtil.dip2px(getContext(), 250);
        int height = DisplayUtil.dip2px(getContext(), 300);
        mGetPacketDialog = new PacketDialog(getActivity(), width, height, view, R.style.MyAlertMyDialog);
        mGetPacketDialog.setCancelable(true);
        mGetPacketDialog.setCanceledOnTouchOutside(true);
        mGetPacketDialog.show();
        mGetPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss, the reference is cleared, the icon is shown and the preference under
                // user id plus type is set to false. As a result, the next RedPacketInfoEvent
                // shows the icon instead of this dialog.
                mGetPacketDialog = null;

                red_package.setVisibility(View.VISIBLE);
                SharedPreferencesUtils.put(getContext(), getUserId() + mRedPacketInfo.getType(), false);

            }
        });
    }

    /**
     * 显示提现红包弹框
     */
    private void showWithdrawDialog() {
        // The withdraw dialog (208 x 239 dp) is built on first use and then reused. If it is
        // already showing, the call does nothing.
        if (mWithdrawDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.view_packet_get_over_dialog, null);

            int width = DisplayUtil.dip2px(getContext(), 208);
            int height = DisplayUtil.dip2px(getContext(), 239);
            mWithdrawDialog = new PacketDialog(getActivity(), width, height, view, R.style.MyAlertMyDialog);
            mWithdrawDialog.setCancelable(true);
            mWithdrawDialog.setCanceledOnTouchOutside(true);
            mWithdrawDialog.show();
        } else {
            if (mWithdrawDialog.isShowing()) return;
            mWithdrawDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPacketInfoEvent(RedPacketInfoEvent event) {
        // The latest info is always stored, even when nothing else changes. Nothing is shown if
        // the get dialog is open or the icon is already visible. Otherwise, a true preference
        // under user id plus type opens the get dialog, and any other value shows the icon.
        mRedPacketInfo = event.redPacketInfo;

        if (mGetPacketDialog != null && mGetPacketDialog.isShowing()) return;
        if (red_package.getVisibility() == View.VISIBLE) return;

        if (SharedPreferencesUtils.getBoolean(getContext(), getUserId() + mRedPacketInfo.getType())) {
            showGetPacketDialog();
        } else {
            red_package.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPacketWithdrawEvent(RedPacketWithdrawEvent event) {
        // Relies on mRedPacketInfo having been set by an earlier RedPacketInfoEvent, because the
        // key is built from its type. Hides the icon, removes the stored flag and shows the
        // withdraw dialog only when the event asks for it.
        red_package.setVisibility(View.GONE);
        SharedPreferencesUtils.remove(getContext(), getUserId() + mRedPacketInfo.getType());

        if (event.show) showWithdrawDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(UserChatData bean) {
        showZhuboDialog(bean);
    }

    private void showZhuboDialog(UserChatData bean) {
        // The focus button calls loveThisPlayer with the other user's id. The ok button dismisses
        // the dialog and calls that user, and cancel only dismisses.
        CallDialog dialog = new CallDialog(getActivity(), "对方仍想与你通话，是否继续通话?", bean.getUserModel().getNick());
        dialog.setHeadUrl(bean.getUserModel().getAvatar());
        dialog.setOnFocusClickListener(new CallDialog.OnFocusClickListener() {
            @Override
            public void focus(CallDialog callDialog) {
                callDialog.loveThisPlayer(bean.getUserModel().getId());
            }
        });
        dialog.setOnClickListener(new CallDialog.OnClickListener() {
            @Override
            public void cancel(CallDialog callDialog) {
                callDialog.dismiss();
            }

            @Override
            public void ok(CallDialog callDialog) {
                callDialog.dismiss();
                callToUser(bean.getUserModel().getId());
            }
        });
        dialog.show();
    }

    /**
     * 拨打电话，找用户
     *
     * @param uId 目标用户id
     */
    private void callToUser(final String uId) {
        // Sends call_type 0 for the given id with the method tag "CallToUser". When the response's
        // getAi_video_url is empty according to StringUtils.isNull, the call is started through
        // initCallToUser; otherwise get_cz is called.
        CallToUserRequest request = new CallToUserRequest();
        request.setCall_type(0);
        request.setId(uId);
        request.setMethod("CallToUser");

        new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {

            }

            @Override
            public void onResponse(Object bean, String method) {
                CallVideoResponse info = (CallVideoResponse) bean;
                if (StringUtils.isNull(info.getAi_video_url())){
                    initCallToUser(info,uId);
                }else {
                    get_cz();
                }

            }

            @Override
            public void onError(ApiException e, String error) {
                // Error codes 10013 and 10002 show a confirm dialog with the server message. Code
                // 10030 shows a dialog whose confirm button opens showShare. Any other code
                // produces nothing visible.
                if (e.getCode() == 10013){
                    DialogHelp.showConfirmDialog((BaseActivity) getActivity(),e.getDisplayMessage());
                }else if (e.getCode() == 10002){
                    DialogHelp.showConfirmDialog((BaseActivity) getActivity(),e.getDisplayMessage());
                }else if (e.getCode() == 10030){
                    DialogHelp.getConfirmShareDialog(getActivity(),e.getDisplayMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showShare();
                        }
                    }).show();
                    return;
                }
            }
        }).sendHttp((RxAppCompatActivity) getActivity(), request);
    }

    private void showShare() {
        // The share address carries the current user id as invite_code and a share_id of 0.
        String url = "http://app.example/mapi/public/index.php/api/download_api/index?invite_code=" + RxRetrofitApp.getUserId() + "&share_id=" + 0;
        SharePopWindow popWindow = new SharePopWindow((BaseActivity) getActivity(), null);
        popWindow.showPopupWindow(url);
        popWindow.setOnShareCallBack(new SharePopWindow.ShareCallBack() {
            @Override
            public void share() {
                // After sharing, a ShareNumberRequest is sent through a P built without a
                // listener, so its result is not handled here.
                ShareNumberRequest request = new ShareNumberRequest();
                new P().sendHttp((RxAppCompatActivity) getActivity(), request);
            }
        });
    }

    public void get_cz() {
        // A charge of 0 shows a confirm dialog with a null message. Otherwise, a charge_vip of 0
        // opens the VIP purchase dialog and any other value shows the offline dialog. For example,
        // charge 1 with charge_vip 0 leads to showVipChargDialog.
        GetChargTypeRequest request = new GetChargTypeRequest();
        request.setMethod("get_cz");
        new P(new VListener(){

            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {

            }

            @Override
            public void onResponse(Object bean, String method) {
                ChargeTypeResponse chargeTypeResponse = (ChargeTypeResponse) bean;

                if(chargeTypeResponse.getCharge() == 0){
                    DialogHelp.showConfirmDialog((BaseActivity) getActivity(),null);
                }else {
                    if (chargeTypeResponse.getCharge_vip() == 0){
                        showVipChargDialog();
                    }else {
                        showOfflineDialog();
                    }

                }

            }

            @Override
            public void onError(ApiException e, String error) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp((RxAppCompatActivity) getActivity(),request);
    }

    /**
     * 主播离线弹出框
     */
    private void showOfflineDialog() {
        // A single-button notice whose cancel button, drawn in the blue color resource, just
        // dismisses it.
        BackDialog dialog = new BackDialog(getActivity(), "该主播已下线!");
        dialog.setTitle("非常抱歉");
        dialog.setCancelString("知道了");
        dialog.setCancelColor(getResources().getColor(R.color.color_blue_0888ff));
        dialog.setOnCancelClickListener(new BackDialog.OnCancelClickListener() {
            @Override
            public void cancel(BackDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 主播vipCharg弹出框
     */
    private void showVipChargDialog() {
        // Confirming dismisses the dialog and opens the VIP option of PayPopWindow. Cancel only
        // dismisses.
        ChargeVipDialog chargeVipDialog = new ChargeVipDialog(getContext(), "该主播仅愿与vip会员互动，请先购买会员！");
        chargeVipDialog.setOnClickListener(new ChargeVipDialog.OnClickListener() {
            @Override
            public void cancel(ChargeVipDialog confirmDialog) {
                confirmDialog.dismiss();
            }

            @Override
            public void ok(ChargeVipDialog confirmDialog) {
                confirmDialog.dismiss();
                new PayPopWindow((BaseActivity) getActivity()).showPopWindowByVip();
            }
        });
        chargeVipDialog.show();
    }


    private void initCallToUser(CallVideoResponse bean,String uid) {

        // The video-call screen opens only after the call message for the channel has been sent
        // successfully. The callee's LoginResponse is built from uid and to_user_base_info and
        // passed with the channel id, call type 0 and call_down_time as CALL_OFFLINE_TIME. On
        // failure, the error text is shown as a toast and logged.
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), uid, 0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoginResponse response = new LoginResponse();
                response.setId(uid);
                response.setNick(bean.getTo_user_base_info().getNick());
                response.setAvatar(bean.getTo_user_base_info().getAvatar());
                response.setSex(bean.getTo_user_base_info().getSex());
                response.setStatus(bean.getTo_user_base_info().getStatus());
                response.setBtn_time(bean.getBtn_time());
                Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", response);
                intent.putExtra("CALL_CHANNEL_ID", bean.getChannel_id());
                intent.putExtra("CALL_TYPE", 0);
                intent.putExtra("CALL_OFFLINE_TIME",  bean.getCall_down_time());
                startActivity(intent);

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>失败");
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // This can run before the adapter exists, so the pause waits for it.
        if (mAdapter == null) return;
        mAdapter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read by onResume to refresh cached video info after the fragment returns.
        isStop = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DrawEvent(DrawEvent event) {
        if (event.isDrawOut) {
            mAdapter.onPause();
        } else if (mIsVisibleToUser && mMainIsVisibleToUser) {
            mAdapter.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFragmentVisibleEvent(MainFragmentVisibleEvent event) {
        // The main flag is stored even when the adapter is missing. The adapter is only paused or
        // resumed when this fragment's own flag is true.
        mMainIsVisibleToUser = event.isVisible;
        if (mAdapter == null || !mIsVisibleToUser) return;
        if (event.isVisible) {
            mAdapter.onResume();
        } else {
            mAdapter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the phone listener created in onActivityCreated. The adapter is released only when
        // both it and its play view exist.
        mPhoneListener.stopListen();
        if (mAdapter != null && mAdapter.getVideoPlayView() != null) {
            mAdapter.release();
        }
    }

    /**
     * 通过属性动画实现view抖动
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // Scale goes from 1 to scaleSmall at 25%, to scaleLarge at 50% and 75%, and back to 1.
        // Rotation alternates between minus and plus shakeDegrees every 10% and ends at 0. From
        // the handler the values are 0.9, 1.1, 10 degrees and 1000 ms.
        if (view == null) return;
        //沿X轴放大
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );
        //沿Y轴放大
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );
        //旋转
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, +shakeDegrees),
                Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, +shakeDegrees),
                Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, +shakeDegrees),
                Keyframe.ofFloat(.7f, -shakeDegrees),
                Keyframe.ofFloat(.8f, +shakeDegrees),
                Keyframe.ofFloat(.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0f)
        );

        //组合动画，同时播放
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation);
        animator.setDuration(duration);
        // A repeat count of 1 plays the animation twice, so with 1000 ms it shakes for 2000 ms,
        // which fits inside the 5000 ms gap between handler messages.
        animator.setRepeatCount(2 - 1);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending message ends the shake loop, so no further animation is started on
        // the icon after the view is destroyed.
        handler.removeMessages(0);
    }

}

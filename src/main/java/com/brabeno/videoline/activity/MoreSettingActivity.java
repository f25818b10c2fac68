/*
 * Settings screen whose rows are dispatched by a single onClick. Most rows open WebViewActivity
 * with a URL taken from the cached config. Others open native screens, confirm logout, or edit
 * three fee values through a text dialog. On every resume, requestUserData fetches the auth status
 * and the current fees. These fill the status label and the fields that prefill the fee dialogs. A
 * successful change request then overwrites the matching field, so the next dialog shows the value
 * the server accepted.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.AuthStatusRequest;
import com.brabeno.videoline.bean.request.ChangeMeetMoneyRequest;
import com.brabeno.videoline.bean.request.ChangeVideoLineMoneyRequest;
import com.brabeno.videoline.bean.request.LoginOutRequest;
import com.brabeno.videoline.bean.response.AuthStatusResponse;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.dialog.AlertDialog;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.FileUtils;
import com.brabeno.videoline.utils.LoginUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * 描述：更多设置
 */
public class MoreSettingActivity extends BaseActivity {

    @BindView(R.id.ll_invite)
    RelativeLayout ll_invite;

    @BindView(R.id.auth_tv)
    TextView auth_tv;

    /**
     * Holds the auth status: -1 until a response supplies one, then 0, 1 or 2 for the labels set
     * in requestUserData; it is passed as is to RealNameAuthActivity.
     */
    private int status = -1;

    /**
     * These three fees are the server's current values; they are replaced on each resume and after
     * each successful change.
     */
    private String meeting_coin;
    private String video_deduction;
    private String live_deduction;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Comparing from the literal side means a null open_invite flag does not throw; only the
        // exact string "1" shows the invite row.
        if ("1".equals(ConfigUtils.getConfig(getContext()).getOpen_invite()))
            ll_invite.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_about_me, R.id.ll_clear_cache, R.id.ll_feed_back, R.id.ll_new_guide, R.id.ll_invite, R.id.ll_wallet, R.id.ll_black_list,R.id.ll_video_auth,R.id.ll_login_out,R.id.ll_level,R.id.ll_meet_money,R.id.ll_set_call_mony,R.id.ll_set_live_mony})
    @Override
    public void onClick(View v) {
        // The intent is created for WebViewActivity up front because most rows only add a url and
        // a title; the video-auth case replaces it, and the native-screen cases ignore it.
        Intent intent = new Intent(this,WebViewActivity.class);
        switch (v.getId()) {
            case R.id.ll_about_me://关于应用

                intent.putExtra("url",ConfigUtils.getConfig(getContext()).getApp_h5().getAbout_me());
                intent.putExtra("title","关于我们");
                // Only the about-me page is opened with the is_token extra set.
                intent.putExtra("is_token",true);
                startActivity(intent);
                break;
            case R.id.ll_clear_cache:
                showLoadingDialog("正在清除...");
                // The Handler is created on the UI thread, so the cache clearing is posted to the
                // main message queue and runs there after this click returns. The dialog is then
                // hidden and the toast shown on that same thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.clearFileWithPath(Constants.Path.FILE_PATH);
                        hideLoadingDialog();
                        showToast("已清除");
                    }
                });
                break;
            case R.id.mine_ed:
                startActivity(EditActivity.class);
                break;
            case R.id.ll_wallet:
                goToWealthActivity();
                break;
            case R.id.ll_feed_back://意见反馈
                intent.putExtra("url",ConfigUtils.getConfig(getContext()).getApp_h5().getUser_feedback());
                intent.putExtra("title",getString(R.string.feed_back));
                startActivity(intent);
                break;
            case R.id.ll_new_guide:
                intent.putExtra("url",ConfigUtils.getConfig(getContext()).getApp_h5().getNewbie_guide());
                intent.putExtra("title",getString(R.string.novice_guide));
                startActivity(intent);
                break;
            case R.id.ll_invite://邀请好友
                intent.putExtra("url",ConfigUtils.getConfig(getContext()).getApp_h5().getInvite_share_menu());
                intent.putExtra("title",getString(R.string.inviting_friends));
                startActivity(intent);
                break;
            case R.id.ll_black_list://黑名单
                startActivity(BlackListActivity.class);
                break;
            case R.id.ll_video_auth://视频认证
                intent = new Intent(this,RealNameAuthActivity.class);
                intent.putExtra("status",status);
                startActivity(intent);
                break;
            case R.id.ll_level://我的等级
                intent.putExtra("url",ConfigUtils.getConfig(getContext()).getApp_h5().getMy_Level());
                intent.putExtra("title",getString(R.string.my_level));
                startActivity(intent);
                break;
            case R.id.ll_login_out://退出登录
                AlertDialog dialog = new AlertDialog(this);
                dialog.setTitle(getString(R.string.tips));
                dialog.setStrPositive("同意");
                dialog.setMessage("是否退出当前账号？");
                dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(boolean isPositive, AlertDialog dialog) {
                        dialog.dismiss();
                        if(isPositive){
                            LoginOutRequest request = new LoginOutRequest();
                            P httpPresenter = new P();
                            // The logout request is sent with no listener, and local logout runs
                            // right away without waiting for the server's reply.
                            httpPresenter.sendHttp(MoreSettingActivity.this, request);
                            LoginUtils.doLoginOut(getContext(),true);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_meet_money://设置召唤费用
                clickSetGreetCoin();
                break;
            case R.id.ll_set_call_mony://设置视频费用
                clickSetVideoCoin();
                break;
            case R.id.ll_set_live_mony://设置语音费用
                clickSetLiveCoin();
                break;
        }
    }

    /**
     * Voice-fee dialog: on confirm, the typed text is sent as type 2 through changeVideoCoin.
     */
    private void clickSetLiveCoin() {
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle(getString(R.string.change_mony, ConfigUtils.getConfig().getCurrency_name()));
        dialog.setStrPositive(getString(R.string.determine_change));
        dialog.setStrNegative(getString(R.string.cancel));
        dialog.setEditText(""+live_deduction, 2);
        dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isPositive, AlertDialog dialog) {
                dialog.dismiss();
                if (isPositive) {
                    CharSequence coin = dialog.getEditText();
                    // The edit text is passed on without any local check on format or range;
                    // whatever validation happens is done by the server's response.
                    changeVideoCoin(2,coin.toString());
                }
            }
        });
        dialog.show();
    }

    /**
     * Video-fee dialog: the same flow as the voice dialog, but it prefills from video_deduction
     * and sends type 1.
     */
    private void clickSetVideoCoin() {
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle(getString(R.string.change_mony, ConfigUtils.getConfig().getCurrency_name()));
        dialog.setStrPositive(getString(R.string.determine_change));
        dialog.setStrNegative(getString(R.string.cancel));
        dialog.setEditText(""+video_deduction, 2);
        dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isPositive, AlertDialog dialog) {
                dialog.dismiss();
                if (isPositive) {
                    CharSequence coin = dialog.getEditText();
                    changeVideoCoin(1,coin.toString());
                }
            }
        });
        dialog.show();
    }

    /**
     * Shared by both call-fee dialogs: type 1 updates the video fee and type 2 the voice fee. The
     * presenter's listener shows a loading dialog while the request runs and toasts the server's
     * message if it fails.
     */
    private void changeVideoCoin(final int type, final String coin) {
        ChangeVideoLineMoneyRequest request = new ChangeVideoLineMoneyRequest();
        request.setCoin(coin);
        request.setType(type);
        P presenter = new P(new VListener() {
            @Override
            public void showProg(String s) {
                showLoadingDialog(getString(R.string.loading_now_change));
            }

            @Override
            public void dismissProg(String s) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String message) {
                showToast(getString(R.string.change_success));
                // The cached config is saved again on success in both cases, but only type 1
                // writes the new value into it. For example, changing the video fee to "30" stores
                // "30" as the config's video_deduction and in the local field.
                ConfigResponse configResponse = ConfigUtils.getConfig();
                if(type==1)
                    configResponse.setVideo_deduction(coin);
                ConfigUtils.setConfig(getContext(),configResponse);
                if(type==1){
                    video_deduction = coin;
                }else{
                    live_deduction = coin;
                }
            }

            @Override
            public void onError(ApiException e, String message) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        presenter.sendHttp(this,request);
    }

    /**
     * Greeting-fee dialog: it prefills from meeting_coin and sends a ChangeMeetMoneyRequest rather
     * than a video-line request.
     */
    private void clickSetGreetCoin() {

        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle(getString(R.string.change_greet_mony, ConfigUtils.getConfig().getCurrency_name()));
        dialog.setStrPositive(getString(R.string.determine_change));
        dialog.setStrNegative(getString(R.string.cancel));
        dialog.setEditText(""+meeting_coin, 2);
        dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isPositive, AlertDialog dialog) {
                dialog.dismiss();
                if (isPositive) {
                    CharSequence coin = dialog.getEditText();
                    setMeetMoney(coin.toString());
                }
            }
        });
        dialog.show();
    }

    private void setMeetMoney(final String coin) {
        ChangeMeetMoneyRequest request = new ChangeMeetMoneyRequest();
        request.setCoin(coin);
        P presenter = new P(new VListener() {
            @Override
            public void showProg(String s) {
                showLoadingDialog(getString(R.string.loading_now_change));
            }

            @Override
            public void dismissProg(String s) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String message) {
                showToast(getString(R.string.change_success));
                // Only the local field is updated here; the cached config is not touched.
                meeting_coin = coin;
            }

            @Override
            public void onError(ApiException e, String message) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        presenter.sendHttp(this,request);
    }

    private void goToWealthActivity() {
        Intent intent = new Intent(this, WealthActivity.class);
        startActivity(intent);
    }

    /**
     * The data is requested on every resume, not just the first, so returning from
     * RealNameAuthActivity or from a fee change shows fresh values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestUserData();
    }

    private void requestUserData() {
        AuthStatusRequest authStatusRequest = new AuthStatusRequest();
        P httpPresenter = new P(new VListener() {
            // No progress dialog is shown for this background refresh, though dismissProg still
            // calls hideLoadingDialog.
            @Override
            public void showProg(String s) {

            }

            @Override
            public void dismissProg(String s) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String message) {
                // The cast assumes the presenter delivers an AuthStatusResponse for an
                // AuthStatusRequest.
                AuthStatusResponse statusResponse = (AuthStatusResponse)response;

                // A missing status leaves the previous value in place, so a later response without
                // one keeps the last known label.
                if(statusResponse.getStatus()!=null){
                    status = statusResponse.getStatus();
                }
                // Any status other than 0, 1 or 2, including the initial -1, clears the label.
                if(status==0){
                    auth_tv.setText("审核中");
                }else if(status==1){
                    auth_tv.setText("审核通过");
                }else if(status==2){
                    auth_tv.setText("审核被拒");
                }else{
                    auth_tv.setText("");
                }

                // The fee values are copied as returned, so a response without them sets the
                // fields to null and the dialogs prefill from that.
                meeting_coin = statusResponse.getMeeting_coin();
                live_deduction = statusResponse.getLive_deduction();
                video_deduction = statusResponse.getVideo_deduction();
            }

            @Override
            public void onError(ApiException e, String message) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        httpPresenter.sendHttp(MoreSettingActivity.this, authStatusRequest);
    }
}

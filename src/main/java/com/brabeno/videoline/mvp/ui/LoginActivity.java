/*
 * Login screen with two paths: a verification-code login by phone, and a WX auth login. Both paths
 * go through a P presenter, which calls back into showProg, dismissProg, onResponse and onError,
 * keyed by the method names "SendCode", "login", "authLogin" and "androidInfo". A successful code
 * send starts a 60-second countdown that blocks resending. Login requests are built only after
 * OpenInstall returns install data, which supplies the invite code and agent. A successful login
 * stores the mobile, token, user id and user data, resets the push alias and records the sign-in.
 * It then opens either the main screen or the profile-completion screen and finishes. Event-bus
 * subscribers receive the WX auth code and a verification code string.
 */
package com.brabeno.videoline.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.PerfectInfoActivity;
import com.brabeno.videoline.activity.WebViewActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.InstallInfo;
import com.brabeno.videoline.bean.info.MyContactsInfo;
import com.brabeno.videoline.bean.request.AndroidInfoRequest;
import com.brabeno.videoline.bean.request.AuthLoginRequest;
import com.brabeno.videoline.bean.request.LoginRequest;
import com.brabeno.videoline.bean.request.VerifCodeRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.event.WXRespEvent;
import com.brabeno.videoline.inter.OnClickListener;
import com.brabeno.videoline.manage.AppConfig;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.ShareUtils;
import com.brabeno.videoline.utils.SharedPreferencesUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.TXTManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements VListener {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.man_rl)
    RadioButton man_rl;

    /**
     * Preference key under which the mobile of the last successful login is saved; initData reads
     * it back to prefill the field.
     */
    private final String SP_MOBILE="mobile";
    /**
     * Response of the last successful login or authLogin, assigned in onResponse.
     */
    private LoginResponse userData;

    /**
     * Counts 60,000 ms in 1,000 ms ticks; it is started only when a SendCode request succeeds.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millUntilFinished) {
            try {
                // Integer division shows whole seconds left, e.g. 45,300 ms remaining displays 45.
                tv_send_code.setText("重新获取（" + millUntilFinished / 1000 + "）");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Re-enables sending once the full minute has run out.
            tv_send_code.setText("重新获取");
            tv_send_code.setClickable(true);
        }
    };

    @Override
    public void createPListener() {
        super.createPListener();
        // Replaces the presenter with one bound to this activity, so P's callbacks reach this
        // class's VListener methods.
        pListener = new P(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public void initView() {
        super.initView();

        // Taps on the send-code view go through the project's OnClickListener, which calls
        // onSingleClick.
        tv_send_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                clickSendCode();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the application's initTim on every start, then logs the current login user.
        MyApplication.instances.initTim();
        LogUtils.d("getLoginUser===>"+ TIMManager.getInstance().getLoginUser());
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        String mobile = SharedPreferencesUtils.getString(this, SP_MOBILE);
        if (!TextUtils.isEmpty(mobile)) {
            et_mobile.setText(mobile);
            // Places the cursor after the prefilled number.
            et_mobile.setSelection(et_mobile.getText().length());
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_wx_login, R.id.agree_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://提交（验证码登录）
                // cancel() does not run onFinish, so the send-code view is made clickable here.
                if (null != timer) {
                    timer.cancel();
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setClickable(true);
                }
                clickDoLogin();
                break;
            case R.id.btn_wx_login://微信登录
                // Starts the WX request; the login itself only proceeds when authRespEvent
                // receives an auth code.
                ShareUtils.getInstance().sendReq2WX();
                break;
            case R.id.agree_tv://协议
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the agreement page in WebViewActivity with the is_token extra set to true.
                intent.putExtra("url", AppConfig.MAIN_URL + "/admin/public/portal/article/index/id/7.html");
                intent.putExtra("is_token", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void clickDoLogin() {
        // An empty or whitespace-only code stops here with a toast; the mobile number's format is
        // checked only in clickSendCode.
        if (!StringUtils.isNull(et_code.getText().toString().trim())) {
            doPhoneLogin(et_mobile.getText().toString(), et_code.getText().toString());
        } else {
            showToast(getString(R.string.mobile_login_code_not_empty));
        }
    }

    //发送验证码
    private void clickSendCode() {
        String strMobile = et_mobile.getText().toString().trim();
        // Rejects an empty or non-mobile-format number before any request is made.
        if (StringUtils.isNull(strMobile) || !StringUtils.isMobile(strMobile)) {
            showToast("请检查手机号");
            return;
        }
        VerifCodeRequest request = new VerifCodeRequest();
        request.setMobile(strMobile);
        request.setMethod("SendCode");
        // On success, onResponse("SendCode") disables the view and starts the timer; on error the
        // view stays clickable.
        pListener.sendHttp(this, request);
    }

    /**
     * 提交登录(验证码登录)
     *  @param mobile
     * @param code
     */
    private void doPhoneLogin(String mobile, String code) {
        // Drops any still-pending request tagged login before a new one starts.
        RxApiManager.get().cancel("login");
        showLoadingDialog(getString(R.string.loading_login));
        // 1 when man_rl is checked, otherwise 2.
        final int sex = man_rl.isChecked() ? 1 : 2;
        // The request is built and sent only inside this callback, so nothing goes out until
        // OpenInstall answers; the loading dialog stays up meanwhile.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                InstallInfo installInfo = JSON.parseObject(appData.getData(), InstallInfo.class);
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setMobile(mobile);
                loginRequest.setCode(code);
                loginRequest.setSex(sex);
                // When parsing yields null, the invite code and agent are sent as empty strings.
                loginRequest.setInvite_code(installInfo==null?"":installInfo.getInvite_code());
                loginRequest.setAgent(installInfo==null?"":installInfo.getAgent());
                loginRequest.setUuid(TXTManager.getAndroidId(LoginActivity.this.getContext()));
                loginRequest.setMethod("login");
                pListener.sendHttp(LoginActivity.this, loginRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks run after the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void showProg(String method) {
        // P calls this before every send; methods other than SendCode and login, such as
        // authLogin, show nothing here.
        if ("SendCode".equals(method)) {
            showLoadingDialog("发送中...");
        } else if ("login".equals(method)) {
            showLoadingDialog("登录中...", false);
        }
    }

    @Override
    public void dismissProg(String method) {
        // Only the SendCode dialog is hidden here; login and authLogin dialogs are hidden by
        // hideLoadingDialog in onResponse or onError.
        if ("SendCode".equals(method)) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("SendCode".equals(method)) {
            // Blocks further send taps until onFinish runs or a submit re-enables the view.
            tv_send_code.setClickable(false);
            timer.start();
            ToastUtils.showShort("验证码已发送,请注意查收");
        } else if ("login".equals(method)) {
            // The cast relies on the model delivering a LoginResponse for the login method.
            userData = (LoginResponse) data;
            // Saved so that initData prefills this number on the next visit.
            SharedPreferencesUtils.put(this, SP_MOBILE, et_mobile.getText().toString().trim());
            // Token and user id are handed to RxRetrofitApp before any later request is sent.
            RxRetrofitApp.setToken(userData.getToken());
            RxRetrofitApp.setUserId(userData.getId());
            ConfigUtils.setUserData(MyApplication.instances.getApplicationContext(), userData);
            List<MyContactsInfo> contactsInfos = new ArrayList<MyContactsInfo>();
            uploadAndroidInfo(contactsInfos);
            PushAgent mPushAgent = PushAgent.getInstance(this);
            // The alias is deleted and then added again for the same user id and alias type; the
            // callbacks only log the outcome.
            mPushAgent.deleteAlias(userData.getId(), "doulishipai", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.i("umeng推送删除别名："+b+"---"+s);
                }
            });
            mPushAgent.addAlias(userData.getId(),"doulishipai", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.i("umeng推送添加别名："+b+"---"+s);
                }
            });
            // Records the sign-in for this user id.
            MobclickAgent.onProfileSignIn(userData.getId());
            hideLoadingDialog();
            // Finishing after the start keeps back from returning to the login screen.
            // A new registration completes its profile first (PerfectInfoActivity then opens the main screen).
            startActivity(userData.getIs_reg_perfect() == 1 ? MainActivity.class : PerfectInfoActivity.class);
            // When userData.getIs_reg_perfect() is 1 the main screen opens, otherwise the
            // profile-completion screen.
            finish();
        }
        else if ("authLogin".equals(method)) {
            // Repeats the login branch step for step, including saving whatever the mobile field
            // holds.
            userData = (LoginResponse) data;
            SharedPreferencesUtils.put(this, SP_MOBILE, et_mobile.getText().toString().trim());
            RxRetrofitApp.setToken(userData.getToken());
            RxRetrofitApp.setUserId(userData.getId());
            ConfigUtils.setUserData(MyApplication.instances.getApplicationContext(), userData);
            List<MyContactsInfo> contactsInfos = new ArrayList<MyContactsInfo>();
            uploadAndroidInfo(contactsInfos);
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.deleteAlias(userData.getId(), "doulishipai", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.i("umeng推送删除别名："+b+"---"+s);
                }
            });
            mPushAgent.addAlias(userData.getId(),"doulishipai", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.i("umeng推送添加别名："+b+"---"+s);
                }
            });
            MobclickAgent.onProfileSignIn(userData.getId());
            hideLoadingDialog();
            // A new registration completes its profile first (PerfectInfoActivity then opens the main screen).
            startActivity(userData.getIs_reg_perfect() == 1 ? MainActivity.class : PerfectInfoActivity.class);
            // Closes the login screen after the next screen has been started.
            finish();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        LogUtils.d("ApiException==>" + e);
        // Hides the loading dialog for every failed method, including login, whose dialog
        // dismissProg leaves up.
        hideLoadingDialog();
        // Errors from androidInfo are not toasted; every other method shows the exception's
        // display message.
        if (!"androidInfo".equals(method)) {//通讯录接口单独处理
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }

    /**
     * 上传通讯录
     *
     * @param contactsInfos
     */
    private void uploadAndroidInfo(List<MyContactsInfo> contactsInfos) {
        // A null or empty list sends nothing.
        if (null != contactsInfos && contactsInfos.size() > 0) {
            AndroidInfoRequest androidInfoRequest = new AndroidInfoRequest();
            androidInfoRequest.setPhones(JSON.toJSONString(contactsInfos));
            androidInfoRequest.setMethod("androidInfo");
            pListener.sendHttp(this, androidInfoRequest);
        }
    }

    /**
     * 微信收到通知
     *
     * @param wxRespEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRespEvent(WXRespEvent wxRespEvent) {
        // Runs on the main thread and starts the auth login with the received code.
        LogUtils.d("WXHAVELOGIN===" + wxRespEvent.authCode);
        doPlatLogin(wxRespEvent.authCode);
    }

    /**
     * 收到验证码事件时填入验证码
     *
     * @param code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCode(String code) {
        // Any String posted on the bus replaces the code field's text.
        et_code.setText(code);
    }

    /**
     * 微信登录
     *
     * @param authCode
     */
    private void doPlatLogin(String authCode) {
        LogUtils.d("WXHAVELOGIN===" + authCode);
        // Shown here because showProg does not handle authLogin.
        showLoadingDialog(getString(R.string.loading_login));
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                InstallInfo installInfo = JSON.parseObject(appData.getData(), InstallInfo.class);
                AuthLoginRequest authLoginRequest = new AuthLoginRequest();
                // As in doPhoneLogin, null install info yields empty invite code and agent.
                authLoginRequest.setInvite_code(installInfo==null?"":installInfo.getInvite_code());
                authLoginRequest.setAgent(installInfo==null?"":installInfo.getAgent());
                authLoginRequest.setCode(authCode);
                authLoginRequest.setUuid(TXTManager.getAndroidId(LoginActivity.this.getContext()));
                // Its success is handled by the authLogin branch of onResponse.
                authLoginRequest.setMethod("authLogin");
                pListener.sendHttp(LoginActivity.this, authLoginRequest);
            }
        });
    }
}

/*
 * Signs a user in to the IM SDK and, only after that succeeds, turns on offline push, stores the
 * user data, uploads the IM profile, rebinds the push alias and records the analytics sign-in
 * before reporting success through the callback. doLoginOut undoes this: it stops the online
 * heartbeat, starts an IM logout, clears the stored user and preferences, finishes open
 * activities, uninitialises TUIKit, and then either opens the login screen in a new task or ends
 * the process. uploadProfile is part of the login path but can also be called on its own.
 */
package com.brabeno.videoline.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.utils.im.TxLogin;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.android.agoo.common.CallBack;

public class LoginUtils {

    /**
     * callBack must be non-null: it receives onSuccess only after every setup step below has run,
     * and an IM login error goes straight to onFailure with no local state changed.
     */
    public static void doLogin(WeakReference<BaseActivity> activity, final LoginResponse userData, final CallBack callBack) {
        TUIKit.login(userData.getId(), userData.getUser_sign(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.i("\u817e\u8baf\u4e91\u767b\u5f55\u6210\u529f!");
                // Offline push is switched on with a custom C2C reminder sound, and a listener is
                // registered, before any user state is saved.
                TIMOfflinePushSettings tim = new TIMOfflinePushSettings();
                tim.setEnabled(true);
                // 离线推送提示音，取自应用内的 raw 资源
                tim.setC2cMsgRemindSound(Uri.parse("android.resource://" + MyApplication.getInstances().getPackageName() + "/2131689472"));
                TIMManager.getInstance().setOfflinePushSettings(tim);
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                    @Override
                    public void handleNotification(TIMOfflinePushNotification notification) {
                        notification.getExt();
                    }
                });
                // The user is stored only after IM login has succeeded, so a failed login leaves
                // the previous stored user as it was.
                ConfigUtils.setUserData(MyApplication.getInstances().getApplicationContext(), userData);
                uploadProfile(userData);
                PushAgent mPushAgent = PushAgent.getInstance(MyApplication.getInstances().getApplicationContext());
                // deleteAlias and then addAlias clear and rebind the user id under the same alias
                // type; both results are only logged, so a failure here does not stop login.
                mPushAgent.deleteAlias(userData.getId(), "doulishipai", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtils.i("umeng\u63a8\u9001\u5220\u9664\u522b\u540d\uff1a" + isSuccess + "---" + message);
                    }
                });
                mPushAgent.addAlias(userData.getId(), "doulishipai", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtils.i("umeng\u63a8\u9001\u6dfb\u52a0\u522b\u540d\uff1a" + isSuccess + "---" + message);
                    }
                });
                MobclickAgent.onProfileSignIn(userData.getId());
                // Success is reported without waiting for the profile upload or the alias calls,
                // which finish asynchronously.
                callBack.onSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The numeric code becomes a string, e.g. 6014 becomes "6014"; the module name is
                // not passed on.
                callBack.onFailure(errCode + "", errMsg);
            }
        });
    }

    /**
     * Copies nick, avatar and gender into IM profile tags and always sets the signature to an
     * empty string. Sex 1 maps to gender 1, and any other value (0, 2 or unknown) maps to 2. The
     * result is only logged.
     */
    public static void uploadProfile(LoginResponse userData) {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", userData.getNick());
        if (userData.getSex() == 1) {
            profile.put("Tag_Profile_IM_Gender", 1);
        } else {
            profile.put("Tag_Profile_IM_Gender", 2);
        }
        profile.put("Tag_Profile_IM_Image", userData.getAvatar());
        profile.put("Tag_Profile_IM_SelfSignature", "");
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {//修改个人资料
            @Override
            public void onError(int i, String s) {
                LogUtils.d("modifySelfProfile failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("modifySelfProfile success");
            }
        });
    }

    /**
     * With isEntryLogin true, the method ends on the login screen; with false, it ends the
     * process. The IM logout is asynchronous, so local cleanup goes ahead without waiting for its
     * result.
     */
    public static void doLoginOut(Context context, boolean isEntryLogin) {
        UserOnlineHeartUtils.getInstance().stopHeartTime();
        TxLogin.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("\u9000\u51fa\u767b\u5f55\u817e\u8baf\u4e91\u5931\u8d25,error:" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("\u9000\u51fa\u767b\u5f55\u817e\u8baf\u4e91\u6210\u529f");
            }
        });
        // With no context, the process is ended before any of the context-based cleanup below.
        if (context == null) {
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
        MobclickAgent.onProfileSignOff();
        // Stored user data and preferences are cleared before activities are finished and TUIKit
        // is uninitialised.
        ConfigUtils.setUserData(context.getApplicationContext(), null);
        SharedPreferencesUtils.clear(context);
        ActivityCollector.finishAll();
        TUIKit.unInit();

        if (isEntryLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets this start from a non-activity context; CLEAR_TASK drops the old back
            // stack, so Back cannot return to a signed-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }
}

// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): init, login and unInit over the
// Tencent IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

public class TUIKit {
    private static Context sAppContext;

    /**
     * Keeps the application context and starts the chat manager, which listens for new messages.
     */
    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
        C2CChatManagerKit.getInstance();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Drops the current chat; the IM logout itself is the caller's.
     */
    public static void unInit() {
        C2CChatManagerKit.getInstance().destroyChat();
    }
}

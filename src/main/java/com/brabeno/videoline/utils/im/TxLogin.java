/*
 * Static wrappers over TIMManager login and logout; the class cannot be instantiated.
 */
package com.brabeno.videoline.utils.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class TxLogin {

    private static final String TAG = "TxLogin";

    private TxLogin() {

    }

    /**
     * IM登录
     *
     * @param mId
     * @param pass
     * @param timCallBack
     */
    public static void loginIm(String mId, String pass, TIMCallBack timCallBack) {
        // A null id or password returns without calling login, so timCallBack is never invoked and
        // the caller gets neither success nor error.
        if (mId == null) {
            return;
        }
        if (pass == null) {
            return;
        }
        TIMManager.getInstance().login(mId, pass, timCallBack);
    }


    /**
     * IM登出
     *
     * @param timCallBack
     */
    public static void logout(TIMCallBack timCallBack) {
        TIMManager.getInstance().logout(timCallBack);//退出登录
    }
}

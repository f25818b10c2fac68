/*
 * Wraps one WeChat API object, created lazily with the application context, for login and for
 * sharing a web page to a chat or to Moments. Every send first checks that WeChat is installed,
 * and shows a toast instead when it is not. The share overloads without a title take the title and
 * text from the saved server configuration.
 */
package com.brabeno.videoline.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * 微信授权登录和分享（好友、朋友圈）
 */
public class ShareUtils {
    private static ShareUtils sInstance;
    private final IWXAPI iwxapi;

    private ShareUtils() {
        iwxapi = WXAPIFactory.createWXAPI(RxRetrofitApp.getApplication(), null);
    }

    /**
     * Synchronized so that two threads calling for the first time cannot create two API objects.
     */
    public static synchronized ShareUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ShareUtils();
        }
        return sInstance;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * Returns false after telling the user, so callers only need to return.
     */
    private boolean checkInstalled() {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * 微信授权登录，结果由 WXEntryActivity 收到
     */
    public void sendReq2WX() {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the state value is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "videoline_login";
        iwxapi.sendReq(req);
    }

    public void shareWechat(Context context, String url) {
        ConfigResponse config = ConfigUtils.getConfig(context);
        // With no configuration saved, the title and description fall back to empty strings rather
        // than null.
        shareWechat(context, url, config == null ? "" : config.getShare_title(), config == null ? "" : config.getShare_content());
    }

    public void shareWechat(Context context, String url, String title, String content) {
        // context is not used here; the scene sends the page to a chat rather than to Moments.
        share(url, title, content, SendMessageToWX.Req.WXSceneSession);
    }

    public void sharePyq(Context context, String url) {
        ConfigResponse config = ConfigUtils.getConfig(context);
        sharePyq(context, url, config == null ? "" : config.getShare_title(), config == null ? "" : config.getShare_content());
    }

    public void sharePyq(Context context, String url, String title, String content) {
        share(url, title, content, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(String url, String title, String content, int scene) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction strings of separate shares differ.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }
}

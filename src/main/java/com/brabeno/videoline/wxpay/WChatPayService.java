/*
 * Copies the seven order fields by key from the JSON into a PayReq. It then registers the order's
 * app id and sends the request through an IWXAPI built for that id.
 */
package com.brabeno.videoline.wxpay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a WeChat pay order (the server's pay_info JSON) to the WeChat app. The result comes back
 * to wxapi.WXPayEntryActivity.
 */
public class WChatPayService {

    private Activity mActivity;

    public WChatPayService(Activity activity) {
        this.mActivity = activity;
    }

    public void callWxPay(String payInfo) {
        JSONObject info = JSON.parseObject(payInfo);
        // A payInfo that parses to no object stops here with a toast; a missing key only leaves
        // its field null.
        if (info == null) {
            ToastUtils.showShort("支付信息错误");
            return;
        }
        PayReq req = new PayReq();
        req.appId = info.getString("appid");
        req.partnerId = info.getString("partnerid");
        req.prepayId = info.getString("prepayid");
        req.packageValue = info.getString("package");
        req.nonceStr = info.getString("noncestr");
        req.timeStamp = info.getString("timestamp");
        req.sign = info.getString("sign");

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, req.appId);
        // The installed check comes before registering, so nothing is sent when the app is
        // missing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}

/*
 * Handles WeChat payment results. It creates its own IWXAPI and passes each intent to it, and on a
 * type-5 response it turns errCode into a WXRespEvent carrying a message and code. That event is
 * posted on EventBus and a long toast shows the same text. The activity then finishes whatever the
 * response was.
 */
package com.brabeno.videoline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabeno.videoline.event.WXRespEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final int RETURN_MSG_TYPE_PAY = 5;
    private static final int ERR_OK = 0;
    private static final int ERR_COMM = -1;
    private static final int ERR_USER_CANCEL = -2;

    private IWXAPI mApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        // Builds a separate IWXAPI with a null app id instead of the shared instance used by the
        // login and share handler.
        mApi = WXAPIFactory.createWXAPI(this, null);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Same as onCreate, so a payment result that arrives while this activity exists is still
        // handled.
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {


        // Responses of any other type skip straight to finish with no event or toast.
        if (baseResp.getType() == RETURN_MSG_TYPE_PAY) {//微信支付


            String result = null;
            // The event reuses the class the login handler fills with authCode, but sets msg and
            // code here instead.
            WXRespEvent respEvent = new WXRespEvent();
            // For example errCode -2 posts code -2 with the cancel text; an errCode outside 0, -1
            // and -2 leaves result null, so no event is posted and the isEmpty check below skips
            // the toast.
            switch (baseResp.errCode) {
                case ERR_OK:
                    result = "支付成功";
                    respEvent.msg = "支付成功";
                    respEvent.code = ERR_OK;
                    EventBus.getDefault().post(respEvent);
                    break;
                case ERR_USER_CANCEL:
                    result = "取消支付";
                    respEvent.msg = "取消支付";
                    respEvent.code = ERR_USER_CANCEL;
                    EventBus.getDefault().post(respEvent);
                    break;
                case ERR_COMM:
                    result = "支付失败";
                    respEvent.msg = "支付失败";
                    respEvent.code = ERR_COMM;
                    EventBus.getDefault().post(respEvent);
                    break;
            }

            if (!TextUtils.isEmpty(result)){
                ToastUtils.showLong(result);
            }
        }

        // Called for every response, so this screen closes right after handling.
        finish();
    }

}

package com.brabeno.videoline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.brabeno.videoline.event.WXRespEvent;
import com.brabeno.videoline.event.WXShareEvent;
import com.brabeno.videoline.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Matched against resp.getType() in onResp: 1 selects the login branch, 2 the share branch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private static final int ERR_OK = 0;

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = ShareUtils.getInstance().getIwxapi();
        //接受微信事件
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        //接受微信事件
        mApi.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 响应回调
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        // Other response types, and any errCode other than 0, post no event, so subscribers learn
        // nothing of failures or cancels.
        switch (resp.getType()){
            case RETURN_MSG_TYPE_LOGIN://登录回调
                if (resp.errCode == ERR_OK){
                    //登录回调
                    WXRespEvent loginEvent = new WXRespEvent();
                    // The cast relies on type-1 responses being SendAuth.Resp objects; any other
                    // class here would throw ClassCastException.
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    loginEvent.authCode = auth.code;
                    EventBus.getDefault().post(loginEvent);
                    LogUtils.d("WXHAVELOGIN==="+auth.code);
                }
                break;
            case RETURN_MSG_TYPE_SHARE://微信分享
                if (resp.errCode == ERR_OK){
                    //分享成功
                    WXShareEvent shareEvent = new WXShareEvent();
                    shareEvent.isok = true;
                    EventBus.getDefault().post(shareEvent);
                }
                break;
        }
        // Runs for every response, handled or not, so this screen never stays open.
        finish();
    }
}

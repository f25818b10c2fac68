/*
 * Connects a view (VListener) to the model M for API calls. sendHttp first asks the view to show
 * progress for the request's method, then hands the request to the model. The model reports back
 * through onResponse or onError, and these forward to the view and then dismiss its progress for
 * that method. The activity given to the two-argument sendHttp is remembered. An error with code
 * 10001 raised outside LoginActivity finishes all activities, cancels all requests and restarts at
 * LoginActivity.
 */
package com.brabeno.videoline.mvp.presenter;

import android.content.Intent;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.mvp.model.M;
import com.brabeno.videoline.mvp.model.MListener;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ActivityCollector;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

public class P implements PListener, PVlistener {
    /**
     * Both constructors create the model with this presenter as its callback, so results always
     * come back through onResponse and onError.
     */
    private MListener mlistener;
    private VListener vlistener;
    /**
     * Set only by the two-argument sendHttp and read by onError to decide how an error is handled.
     */
    private RxAppCompatActivity mRxAppCompatActivity;

    /**
     * Without a view, every vlistener call below is skipped, so results and errors are not
     * delivered anywhere.
     */
    public P() {
        mlistener = new M(this);
    }

    public P(VListener vlistener) {
        this.vlistener = vlistener;
        mlistener = new M(this);
    }

    @Override
    public void sendHttp(RxAppCompatActivity context, BaseApi baseApi) {
        if (vlistener != null) {
            vlistener.showProg(baseApi.getMethod());
        }
        mlistener.sendHttp(context, baseApi);
        // Recorded after the request is handed to the model; each later call replaces it.
        mRxAppCompatActivity = context;
    }

    @Override
    public void sendHttp(BaseApi baseApi) {
        if (vlistener != null) {
            vlistener.showProg(baseApi.getMethod());
        }
        mlistener.sendHttp(baseApi);
    }

    /**
     * 接口返回
     *
     * @param data
     * @param method
     */
    @Override
    public void onResponse(Object data, String method) {
        if (vlistener != null) {
            // The view gets the data before its progress for the method is dismissed.
            vlistener.onResponse(data, method);
            vlistener.dismissProg(method);
        }
    }

    /**
     * 异常提示
     * @param e
     * @param method
     */
    @Override
    public void onError(ApiException e, String method) {
        // instanceof is false for null, so with no recorded activity the else branch runs.
        if (mRxAppCompatActivity instanceof LoginActivity) {//如果是在登录页面提示错误消息并返回
            if (vlistener != null) {
                vlistener.onError(e, method);
                vlistener.dismissProg(method);
            }
        } else {//否则只有错误码10001才做跳转登录页操作,其他错误提示
            if (e.getCode() == 10001) {
                ActivityCollector.finishAll();
                RxApiManager.get().cancelAll();
                // With no recorded activity, activities are still finished and requests cancelled,
                // but no login screen is started.
                if (mRxAppCompatActivity != null) {
                    Intent intent = new Intent(mRxAppCompatActivity, LoginActivity.class);
                    // Starts the login screen as the root of a new task and clears the existing
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mRxAppCompatActivity.startActivity(intent);
                }
            } else {
                if (vlistener != null) {
                    vlistener.onError(e, method);
                    vlistener.dismissProg(method);
                }
            }
        }

    }
}

/*
 * Base for each API request. It holds per-request options (cancel, progress dialog, cache, method
 * and two cache times), marked so fastjson does not serialize them. It also holds a token and uid
 * that fall back to the RxRetrofitApp globals when unset. Subclasses build the Observable from a
 * Retrofit instance. As a Func1, call unwraps a BaseResultEntity into its data and turns known
 * error codes into typed exceptions.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.BalanceNotEnoughException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.BusyException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.CallRecordNotFountException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.DisturbException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.HttpTimeException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.LoginException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.NotBalanceException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.NotOnlineException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ShareException;

import retrofit2.Retrofit;

import rx.Observable;
import rx.functions.Func1;

/**
 * description：基础参数配置
 */

public abstract class BaseApi<T> implements Func1<BaseResultEntity<T>, T> {
    /**
     * 是否取消
     */
    @JSONField(serialize = false)
    private boolean cancel = false;
    /**
     * 是否显示加载框
     */
    @JSONField(serialize = false)
    private boolean showProgress = true;
    /**
     * 是否需要缓存处理
     */
    @JSONField(serialize = false)
    private boolean cache = false;
    /**
     * 请求方法
     */
    @JSONField(serialize = false)
    private String method;
    /**
     * 设置缓存写入和有效时间,默认60秒
     */
    @JSONField(serialize = false)
    private int cookieNetWorkTime = 60;

    /**
     * 缓存写入时间,默认30天
     */
    @JSONField(serialize = false)
    private int cookieNoNetWorkTime = 60 * 60 * 24 * 30;

    /**
     * Unlike the options above these carry no serialize = false, and their getters return the
     * global fallback, so the fallback values are what reach any serialized form.
     */
    private String token;
    private String uid;

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        // StringUtils.isEmpty treats null and "" alike, so setToken("") still yields the global
        // token, which may itself be null.
        if (StringUtils.isEmpty(token)){
            return RxRetrofitApp.getToken();
        }
        return token;
    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取uid
     *
     * @return
     */
    public String getUid() {
        // Same fallback as the token: an empty or null uid returns RxRetrofitApp.getUserId().
        if (StringUtils.isEmpty(this.uid)){
            return RxRetrofitApp.getUserId();
        }
        return uid;
    }

    /**
     * 设置uid
     *
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Default is 60 * 60 * 24 * 30 = 2,592,000, which is 30 days if counted in seconds, against 60
     * for cookieNetWorkTime.
     */
    public int getCookieNoNetWorkTime() {

        return cookieNoNetWorkTime;
    }

    public void setCookieNoNetWorkTime(int cookieNoNetWorkTime) {
        this.cookieNoNetWorkTime = cookieNoNetWorkTime;
    }

    public int getCookieNetWorkTime() {
        return cookieNetWorkTime;
    }

    public void setCookieNetWorkTime(int cookieNetWorkTime) {
        this.cookieNetWorkTime = cookieNetWorkTime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Marked non-serializable so fastjson does not call it as a getter when serializing the
     * request.
     */
    @JSONField(serialize = false)
    public abstract Observable getObservable(Retrofit retrofit);

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param httpResult 服务器返回的结果
     */

    @Override
    public T call(BaseResultEntity<T> httpResult) {

        // 余额不足
        if (httpResult.getCode() == 10002) {
            // Codes are checked one at a time, each mapped to its own exception carrying the
            // server message; for example 10018 throws BusyException, and code 0 reaches the final
            // check and throws HttpTimeException.
            throw new NotBalanceException(httpResult.getMsg());
        }
        // 通话记录不存在
        if (httpResult.getCode() == 10012) {
            throw new CallRecordNotFountException(httpResult.getMsg());
        }
        // 通话余额不足
        if (httpResult.getCode() == 10013) {
            throw new BalanceNotEnoughException(httpResult.getMsg());
        }
        // 不在线
        if (httpResult.getCode() == 10017) {
            throw new NotOnlineException(httpResult.getMsg());
        }
        // 对方忙碌
        if (httpResult.getCode() == 10018) {
            throw new BusyException(httpResult.getMsg());
        }
        // 对方请勿打扰
        if (httpResult.getCode() == 10019) {
            throw new DisturbException(httpResult.getMsg());
        }
        // 登录失败
        if (httpResult.getCode() == 10001) {
            throw new LoginException(httpResult.getMsg());
        }
        // 分享失败
        if (httpResult.getCode() == 10030) {
            throw new ShareException(httpResult.getMsg());
        }
        // Only code 1 counts as success; any code not listed above and not 1 becomes
        // HttpTimeException.
        if (httpResult.getCode() != 1) {
            throw new HttpTimeException(httpResult.getMsg());
        }
        // The data may still be null on success; it is returned to the subscriber as is.
        return httpResult.getData();
    }

}

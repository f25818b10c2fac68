/*
 * Runs one BaseApi request per call: it builds a fresh OkHttp client and Retrofit for the current
 * server address, lets the BaseApi pick the call and map its result, and delivers the outcome on
 * the main thread to the HttpOnNextListener, tagged with the request's method. While a request
 * runs, its Subscription is registered in RxApiManager under that method so it can be cancelled,
 * and it is removed again on completion or error. Failures of any kind reach the listener as an
 * ApiException built by toApiException.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.Constants;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.BalanceNotEnoughException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.BusyException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.CallRecordNotFountException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.DisturbException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.HttpTimeException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.LoginException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.NotBalanceException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.NotOnlineException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ShareException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AESUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http交互处理类：按 BaseApi 发出请求，结果和异常按请求的 method 交给 HttpOnNextListener。
 * 服务器地址取系统属性 videoline.server，未设置时为 Constants.SERVER_URL。
 */
public class HttpManager {
    /**
     * getBaseUrl reads this property on each request, so setting it changes the address for the
     * next request.
     */
    public static final String SERVER_PROPERTY = "videoline.server";
    /**
     * Content type of an encrypted body, which is Base64 text rather than JSON.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Either field may be null: a null listener drops results, and a null activity makes
     * doHttpDeal behave like doHttp.
     */
    private HttpOnNextListener onNextListener;
    private RxAppCompatActivity appCompatActivity;

    public HttpManager(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        this.onNextListener = onNextListener;
        this.appCompatActivity = appCompatActivity;
    }

    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, Constants.SERVER_URL);
    }

    /**
     * 处理http请求，请求随绑定的activity销毁而取消
     */
    public void doHttpDeal(BaseApi basePar) {
        Observable observable = createObservable(basePar);
        if (appCompatActivity != null) {
            // Composed after observeOn, this ends the stream when the activity reaches DESTROY, so
            // a destroyed screen gets no further result.
            observable = observable.compose(appCompatActivity.bindUntilEvent(ActivityEvent.DESTROY));
        }
        subscribe(observable, basePar);
    }

    /**
     * 处理http请求，不绑定activity
     */
    public void doHttp(BaseApi basePar) {
        // Without lifecycle binding, the request runs until it ends or is cancelled through
        // RxApiManager.
        subscribe(createObservable(basePar), basePar);
    }

    @SuppressWarnings("unchecked")
    private Observable createObservable(BaseApi basePar) {
        // A new client per request, with 15 s to connect and 15 s between reads; nothing is reused
        // between calls.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end with '/', and the converter factory below turns
        // request and response bodies to and from JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addConverterFactory(new BodyConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // BaseApi supplies the Retrofit call and also serves as the map function, so the network
        // work and the mapping run on the io scheduler, unsubscribing happens there too, and only
        // the mapped results move to the main thread.
        return basePar.getObservable(retrofit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(basePar)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Observable observable, final BaseApi basePar) {
        // The method is the key for both the listener callbacks and RxApiManager; a null method
        // skips registration.
        final String method = basePar.getMethod();
        Subscription subscription = observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Completion is not passed to the listener; it only drops the finished
                // subscription.
                RxApiManager.get().remove(method);
            }

            @Override
            public void onError(Throwable e) {
                // Unregistering before notifying lets the listener start a new request with the
                // same method without this removal dropping the new entry.
                RxApiManager.get().remove(method);
                if (onNextListener != null) {
                    onNextListener.onError(toApiException(e), method);
                }
            }

            @Override
            public void onNext(Object o) {
                // Called once per emitted item, with whatever BaseApi's mapping returned.
                if (onNextListener != null) {
                    onNextListener.onResponse(o, method);
                }
            }
        });
        // A request that already ended during subscribe is not registered, so no stale entry stays
        // behind; a second running request with the same method replaces the first one's entry.
        if (method != null && !subscription.isUnsubscribed()) {
            RxApiManager.get().add(method, subscription);
        }
    }

    /**
     * 异常转为 ApiException：服务器返回码对应的异常带上返回码，网络异常为 NETWORK_ERROR
     */
    public static ApiException toApiException(Throwable e) {
        // Example: a BusyException with message "x" becomes an ApiException with code 10018 and
        // display message "x", keeping the BusyException as its cause.
        if (e instanceof LoginException) return new ApiException(e, LoginException.CODE, e.getMessage());
        if (e instanceof NotBalanceException) return new ApiException(e, NotBalanceException.CODE, e.getMessage());
        if (e instanceof CallRecordNotFountException) return new ApiException(e, CallRecordNotFountException.CODE, e.getMessage());
        if (e instanceof BalanceNotEnoughException) return new ApiException(e, BalanceNotEnoughException.CODE, e.getMessage());
        if (e instanceof NotOnlineException) return new ApiException(e, NotOnlineException.CODE, e.getMessage());
        if (e instanceof BusyException) return new ApiException(e, BusyException.CODE, e.getMessage());
        if (e instanceof DisturbException) return new ApiException(e, DisturbException.CODE, e.getMessage());
        if (e instanceof ShareException) return new ApiException(e, ShareException.CODE, e.getMessage());
        // HttpTimeException.CODE equals UNKNOWN_ERROR, so this case and the final fallback share
        // code 0 and differ only in their message.
        if (e instanceof HttpTimeException) return new ApiException(e, HttpTimeException.CODE, e.getMessage());
        // Transport failures and non-2xx replies from Retrofit count as network errors with a
        // fixed text; any other throwable, such as a JSON parse error, falls through to
        // UNKNOWN_ERROR.
        if (e instanceof IOException || e instanceof retrofit2.HttpException) {
            return new ApiException(e, ApiException.NETWORK_ERROR, "网络错误");
        }
        return new ApiException(e, ApiException.UNKNOWN_ERROR, "未知错误");
    }

    /**
     * 请求体：BaseApi 转 JSON，需要加密时再经 AESUtils 加密为文本；返回：JSON 转 BaseResultEntity
     */
    private static class BodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // The type is the one Retrofit asks for from the service method, so
                        // fastjson can build generic types such as BaseResultEntity<T> straight
                        // from the text.
                        return JSON.parseObject(value.string(), type);
                    } finally {
                        // string() reads the whole body into memory; closing it in finally
                        // releases the response even when parsing throws.
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // Every request body is serialized to JSON first, whatever its declared type.
                    String json = JSON.toJSONString(value);
                    // The switch also decides the content type: text/plain for the Base64
                    // ciphertext, application/json otherwise.
                    if (Constants.IS_NEED_AES) {
                        return RequestBody.create(TEXT, AESUtils.encrypt(json));
                    }
                    return RequestBody.create(JSON_TYPE, json);
                }
            };
        }
    }
}

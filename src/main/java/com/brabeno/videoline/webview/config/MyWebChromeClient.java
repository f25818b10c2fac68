/*
 * Connects a WebView to WebViewActivity for full-screen video, progress, page titles and image
 * picking. Showing a custom view forces landscape, hides the page and puts the view in the
 * activity's full-screen container; hiding reverses this and notifies the WebView through the
 * saved callback. File choosers start an image picker for a result and keep the WebView's callback
 * until the activity hands the result to mUploadMessage or mUploadMessageForAndroid5, matched by
 * request code.
 */
package com.brabeno.videoline.webview.config;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.WebViewActivity;

/**
 * description： WebChromeClient
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView reads it.
     */
    private View mXCustomView;
    /**
     * Inflated on first request and reused after that.
     */
    private View mXProgressVideo;
    private WebChromeClient.CustomViewCallback mXCustomViewCallback;

    private IWebPageView iWebPageView;
    private WebViewActivity activity;

    public MyWebChromeClient(IWebPageView iWebPageView) {
        this.iWebPageView = iWebPageView;
        // The page view must be a WebViewActivity, or this cast throws ClassCastException; both
        // fields then refer to the same object.
        this.activity = (WebViewActivity) iWebPageView;
    }


    /**
     * 视频全屏
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // 设置横向显示
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        iWebPageView.hindWebView();

        // While one full-screen view is showing, a second one is declined at once through its own
        // callback and the first one stays.
        if (mXCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        activity.fullViewAddView(view);
        mXCustomView = view;
        mXCustomViewCallback = customViewCallback;
        iWebPageView.showVideoFullView();
    }

    /**
     * 退出全屏
     */
    @Override
    public void onHideCustomView() {
        // A hide without a matching show does nothing.
        if (mXCustomView == null) {
            return;
        }

        // 设置回原来的方向
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mXCustomView.setVisibility(View.GONE);

        if (activity.getVideoFullView() != null) {
            activity.getVideoFullView().removeView(mXCustomView);
        }

        // Cleared before the WebView is notified, so inCustomView already reports false.
        mXCustomView = null;
        iWebPageView.hindVideoFullView();
        mXCustomViewCallback.onCustomViewHidden();
        iWebPageView.showWebView();
    }

    /**
     伪造视频加载面板
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (mXProgressVideo == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            mXProgressVideo = layoutInflater.inflate(R.layout.video_loading_progress, null);
        }
        return mXProgressVideo;
    }

    /**
     * 进度条变化
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        iWebPageView.progressChanged(newProgress);
    }

    /**
     是否在全屏下
    */
    public boolean inCustomView() {
        return (mXCustomView != null);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Each page title becomes the activity title.
        activity.setTitle(title);
    }



    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooserImpl(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooserImpl(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                String capture) {
        openFileChooserImpl(valueCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the file path callback will be answered.
        openFileChooserImplForAndroid5(filePathCallback);
        return true;
    }

    /**
     * Request codes for the two picker launches; the activity's result must go to the handler with
     * the matching callback type.
     */
    public static int FILECHOOSER_RESULTCODE = 1;
    public static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // A newer request replaces an unanswered callback.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i,
                "文件选择"), FILECHOOSER_RESULTCODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(chooserIntent,
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @SuppressWarnings("null")
    public void mUploadMessage(Intent intent, int resultCode) {
        if (null == mUploadMessage)
            return;
        // A cancelled pick or a missing Intent still answers with null, so the WebView is not left
        // waiting.
        Uri result = intent == null || resultCode != activity.RESULT_OK ? null : intent.getData();
        mUploadMessage.onReceiveValue(result);
        // Cleared so each request is answered once; a repeated result hits the null guard.
        mUploadMessage = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (null == mUploadMessageForAndroid5)
            return;
        Uri result = (intent == null || resultCode != activity.RESULT_OK) ? null
                : intent.getData();
        // A cancel gives an empty array rather than null, for example Uri[]{} when resultCode is
        // RESULT_CANCELED.
        if (result != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
        } else {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
        mUploadMessageForAndroid5 = null;
    }

}

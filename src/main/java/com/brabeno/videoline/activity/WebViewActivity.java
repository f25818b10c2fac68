/*
 * Hosts a web page in a WebView. initView sets the title, enables JavaScript and DOM storage,
 * exposes two Java objects to page scripts and installs the chrome and page clients; initData
 * builds the final address and loads it. The activity is also the IWebPageView that the chrome
 * client calls back for progress and for the full-screen video container, whose state
 * onBackPressed checks first. The progress bar is shown before loading and hidden either at 100
 * percent or when the page finishes, whichever comes first.
 */
package com.brabeno.videoline.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.inter.JavaScriptInterface;
import com.brabeno.videoline.webview.config.IWebPageView;
import com.brabeno.videoline.webview.config.ImageClickInterface;
import com.brabeno.videoline.webview.config.MyWebChromeClient;

/**
 * H5 页面：extra url 为地址，title 为标题，is_token 为 true 时地址带上 uid 和 token
 */
public class WebViewActivity extends BaseActivity implements IWebPageView {
    private WebView webView;
    private ProgressBar progressBar;
    private FrameLayout videoFullView;
    private MyWebChromeClient webChromeClient;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts reach these objects as window.android and window.injectedObject, so the
        // names must match the page code.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        webView.addJavascriptInterface(new ImageClickInterface(this), "injectedObject");
        webChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // Only onPageFinished is overridden, so the bar is hidden even if progressChanged never
        // reports 100.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hindProgressBar();
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url returns before startProgress, so nothing loads.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (getIntent().getBooleanExtra("is_token", false)) {
            // The parameters start with '&' if the address already has a query, else '?'. For
            // example, "a.html?x=1" becomes "a.html?x=1&uid=…&token=…".
            url = url + (url.contains("?") ? "&" : "?") + "uid=" + getUserId_2() + "&token=" + getToken();
        }
        startProgress();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video, then steps back in page history, and only then
        // closes the screen.
        if (webChromeClient.inCustomView()) {
            webChromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void addImageClickListener() {
    }

    @Override
    public void progressChanged(int progress) {
        progressBar.setProgress(progress);
        // Progress values of 100 or more hide the bar.
        if (progress >= 100) {
            hindProgressBar();
        }
    }

    @Override
    public void fullViewAddView(View view) {
        videoFullView.addView(view);
    }

    public FrameLayout getVideoFullView() {
        return videoFullView;
    }
}

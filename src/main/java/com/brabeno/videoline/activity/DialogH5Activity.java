/*
 * Loads the URL passed in the uri string extra into a JavaScript-enabled WebView on a screen
 * without the base toolbar. The WebView is destroyed together with the activity.
 */
package com.brabeno.videoline.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

/**
 * An H5 page (extra "uri", e.g. the turntable) over the call screen, closed with finish_btn.
 */
public class DialogH5Activity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dialog_h5;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        String uri = getIntent().getStringExtra("uri");
        // Without the extra, the page stays blank.
        if (uri != null) {
            webView.loadUrl(uri);
        }
    }

    public void oncClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, releasing its resources once the
        // activity is gone.
        webView.destroy();
    }
}

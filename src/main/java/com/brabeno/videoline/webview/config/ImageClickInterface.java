/*
 * Keeps a Context and exposes two @JavascriptInterface methods, so page script can report image
 * and text taps once this object is added to a WebView.
 */
package com.brabeno.videoline.webview.config;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class ImageClickInterface {

    private Context context;

    public ImageClickInterface(Context c) {
        this.context = c;
    }


    //点击图片回调方法，由h5调用
    @JavascriptInterface
    public void imageClick(String src, String items) {

    }

    //文字点击回调方法，由h5调用
    @JavascriptInterface
    public void textClick(final String text, final String team) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(team)) {


        }
    }

}

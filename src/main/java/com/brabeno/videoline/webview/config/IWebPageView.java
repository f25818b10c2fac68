/*
 * Callbacks a web page screen implements so MyWebChromeClient can drive its progress bar and swap
 * between the web view and a full-screen video container.
 */
package com.brabeno.videoline.webview.config;

import android.view.View;

public interface IWebPageView {
    /**
     * 回调显示ProgressBar
     */
    void startProgress();

    /**
     * 显示网页加载
     */
    void showWebView();

    /**
     * 隐藏网页加载
     */
    void hindWebView();

    /**
     * 隐藏视频全屏播放的按钮
     */
    void hindVideoFullView();

    /**
     * 显示视频全屏播放的按钮
     */
    void showVideoFullView();

    /**
     * 隐藏ProgressBar
     */
    void hindProgressBar();

    /**
     * 添加图片点击的监听事件
     */
    void addImageClickListener();

    /**
     * Receives WebView load progress from 0 to 100.
     */
    void progressChanged(int progress) ;

    /**
     * 视频全屏参数配置
     */
    void fullViewAddView(View view);
}

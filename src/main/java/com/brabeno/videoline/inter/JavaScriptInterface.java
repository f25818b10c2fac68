/*
 * Exposes a method to web page JavaScript that copies the given text to the clipboard and shows a
 * long toast.
 */
package com.brabeno.videoline.inter;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * @Describe H5交互类
 */
public class JavaScriptInterface {

    /**
     * 复制文本
     */
    @JavascriptInterface
    public void copyText(String text) {
        ClipboardUtils.copyText(text);
        ToastUtils.showLong("复制成功");
    }

}

package com.brabeno.videoline.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import okhttp3.HttpUrl;

/**
 * The Qiniu upload host of the app's uploads.
 */
public class QiniuUtils {

    /**
     * Uploads to Qiniu's own zone for the token, or, when the server setting the network layer reads
     * (system property videoline.server) is given, to that server's host.
     */
    public static UploadManager uploadManager() {
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        HttpUrl url = server == null ? null : HttpUrl.parse(server);
        if (url == null) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{url.host() + ":" + url.port()}))
                .useHttps(url.isHttps())
                .build());
    }
}

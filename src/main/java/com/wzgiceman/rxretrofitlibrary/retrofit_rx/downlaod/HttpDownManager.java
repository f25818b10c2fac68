/*
 * Fetches one file per startDown call through OkHttp's asynchronous queue and streams the body
 * into a temporary file beside the target, renaming it once the copy ends. Every listener callback
 * is posted to a main-looper Handler, so the listener sees them in posting order: onStart, a run
 * of updateProgress calls, then onNext and onComplete, or onError instead. When the url cannot be
 * built, onError comes alone, without onStart. One instance, one client and one handler serve all
 * downloads, and every post tolerates a null listener.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod;

import android.os.Handler;
import android.os.Looper;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP. A url without a host is taken relative to the server address of the
 * network layer. The bytes go to "savePath.tmp", which becomes savePath only when complete, so a
 * file at savePath is always a whole download. The listener hears everything on the main thread.
 */
public class HttpDownManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpDownManager INSTANCE;

    /**
     * Shared by all downloads; the 30 s read timeout limits each wait between reads, not the whole
     * transfer.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    public void startDown(final DownInfo info) {
        final HttpDownOnNextListener listener = info.getListener();
        HttpUrl base = HttpUrl.parse(HttpManager.getBaseUrl());
        HttpUrl url = info.getUrl() == null ? null
                : base != null ? base.resolve(info.getUrl()) : HttpUrl.parse(info.getUrl());
        if (url == null) {
            postError(listener, new IOException("bad url: " + info.getUrl()));
            return;
        }
        // Posted before enqueue, so onStart reaches the main queue ahead of any progress or result
        // that the background callback posts later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // These callbacks run on OkHttp's worker threads, which is why each step below
                // posts to the handler instead of calling the listener directly.
                File file = new File(info.getSavePath());
                File tmp = new File(info.getSavePath() + ".tmp");
                try {
                    // A non-2xx reply counts as a failure, e.g. a 404 becomes IOException "HTTP
                    // 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    write(response.body(), tmp, listener);
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                } catch (IOException e) {
                    // Removes the partial temporary file so a failed download leaves nothing
                    // behind.
                    tmp.delete();
                    postError(listener, e);
                    return;
                } finally {
                    // Runs on every path, including the early return in the catch block.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNext(info);
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * The caller deletes tmp and reports the error if this throws part-way.
     */
    private void write(ResponseBody body, File tmp, final HttpDownOnNextListener listener) throws IOException {
        File dir = tmp.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is ignored; if the directory is still missing, FileOutputStream
            // throws and the failure reaches onError.
            dir.mkdirs();
        }
        // OkHttp reports -1 when the length is unknown, and that value is passed on unchanged as
        // countLength.
        final long total = body.contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                // A final copy is needed for the anonymous class, and each post carries the count
                // at that moment, e.g. full 8192-byte reads of a 20000-byte body post 8192, 16384
                // and 20000.
                final long readLength = read;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.updateProgress(readLength, total);
                        }
                    }
                });
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private void postError(final HttpDownOnNextListener listener, final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }
}

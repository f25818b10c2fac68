// Stand-in for the OpenInstall SDK (com.fm.openinstall, install attribution; not served by Maven Central, and no OpenInstall server here): only the members this app calls.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/** With no attribution server, every install reads as organic: channel and data are empty. */
public final class OpenInstall {

    private OpenInstall() {
    }

    /** Answers onInstall on the main thread after the current message, as the service's reply would come. */
    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""));
            }
        });
    }
}

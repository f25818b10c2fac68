// Stand-in for the OpenInstall SDK (com.fm.openinstall, install attribution; not served by Maven Central, and no OpenInstall server here): only the members this app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}

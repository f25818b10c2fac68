/*
 * Forwards connectivity-change broadcasts to one BaseActivity, passing it the network type read at
 * the moment each broadcast arrives.
 */
package com.brabeno.videoline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.brabeno.videoline.activity.base.BaseActivity;

/**
 * 网络变化广播，转给注册它的页面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final BaseActivity listener;

    public NetBroadcastReceiver(BaseActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored, so only CONNECTIVITY_ACTION
        // reaches onNetChange.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.onNetChange(NetworkUtils.getNetworkType());
        }
    }
}

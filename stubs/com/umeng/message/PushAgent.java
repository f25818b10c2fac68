// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, native code and Umeng push servers; no push server here): only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Push service with no push server: alias calls answer false with a message saying so. */
public class PushAgent {

    private static final String NO_SERVER = "no push server: alias not registered (stand-in)";
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Nothing to start without a push server. */
    public void onAppStart() {
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    /** Answers later, on the main thread, in the order the calls were made. */
    private void answer(final UTrack.ICallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, NO_SERVER);
            }
        });
    }
}

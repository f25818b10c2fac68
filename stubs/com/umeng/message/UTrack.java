// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, native code and Umeng push servers; no push server here): only the members this app calls.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

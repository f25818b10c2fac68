// Stand-in for org.android.agoo.common.CallBack of the Umeng push SDK (native code and push servers; not usable here): only the members this app calls. The app uses it as its own general callback.
package org.android.agoo.common;

public interface CallBack {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}

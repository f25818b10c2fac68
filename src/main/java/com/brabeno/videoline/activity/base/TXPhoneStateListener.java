/*
 * Watches the device call state and mirrors it into the static MyApplication.isPhone flag: true
 * while ringing or off-hook, false when idle. Listening begins in the constructor and stops only
 * through stopListen. Each of the three handled states is also passed to an optional callback set
 * with setOnPhoneStateListener.
 */
package com.brabeno.videoline.activity.base;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brabeno.videoline.MyApplication;

/*********************
 * 设置电话 监听器
 * 主要对接来电
 */
public class TXPhoneStateListener extends PhoneStateListener {
    /**
     * Holds the application context, so the registration does not keep the Activity that created
     * it alive.
     */
    private Context mContext;
    private OnPhoneStateListener mPhoneStateListener;

    public TXPhoneStateListener(Context context) {
        //获取全局的context对象
        mContext = context.getApplicationContext();
        startListen();
    }

    /**
     * 开启监听
     *
     */
    public void startListen() {
        // Registers this object for call-state changes, after which the system delivers each
        // change to onCallStateChanged.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 关闭监听
     *
     */
    public void stopListen() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE removes every subscription of this object; isPhone keeps its last value
        // afterwards.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        // Any other state value is ignored, leaving isPhone and the callback untouched.
        switch (state) {
            //正常状态
            case TelephonyManager.CALL_STATE_IDLE:
                MyApplication.isPhone=false;
                if (null != mPhoneStateListener) {
                    mPhoneStateListener.onPhoneState(TelephonyManager.CALL_STATE_IDLE);
                }
                break;
            //来电
            case TelephonyManager.CALL_STATE_RINGING:
                MyApplication.isPhone=true;
                if (null != mPhoneStateListener) {
                    mPhoneStateListener.onPhoneState(TelephonyManager.CALL_STATE_RINGING);
                }
                break;
            //通话状态，主要针对拨出电话，例如 来电立马接通
            case TelephonyManager.CALL_STATE_OFFHOOK:
                MyApplication.isPhone=true;
                if (null != mPhoneStateListener) {
                    mPhoneStateListener.onPhoneState(TelephonyManager.CALL_STATE_OFFHOOK);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置电话监听 接口
     *
     */
    public void setOnPhoneStateListener(OnPhoneStateListener l) {
        // Holds a single callback that a new one replaces. Passing null stops the notifications,
        // while isPhone keeps updating.
        mPhoneStateListener = l;
    }

    public interface OnPhoneStateListener {
        public void onPhoneState(int state);
    }
}

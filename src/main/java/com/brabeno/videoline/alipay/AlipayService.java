package com.brabeno.videoline.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

/**
 * Hands an Alipay order string (the server's alipay_pay_info) to the Alipay SDK and shows its
 * answer. Only resultStatus "9000" means paid; the coins themselves are credited by the server.
 */
public class AlipayService {

    private static final String PAY_OK = "9000";
    private static final String PAY_CANCEL = "6001";

    private Activity mActivity;

    public AlipayService(Activity activity) {
        this.mActivity = activity;
    }

    public void payV2(final String orderInfo) {
        // PayTask blocks until the user leaves the Alipay screen, so it must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result == null ? null : result.get("resultStatus");
                        if (PAY_OK.equals(status)) {
                            ToastUtils.showShort("支付成功");
                        } else if (PAY_CANCEL.equals(status)) {
                            ToastUtils.showShort("取消支付");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}

/*
 * Checks the typed number with StringUtils.isMobile before either action. A valid number either
 * starts a verification-code request or is returned to the caller. The code request runs through
 * an anonymous VListener that shows a loading dialog and toasts on success or failure.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.VerifCodeRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * Enters the phone number for the real-name auth and hands it back: result code RESULT_PHONE with
 * extra USER_PHONE. tv_send_code sends a code to the number (login_api/code).
 */
public class EditAuthPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_auth_phone;
    }

    @Override
    public void onClick(View v) {
        // The check runs on every click, so an invalid number blocks both sending a code and
        // submitting.
        String phone = et_phone.getText().toString().trim();
        if (!StringUtils.isMobile(phone)) {
            showToast(getString(R.string.edit_auth_tips_input_mobile));
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_code:
                sendCode(phone);
                break;
            case R.id.btn_submit:
                // Submitting returns only the trimmed number; no code entry is read on this
                // screen.
                Intent intent = new Intent();
                intent.putExtra(RealNameAuthActivity.USER_PHONE, phone);
                setResult(RealNameAuthActivity.RESULT_PHONE, intent);
                finish();
                break;
        }
    }

    private void sendCode(String phone) {
        VerifCodeRequest request = new VerifCodeRequest();
        request.setMobile(phone);
        request.setMethod("SendCode");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("正在发送...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                // Success only toasts; the response body is not read.
                ToastUtils.showShort("验证码已发送,请注意查收");
            }

            @Override
            public void onError(ApiException e, String method) {
                // A failure shows the server's display message, and the user can tap send again.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }
}

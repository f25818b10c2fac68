/*
 * On btn_submit, reads the trimmed name from et_input. An empty name is rejected with a toast;
 * otherwise the name is returned to the caller and the screen closes.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

/**
 * Edits a name and hands it back to the caller: result code RESULT_NICKNAME_CODE with extra
 * USER_NICKNAME (RealNameAuthActivity, EditActivity).
 */
public class EditAuthRealUserActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_auth_real_user;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String name = et_input.getText().toString().trim();
            // Trimming first makes whitespace-only input count as empty, so three spaces are
            // refused.
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.nickname_not_emtpy));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(RealNameAuthActivity.USER_NICKNAME, name);
            // Callers match this result code, not RESULT_OK.
            setResult(RealNameAuthActivity.RESULT_NICKNAME_CODE, intent);
            finish();
        }
    }
}

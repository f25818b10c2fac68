/*
 * Shows a live character count of et_input. On btn_submit it returns the trimmed text to the
 * caller and closes.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

/**
 * Edits the self introduction (signature) and hands it back: result code RESULT_SELF_LABEL with
 * extra USER_LABEL. tip_num_tv counts the characters against MAX_LENGTH.
 */
public class EditAuthIntroduceActivity extends BaseActivity {

    /**
     * Denominator of the counter label; for example, 12 characters display as 12/30.
     */
    private static final int MAX_LENGTH = 30;

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tip_num_tv)
    TextView tip_num_tv;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_auth_introduce;
    }

    @Override
    public void initView() {
        tip_num_tv.setText("0/" + MAX_LENGTH);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while the returned text is trimmed, so the
                // count can exceed the returned length.
                tip_num_tv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            Intent intent = new Intent();
            // Empty text is returned as well, as an empty string.
            intent.putExtra(RealNameAuthActivity.USER_LABEL, et_input.getText().toString().trim());
            setResult(RealNameAuthActivity.RESULT_SELF_LABEL, intent);
            finish();
        }
    }
}

/*
 * Fills a profile form from the stored nickname and avatar, lets the user replace the avatar from
 * the gallery and pick a birthday and sex, then sends everything in one request through its own P
 * presenter. The server's answer replaces the stored user data and is passed to
 * LoginUtils.uploadProfile before the main screen opens and this one finishes. Only the nickname
 * is required; avatar and birthday stay null unless chosen.
 */
package com.brabeno.videoline.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.PerfectInfoRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LoginUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 完善资料 after registration: avatar, nickname, sex and birthday are saved through
 * login_api/perfect_reg_info, whose answer is the stored login, then the main screen opens.
 */
public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.nickname_et)
    EditText nickname;
    @BindView(R.id.cb_man)
    RadioButton mRbMale;
    @BindView(R.id.cb_female)
    RadioButton mRbFemale;
    @BindView(R.id.birth_tv)
    TextView birth_tv;

    /**
     * Compressed path of the picked picture; null until one comes back, in which case no file is
     * sent.
     */
    private String avatarPath;
    /**
     * Set only by the date picker, so it is null when no date was chosen.
     */
    private String birthday;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initView() {
        // Prefills from stored data; without it the form starts empty.
        LoginResponse userData = ConfigUtils.getUserData();
        if (userData != null) {
            nickname.setText(userData.getNick());
            GlideImageLoader.ImageLoader(this, userData.getAvatar(), avatarIv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                // One square, cropped, compressed picture; the result comes back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.birth_rl:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1: 5 January 2000 arrives as
                        // month 0 and becomes "2000-1-5", without zero padding.
                        birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
                        birth_tv.setText(birthday);
                    }
                }, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the gallery request with data; the first item's compressed path becomes the
        // avatar.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                avatarPath = selectList.get(0).getCompressPath();
                GlideImageLoader.ImageLoader(this, new File(avatarPath), avatarIv);
            }
        }
    }

    private void submit() {
        final String name = nickname.getText().toString().trim();
        // Trimmed, so a nickname of only spaces is refused.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.nickname_not_emtpy));
            return;
        }
        PerfectInfoRequest request = new PerfectInfoRequest();
        request.setUser_nickname(name);
        // Male checked sends 1; anything else, including neither checked, sends 2.
        request.setSex(mRbMale.isChecked() ? 1 : 2);
        request.setBirthday(birthday);
        if (avatarPath != null) {
            request.setAvatarFile(new File(avatarPath));
        }
        // A separate presenter with its own listener handles this one request; its loading dialog
        // spans the upload.
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog(getString(R.string.loading_upload_info));
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                LoginResponse userData = (LoginResponse) data;
                // Stores the returned user before leaving, so MainActivity's login check finds it.
                ConfigUtils.setUserData(getContext(), userData);
                LoginUtils.uploadProfile(userData);
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(ApiException e, String method) {
                // Only a toast; the form stays filled for another try.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }
}

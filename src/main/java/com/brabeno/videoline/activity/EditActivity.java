/*
 * nickname, sign and birthday hold the working copy of the profile. initView seeds the nickname,
 * avatar and sex from the stored login data, and initData then overwrites the three text fields
 * from the server. Each edit updates one field and calls uploadUserInfo, which sends all of them
 * plus the stored sex. An edit is a name or signature returned from a child screen, a date from
 * the picker, or a cropped gallery image. On success the stored user is updated and saved, pushed
 * through LoginUtils.uploadProfile and announced on EventBus, and then the screen refreshes.
 */
package com.brabeno.videoline.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.EditUserInfoRequest;
import com.brabeno.videoline.bean.request.UploadEditUserInfoRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.UploadUserInfoResponse;
import com.brabeno.videoline.event.UpdateUserInfoEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LoginUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑资料: each change (avatar, nickname, signature, birthday) is saved at once through
 * user_api/update_user_info, then stored locally, pushed to the IM profile and announced with
 * UpdateUserInfoEvent.
 */
public class EditActivity extends BaseActivity {

    /**
     * Request codes for the two child editors. onActivityResult accepts a reply only when the
     * request code and the child's result code both match.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_SIGN = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.birth_tv)
    TextView birth_tv;

    /**
     * Every upload sends all three fields, not just the one that changed.
     */
    private String nickname;
    private String sign;
    private String birthday;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        title.setText("编辑资料");
        LoginResponse userData = ConfigUtils.getUserData();
        // Without stored login data the header stays empty, and uploadUserInfo also returns
        // without sending.
        if (userData == null) {
            return;
        }
        nickname = userData.getNick();
        GlideImageLoader.ImageLoader(this, userData.getAvatar(), headImg);
        nameTv.setText(nickname);
        // Sex 1 shows as 男; any other value shows 女.
        sexTv.setText(userData.getSex() == 1 ? "男" : "女");
    }

    /**
     * Fills the fields with the saved ones (user_api/edit_user_info).
     */
    @Override
    public void initData() {
        EditUserInfoRequest request = new EditUserInfoRequest();
        request.setMethod("EditUserInfo");
        // The anonymous VListener has empty progress callbacks, so this load runs without a
        // loading dialog.
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                UploadUserInfoResponse info = (UploadUserInfoResponse) data;
                // The server values replace the nickname that initView took from the local login
                // data.
                nickname = info.getUser_nickname();
                sign = info.getSign();
                birthday = info.getBirthday();
                showFields();
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.head_rl:
                // Opens the gallery for one image, cropped square and compressed. The result comes
                // back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.nick_rl:
                // The nickname editor replies with RESULT_NICKNAME_CODE, which is checked together
                // with REQUEST_NICKNAME below.
                startActivityForResult(new Intent(this, EditAuthRealUserActivity.class), REQUEST_NICKNAME);
                break;
            case R.id.sign_rl:
                startActivityForResult(new Intent(this, EditAuthIntroduceActivity.class), REQUEST_SIGN);
                break;
            case R.id.birth_rl:
                // The picker opens at today's month and day, 18 years back.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so 1 is added. Year Y, month index 2, day
                        // 7 becomes Y-3-7, with no zero padding.
                        birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
                        uploadUserInfo(null);
                    }
                }, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without a data intent changes nothing and uploads nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_NICKNAME && resultCode == RealNameAuthActivity.RESULT_NICKNAME_CODE) {
            nickname = data.getStringExtra(RealNameAuthActivity.USER_NICKNAME);
            uploadUserInfo(null);
        } else if (requestCode == REQUEST_SIGN && resultCode == RealNameAuthActivity.RESULT_SELF_LABEL) {
            sign = data.getStringExtra(RealNameAuthActivity.USER_LABEL);
            uploadUserInfo(null);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first picked image is used, by its compressed path; the picker was capped
            // at one image with compression on.
            if (selectList.size() > 0) {
                uploadUserInfo(new File(selectList.get(0).getCompressPath()));
            }
        }
    }

    /**
     * Shows the nickname, signature and birthday held (birth_tv stays empty without one).
     */
    private void showFields() {
        nameTv.setText(nickname);
        signTv.setText(sign);
        birth_tv.setText(birthday);
    }

    /**
     * Sends the current fields, and the new avatar when one was picked.
     */
    private void uploadUserInfo(File avatar) {
        // Declared final so the callback below can update and save this same object.
        final LoginResponse userData = ConfigUtils.getUserData();
        if (userData == null) {
            return;
        }
        UploadEditUserInfoRequest request = new UploadEditUserInfoRequest();
        request.setUser_nickname(nickname);
        // Sex is not edited here. The stored value is resent with each update.
        request.setSex(userData.getSex());
        request.setSign(sign);
        request.setBirthday(birthday);
        // The avatar is null on the nickname, signature and birthday paths, so only the text
        // fields change there.
        request.setHeadImgFile(avatar);
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                // Unlike the initial load, uploads show a loading dialog.
                showLoadingDialog(getString(R.string.loading_upload_info));
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                UploadUserInfoResponse response = (UploadUserInfoResponse) data;
                // The stored avatar changes only when the server returns a non-empty one, so a
                // text-only update keeps the old avatar.
                if (!StringUtils.isNull(response.getAvatar())) {
                    userData.setAvatar(response.getAvatar());
                }
                // The local nickname is the one that was sent, not a value read back from the
                // response.
                userData.setNick(nickname);
                // The signature is the server's (user_sign is the IM login signature, not this text).
                sign = response.getSign();
                // Saves the updated user locally, then passes the same object to
                // LoginUtils.uploadProfile and posts the event.
                ConfigUtils.setUserData(getContext(), userData);
                LoginUtils.uploadProfile(userData);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                // Reloads the header from the stored avatar, which is the new one only if the
                // server returned it.
                GlideImageLoader.ImageLoader(getContext(), userData.getAvatar(), headImg);
                showFields();
                showToast("修改成功");
            }

            @Override
            public void onError(ApiException e, String method) {
                // On failure nothing is saved locally. The edited field keeps its new value,
                // though, and goes out again with the next upload.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }
}

/*
 * Sends the post-signup profile form as a multipart call. Fastjson turns nickname, sex and
 * birthday into JSON, which is AES-encrypted into one text part; the picked avatar file, if any,
 * goes as its own part. getObservable builds both parts when it runs, so every setter must come
 * before it.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AESUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 完善注册资料 (login_api/perfect_reg_info): the fields go AES-encrypted in the "body" part, the
 * avatar, when one was picked, as the "avatar" part.
 */
public class PerfectInfoRequest extends BaseApi {

    /**
     * serialize=false keeps the File out of the JSON that toJSONString builds, because the file
     * travels as its own part.
     */
    @JSONField(serialize = false)
    private File avatarFile;
    private String user_nickname;
    private int sex;
    /**
     * Free text; its format is not checked here.
     */
    private String birthday;

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService service = retrofit.create(HttpService.class);
        // Stays null when no avatar file was set, and in that case null is what perfectInfo
        // receives.
        MultipartBody.Part avatar = null;
        if (avatarFile != null) {
            // The part is named "avatar", uses the file's own name and is labelled image/jpeg.
            avatar = MultipartBody.Part.createFormData("avatar", avatarFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), avatarFile));
        }
        // toJSONString(this) reads the field values as they are now, and AESUtils.encrypt turns
        // that JSON into the text of the body part.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), AESUtils.encrypt(JSONObject.toJSONString(this)));
        return service.perfectInfo(body, avatar);
    }
}

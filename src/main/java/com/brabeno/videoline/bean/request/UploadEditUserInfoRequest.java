/*
 * Sends a profile edit as a multipart upload. fastjson serializes birthday, sex, user_nickname and
 * sign to JSON, AESUtils encrypts it, and the result goes in a text/plain body. The optional
 * gallery images and avatar file are attached as image/jpeg parts. Files are kept out of the JSON,
 * so they reach uploadUserInfo only as parts.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AESUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

public class UploadEditUserInfoRequest extends BaseApi {

    /**
     * Both file fields use serialize = false, so only the text profile fields enter the encrypted
     * JSON.
     */
    @JSONField(serialize = false)
    private File headImgFile;
    @JSONField(serialize = false)
    private List<File> imgs;
    private String birthday;
    private int sex;
    private String user_nickname;

    public File getHeadImgFile() {
        return headImgFile;
    }

    public void setHeadImgFile(File headImgFile) {
        this.headImgFile = headImgFile;
    }

    /**
     * May return null when never set; getObservable checks for null before looping.
     */
    public List<File> getImgs() {
        return imgs;
    }

    public void setImgs(List<File> imgs) {
        this.imgs = imgs;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_nickname() {
        return this.user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    private String sign;

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        HttpService paymentService = retrofit.create(HttpService.class);
        List<MultipartBody.Part> fileList = new ArrayList<>();

        // Gallery images come first, named img0, img1 and so on; a null or empty list adds no
        // parts.
        if (getImgs() != null) {
            for (int i = 0; i < getImgs().size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), getImgs().get(i));
                fileList.add(MultipartBody.Part.createFormData("img" + i, getImgs().get(i).getName(), requestBody));
            }
        }
        // The avatar part is appended after the gallery, so two images plus an avatar give img0,
        // img1, avatar in that order.
        if (getHeadImgFile() != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), getHeadImgFile());
            fileList.add(MultipartBody.Part.createFormData("avatar", getHeadImgFile().getName(), requestBody));
        }


        // fastjson's default settings leave out null strings, but sex is an int and is always
        // written, as 0 if never set.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), AESUtils.encrypt(JSONObject.toJSONString(this)));

        return paymentService.uploadUserInfo(body, fileList);
    }
}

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
 * Uploads a new background image for the own profile (user_api/save_img). The file goes as the
 * multipart part "img"; the other fields as the AES-encrypted JSON part "body", like the other
 * uploads.
 */
public class UploadMineBgRequest extends BaseApi {

    @JSONField(serialize = false)
    private File imgFile;

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService paymentService = retrofit.create(HttpService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), getImgFile());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", getImgFile().getName(), requestBody);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), AESUtils.encrypt(JSONObject.toJSONString(this)));
        return paymentService.uploadMineBg(body, filePart);
    }
}

/*
 * Builds a multipart report upload. fastjson serializes the text fields (toUid, type, content) to
 * JSON, AESUtils encrypts the result, and it is sent as a text/plain body. Each file in fileList
 * becomes its own image/jpeg part, and both go together to HttpService.report.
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

public class ReportRequest extends BaseApi {

    private String toUid;
    private int type;
    private String content;

    /**
     * serialize = false keeps the files out of the encrypted JSON, so they travel only as
     * multipart parts.
     */
    @JSONField(serialize = false)
    private List<File> fileList;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * When unset, returns a new empty list, so getObservable adds no image parts; items added to
     * that returned list are not stored.
     */
    public List<File> getFileList() {
        if (fileList == null) {
            return new ArrayList<>();
        }
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {


        HttpService paymentService = retrofit.create(HttpService.class);
        List<MultipartBody.Part> fileList = new ArrayList<>();
        // Parts are named by index, e.g. two files give img0 and img1, each keeping its own file
        // name, and every file is declared image/jpeg.
        for (int i = 0; i < getFileList().size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), getFileList().get(i));
            fileList.add(MultipartBody.Part.createFormData("img" + i, getFileList().get(i).getName(), requestBody));
        }

        // The JSON holds only the non-file fields; its encrypted string is the single text part
        // passed alongside the image parts.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), AESUtils.encrypt(JSONObject.toJSONString(this)));

        return paymentService.report(body, fileList);
    }

}

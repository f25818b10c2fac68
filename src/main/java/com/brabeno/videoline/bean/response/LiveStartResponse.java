/*
 * Wraps the live-start reply's data object as a LiveStartInfo; in the sample that object carries
 * the stream name, pull and push addresses and the room lid.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.LiveStartInfo;

public class LiveStartResponse {


    /**
     * code : 1
     * data : {"stream":"1534493385627r5fsu","pull":"rtmp://pull.example/live/1534493385627r5fsu","push":"rtmp://push.example/live/1534493385627r5fsu?sign=SIGN_PLACEHOLDER&t=5b78b1fb","lid":"19"}
     * msg : 直播间创建成功
     */


    private LiveStartInfo data;

    public LiveStartInfo getData() {
        return data;
    }

    public void setData(LiveStartInfo data) {
        this.data = data;
    }

}

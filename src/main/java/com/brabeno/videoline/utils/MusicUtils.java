/*
 * Previews remote music through the shared BGM player singleton and downloads music files into a
 * local folder, one file per music id. startMusicStream and release share LASTURL to decide
 * whether a call starts a new stream or stops the current one. A download, or an already cached
 * file, is announced by posting a RefreshMessageEvent with the local path, id, name and cover, so
 * subscribers handle both cases the same way.
 */
package com.brabeno.videoline.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.audio.TXCUGCBGMPlayer;
import com.tencent.liteav.audio.e;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.event.RefreshMessageEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownState;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import java.io.File;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.EventBus;

public class MusicUtils {

    private static MediaPlayer MPLAYER;
    /**
     * URL most recently started. A repeat call with the same URL only stops playback and leaves
     * this unchanged, so that URL does not play again until release runs or another URL is played.
     */
    private static String LASTURL = "";

    /**
     * 播放歌曲
     */
    public static void startMusicStream(final String url, final CallBack callBack) {
        // Only values that start with "http" are played; anything else shows a toast and reports
        // failure code "10001".
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            ToastUtils.showShort("\u97f3\u4e50\u65e0\u6cd5\u64ad\u653e");
            callBack.onFailure(10001 + "", "\u97f3\u4e50\u65e0\u6cd5\u64ad\u653e");
            return;
        }
        if (url.equals(LASTURL)) {
            TXCUGCBGMPlayer.getInstance().stopPlay();
        } else {
            LASTURL = url;
            // The current stream is stopped before the new one starts, so only one plays at a
            // time; callBack.onSuccess fires when playback starts, and progress and end events are
            // ignored.
            TXCUGCBGMPlayer.getInstance().stopPlay();
            TXCUGCBGMPlayer.getInstance().startPlay(url);
            TXCUGCBGMPlayer.getInstance().setOnPlayListener(new e() {

                @Override
                public void onPlayStart() {
                    callBack.onSuccess();
                }

                @Override
                public void onPlayProgress(long curPtsMS, long durationMS) {

                }

                @Override
                public void onPlayEnd(int status) {

                }
            });
        }
    }

    /**
     * The listener is detached so a stream started earlier cannot fire its callback after release.
     * Clearing LASTURL means the next startMusicStream call always starts playback.
     */
    public static void release() {
        TXCUGCBGMPlayer.getInstance().stopPlay();
        TXCUGCBGMPlayer.getInstance().setOnPlayListener(null);
        LASTURL = null;
    }

    public static void downloadMusic(BaseActivity activity, final MusicListInfo bean) {
        // A missing bean or empty URL is rejected with a toast, and no event is posted.
        if (bean == null || TextUtils.isEmpty(bean.getMusic_url())) {
            ToastUtils.showShort("\u6b4c\u66f2\u65e0\u6cd5\u4e0b\u8f7d,\u8bf7\u6362\u9996\u6b4c\u8bd5\u8bd5");
            return;
        }
        File file = new File(Constants.Path.MUSIC_PATH);
        if (!file.exists()) file.mkdirs();
        // The cache file is named only by the music id, with no extension, so an existing file is
        // reused whatever the current URL is.
        final File musicFile = new File(Constants.Path.MUSIC_PATH, String.valueOf(bean.getId()));
        if (musicFile.exists()) {
            RefreshMessageEvent event1 = new RefreshMessageEvent();
            event1.setMusicPath(musicFile.getPath());
            event1.setMusicId(bean.getId() + "");
            event1.setMusicName(bean.getMusic_name());
            event1.setMusicCover(bean.getCover());
            EventBus.getDefault().post(event1);
            return;
        }
        // The progress scale is 0 to 100. The dialog cannot be cancelled and is dismissed in
        // onComplete or onError.
        final MaterialDialog dialog = new MaterialDialog.Builder(activity).title("\u4e0b\u8f7d\u4e2d...")
                .contentGravity(GravityEnum.CENTER).progress(false, 100, true).show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DownInfo downInfo = new DownInfo();
        downInfo.setId(bean.getId());
        downInfo.setUrl(bean.getMusic_url());
        // The job is queued in the START state and saved straight to the cache file path.
        downInfo.setState(DownState.START);

        downInfo.setSavePath(musicFile.getAbsolutePath());
        downInfo.setListener(new HttpDownOnNextListener() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                // This event matches the one posted for a cached file.
                RefreshMessageEvent event1 = new RefreshMessageEvent();
                event1.setMusicPath(musicFile.getPath());
                event1.setMusicId(bean.getId() + "");
                event1.setMusicName(bean.getMusic_name());
                event1.setMusicCover(bean.getCover());
                EventBus.getDefault().post(event1);
                dialog.dismiss();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // For example, 512000 of 2048000 bytes gives 0.25 × 100 = 25. If countLength is 0,
                // the float result is NaN or infinity, which Java casts to 0 or Integer.MAX_VALUE.
                int percent = (int) ((float) readLength / (float) countLength * 100);
                dialog.setProgress(percent);
            }

            // A failed download closes the dialog too.
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastUtils.showShort("下载失败");
            }
        });
        // startDown runs asynchronously, so this method returns while the dialog stays open.
        HttpDownManager.getInstance().startDown(downInfo);
    }
}

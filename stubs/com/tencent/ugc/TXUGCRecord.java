// Stand-in for Tencent LiteAV UGC SDK (com.tencent.ugc.TXUGCRecord; native camera recorder, not served by Maven Central): only the members this app calls.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The short video recorder. There is no camera or microphone here: while recording, time passes
 * and is told every 100 ms (onRecordProgress, on the main thread); each pause closes a part file;
 * stopRecord writes the clip (the header box of an MP4 file, no frames) and a small PNG cover and
 * tells onRecordComplete. The background music plays nothing; setBGM answers a length made from
 * the file's size (128 kbit/s) or -1 when there is no such file.
 */
public class TXUGCRecord {

    private static final long TICK_MS = 100;
    /** An MP4 "ftyp" box: isom, minor version 0x200, brands isom and mp41. */
    private static final byte[] CLIP = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private static TXUGCRecord instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXCloudVideoView previewView;
    private String videoPath;
    private String partFolder;
    private String coverPath;
    private boolean recording;
    private long partStart;
    private int partCount;
    private int speed = TXRecordCommon.RECORD_SPEED_NORMAL;
    private boolean torch;
    private boolean front = true;
    private String bgmPath;
    private float bgmVolume = 1f;
    private float micVolume = 1f;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (listener != null) {
                listener.onRecordProgress(partsManager.getDuration() + SystemClock.uptimeMillis() - partStart);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Only keeps the view and the facing; the real SDK opens the camera and draws its live preview
     * into this view.
     */
    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.previewView = view;
        this.front = config.isFront;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    /** Starts the first part; later parts come with resumeRecord. */
    public int startRecord(String videoPath, String partFolder, String coverPath) {
        if (recording || previewView == null) {
            return -1;
        }
        this.videoPath = videoPath;
        this.partFolder = partFolder;
        this.coverPath = coverPath;
        startPart();
        return TXRecordCommon.START_RECORD_OK;
    }

    public int resumeRecord() {
        if (recording || videoPath == null || previewView == null) {
            return -1;
        }
        startPart();
        return TXRecordCommon.START_RECORD_OK;
    }

    public int pauseRecord() {
        if (!recording) {
            return -1;
        }
        endPart();
        return 0;
    }

    public int stopRecord() {
        if (recording) {
            endPart();
        }
        if (videoPath == null) {
            return -1;
        }
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        try {
            if (partsManager.getDuration() <= 0) {
                throw new IOException("no part recorded");
            }
            writeClip(new File(videoPath));
            writeCover(new File(coverPath));
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "record ok";
            result.videoPath = videoPath;
            result.coverPath = coverPath;
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        videoPath = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    /**
     * Stored but never read, so recorded time always runs at normal speed; the real recorder
     * records at the chosen speed.
     */
    public void setRecordSpeed(int speed) {
        this.speed = speed;
    }

    public boolean toggleTorch(boolean enable) {
        torch = enable && !front;
        return torch == enable;
    }

    public void switchCamera(boolean isFront) {
        front = isFront;
        if (front) {
            torch = false;
        }
    }

    /**
     * Empty body, unlike the real SDK, which applies these beauty, whitening and ruddy levels to
     * the preview and the recording.
     */
    public void setBeautyDepth(int style, int beautyLevel, int whitenessLevel, int ruddyLevel) {
    }

    public int setBGM(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            bgmPath = null;
            return -1;
        }
        bgmPath = path;
        return (int) (file.length() * 1000 / 16000);
    }

    public boolean playBGMFromTime(int startTime, int endTime) {
        return bgmPath != null && startTime >= 0 && startTime <= endTime;
    }

    public boolean stopBGM() {
        return bgmPath != null;
    }

    public boolean pauseBGM() {
        return bgmPath != null;
    }

    public boolean resumeBGM() {
        return bgmPath != null;
    }

    /**
     * Stored but never read, and always answers true; in the real SDK this sets how loud the music
     * is in the recording.
     */
    public boolean setBGMVolume(float volume) {
        bgmVolume = volume;
        return true;
    }

    /**
     * Stored but never read, and always answers true; in the real SDK this sets the microphone's
     * level in the recording.
     */
    public boolean setMicVolume(float volume) {
        micVolume = volume;
        return true;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void release() {
        recording = false;
        handler.removeCallbacks(ticker);
        previewView = null;
        listener = null;
        bgmPath = null;
        synchronized (TXUGCRecord.class) {
            instance = null;
        }
    }

    private void startPart() {
        recording = true;
        partStart = SystemClock.uptimeMillis();
        handler.postDelayed(ticker, TICK_MS);
    }

    private void endPart() {
        recording = false;
        handler.removeCallbacks(ticker);
        int duration = (int) (SystemClock.uptimeMillis() - partStart);
        File part = new File(partFolder, "part_" + (++partCount) + ".mp4");
        try {
            writeClip(part);
        } catch (IOException ignored) {
            // the part's length still counts; its file is only a stand-in
        }
        partsManager.addPart(part.getPath(), duration);
    }

    private static void writeClip(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(CLIP);
        } finally {
            out.close();
        }
    }

    private static void writeCover(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}

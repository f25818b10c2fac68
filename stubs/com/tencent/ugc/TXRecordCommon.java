// Stand-in for Tencent LiteAV UGC SDK (com.tencent.ugc.TXRecordCommon; native camera recorder, not served by Maven Central): only the members this app calls.
package com.tencent.ugc;

/** Constants, settings and callbacks of the short video recorder. */
public class TXRecordCommon {

    public static final int START_RECORD_OK = 0;

    public static final int RECORD_RESULT_OK = 0;

    public static final int RECORD_SPEED_SLOWEST = 0;
    public static final int RECORD_SPEED_SLOW = 1;
    public static final int RECORD_SPEED_NORMAL = 2;
    public static final int RECORD_SPEED_FAST = 3;
    public static final int RECORD_SPEED_FASTEST = 4;

    /** Camera preview settings; durations in ms. */
    public static class TXUGCSimpleConfig {
        public boolean isFront = true;
        public int minDuration;
        public int maxDuration;
    }

    /** What came out of a recording; retCode below 0 is a failure told by descMsg. */
    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    /** Told on the main thread. */
    public interface ITXVideoRecordListener {
        /** Length recorded so far, all parts together. */
        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}

// Stand-in for Tencent LiteAV UGC SDK (com.tencent.liteav.audio.e, the obfuscated play listener of TXCUGCBGMPlayer; native, not served by Maven Central): only the members this app calls.
package com.tencent.liteav.audio;

/** What the background music player tells about the track it plays. */
public interface e {

    void onPlayStart();

    void onPlayProgress(long curPtsMS, long durationMS);

    void onPlayEnd(int status);
}

// Stand-in for Tencent LiteAV UGC SDK (com.tencent.ugc.TXVideoEditConstants; native video editor, not served by Maven Central): only the members this app calls.
package com.tencent.ugc;

import android.widget.FrameLayout;

/** Settings of the video editor. */
public class TXVideoEditConstants {

    /** Where the editor shows its preview. */
    public static class TXPreviewParam {
        public FrameLayout videoView;
    }
}

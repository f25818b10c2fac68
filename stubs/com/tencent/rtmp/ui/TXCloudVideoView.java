// Stand-in for Tencent LiteAV UGC SDK (com.tencent.rtmp.ui.TXCloudVideoView; native, not served by Maven Central): only the members this app calls.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The camera preview surface; with no camera here it stays an empty frame. */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

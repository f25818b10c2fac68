// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): the notice strip above the
// messages.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final TextView contentExtra;

    public NoticeLayout(Context context) {
        super(context);
        contentExtra = new TextView(context);
        contentExtra.setPadding(24, 12, 24, 12);
        addView(contentExtra);
    }

    public TextView getContentExtra() {
        return contentExtra;
    }
}

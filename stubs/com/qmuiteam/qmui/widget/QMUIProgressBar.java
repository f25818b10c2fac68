// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui, support-library era, not served by Maven Central): only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The app only binds this view from a layout; it calls no member of it. */
public class QMUIProgressBar extends View {

    public QMUIProgressBar(Context context) {
        super(context);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui, support-library era, not served by Maven Central): only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A flat progress bar: the part progress / maxValue of its width is filled. */
public class QMUIProgressBar extends View {

    private final Paint backPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private int maxValue = 100;
    private int progress;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#66000000"));
        progressPaint.setColor(Color.parseColor("#FF3A5C"));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxValue, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backPaint);
        canvas.drawRect(0, 0, getWidth() * (float) progress / maxValue, getHeight(), progressPaint);
    }
}

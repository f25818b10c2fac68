/*
 * Draws the record button on a canvas, with the recording flag choosing the inner shape.
 * startRecord and pauseRecord flip the flag and invalidate the view so onDraw repaints it.
 */
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button: a white ring around a red disc while idle, a red rounded square while
 * recording.
 */
public class ComposeRecordBtn extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean recording;

    public ComposeRecordBtn(Context context) {
        this(context, null);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setColor(Color.parseColor("#FF3A5C"));
    }

    public void startRecord() {
        recording = true;
        invalidate();
    }

    public void pauseRecord() {
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Sizes come from the smaller half-side so the shape fits a view that is not square; for a
        // 200 by 160 view, radius is 80 and stroke is 10.
        float radius = Math.min(cx, cy);
        float stroke = radius / 8;
        ringPaint.setStrokeWidth(stroke);
        // The ring is centred half a stroke inside the radius so that its outer edge touches the
        // view bounds.
        canvas.drawCircle(cx, cy, radius - stroke / 2, ringPaint);
        if (recording) {
            // The square's half-side is radius/2.5, which is 32 for a radius of 80, and its corner
            // radius is a quarter of that.
            float half = radius / 2.5f;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(rect, half / 4, half / 4, innerPaint);
        } else {
            canvas.drawCircle(cx, cy, radius - stroke * 2, innerPaint);
        }
    }
}

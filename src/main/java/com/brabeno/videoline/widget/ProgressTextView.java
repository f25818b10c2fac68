/*
 * Stores a clamped percentage and a label, then draws the label in white 12sp text, centered
 * horizontally at that fraction of the padded width.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A label that follows a seek bar: setProgress(progress, text) draws text above the point at
 * progress percent of the width.
 */
public class ProgressTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String text = "";

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress, String text) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0; a null text draws
        // nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one line of text plus the vertical padding; the width takes whatever the
        // parent offers.
        int height = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.measureText(text) / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + width * progress / 100f;
        // Keeps the whole label inside the padding. Example: with width 300, no padding and a 40
        // px label, progress 100 gives x 300, which is clamped to 280.
        x = Math.max(getPaddingLeft() + half, Math.min(getWidth() - getPaddingRight() - half, x));
        // ascent is negative, so subtracting it puts the top of the text at the top padding.
        canvas.drawText(text, x, getPaddingTop() - paint.ascent(), paint);
    }
}

/*
 * Draws one horizontal line whose length and opacity follow mFraction. A repeating 600 ms
 * ValueAnimator moves mFraction from 0 to 1, and each update stores the value and invalidates so
 * onDraw repaints. The view starts hidden, and loading() shows it.
 */
package com.brabeno.videoline.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin loading line at the foot of a video: while loading, a white line grows from the middle
 * to both sides and fades, again and again. stop() ends it and hides the view.
 */
public class LoadingView extends View {
    private Paint mPaint;
    private ValueAnimator mAnimator;
    private float mFraction;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void loading() {
        setVisibility(VISIBLE);
        // A running animator is kept, so repeated loading() calls neither restart the sweep nor
        // stack animators.
        if (mAnimator != null && mAnimator.isRunning()) return;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled but not cleared, so a later loading() sees it is not running and builds a
        // fresh one.
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        // Example: width 400 and fraction 0.5 give a line from 100 to 300 at alpha 127; the stroke
        // equals the view height, so the line fills the view top to bottom.
        float half = getWidth() / 2f * mFraction;
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        mPaint.setStrokeWidth(getHeight());
        canvas.drawLine(center - half, getHeight() / 2f, center + half, getHeight() / 2f, mPaint);
    }
}

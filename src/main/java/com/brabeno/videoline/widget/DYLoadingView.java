/*
 * One ValueAnimator, built on the first start and reused, moves fraction from 0 to 1 and back
 * every 600 ms without end. Each update triggers a redraw, and onDraw places two dots at mirrored
 * positions across the width. stop and detaching from the window both cancel it.
 */
package com.brabeno.videoline.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：两个圆点左右交替移动，start 开始并显示，stop 停止并隐藏
 */
public class DYLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(VISIBLE);
        // Built lazily once. The running check keeps a repeated start from restarting it
        // mid-cycle.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, and the dot centres travel between r and width
        // minus r, so both dots stay inside the view. For width 100 and height 40 this gives r 10
        // and span 80.
        float r = getHeight() / 4f;
        float cy = getHeight() / 2f;
        float span = getWidth() - 2 * r;
        paint.setColor(0xFFFF3A5C);
        // With those numbers, fraction 0.25 puts the first dot's centre at 30 and the second's at
        // 70.
        canvas.drawCircle(r + span * fraction, cy, r, paint);
        paint.setColor(0xFF2BD9D9);
        canvas.drawCircle(r + span * (1 - fraction), cy, r, paint);
    }
}

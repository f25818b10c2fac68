/*
 * A Handler drives the countdown. start resets mLeftMillis to the full time, redraws and books
 * mTick, which subtracts 1000 ms per run and rebooks itself until nothing is left. update keeps
 * the text and listener in step with mLeftMillis, and onDraw turns the same ratio into the ring's
 * sweep. Call setTimeMillis, and optionally setModelString and the listener, before start.
 * Detaching from the window cancels any pending tick.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.Locale;

/**
 * Countdown ring: shows the seconds left inside a ring that shrinks once a second. The text is
 * the model string formatted with the seconds left ("%S 秒" shows "120 秒").
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface OnCountdownProgressListener {
        /**
         * Called at start and on every tick: what is the seconds left, total the seconds in all,
         * progress the part left in percent.
         */
        void onProgress(double what, double total, int progress);
    }

    private long mTimeMillis;
    private long mLeftMillis;
    private String mModelString = "%S";
    private OnCountdownProgressListener mListener;
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Handler mHandler = new Handler();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Clamping at zero keeps a time that is not a whole number of seconds from going
            // negative: 2500 ms ticks to 1500, 500, then 0.
            mLeftMillis = Math.max(0, mLeftMillis - 1000);
            update();
            // No tick is booked after the one that reaches zero, so the final update shows 0.
            if (mLeftMillis > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float width = 3 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(width);
        mBackPaint.setColor(Color.GRAY);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(width);
        mRingPaint.setColor(0xFFFF3A3F);
    }

    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
        mLeftMillis = timeMillis;
    }

    public void setModelString(String modelString) {
        mModelString = modelString;
    }

    public void setCountdownProgressListener(OnCountdownProgressListener listener) {
        mListener = listener;
    }

    /**
     * Starts the countdown from the full time again.
     */
    public void start() {
        // Removing a pending tick first keeps a restart from running two tick chains at once.
        mHandler.removeCallbacks(mTick);
        mLeftMillis = mTimeMillis;
        update();
        if (mLeftMillis > 0) {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    private void update() {
        // Whole seconds, rounded down: 1500 ms shows 1.
        long left = mLeftMillis / 1000;
        setText(String.format(Locale.CHINA, mModelString, left));
        invalidate();
        if (mListener != null) {
            // Percent left, rounded down: 45 s of 120 s gives 37. A zero total gives 0 instead of
            // dividing by zero.
            int progress = mTimeMillis > 0 ? (int) (mLeftMillis * 100 / mTimeMillis) : 0;
            mListener.onProgress(left, mTimeMillis / 1000, progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke width keeps the ring's outer edge inside the view.
        float half = mRingPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(mRect, mBackPaint);
        // The arc sweeps clockwise from twelve o'clock in proportion to the time left: 30 s of 120
        // s is 90 degrees.
        float sweep = mTimeMillis > 0 ? 360f * mLeftMillis / mTimeMillis : 0;
        canvas.drawArc(mRect, -90, sweep, false, mRingPaint);
        // super draws the text after the ring, so the text sits on top.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}

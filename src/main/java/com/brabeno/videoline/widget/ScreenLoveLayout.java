/*
 * Feeds every touch to one GestureDetector and returns its result, so this layout handles the taps
 * itself. The detector's callbacks report to an optional DoubleClickListener. A double tap also
 * adds a short-lived heart ImageView as a child and animates it away.
 */
package com.brabeno.videoline.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabeno.videoline.R;

/**
 * The touch layer over a playing video. A single tap is reported as onClick once it is clear no
 * second tap follows; a double tap is reported as doubleClick and drops a heart where the finger
 * was, which grows and fades away.
 */
public class ScreenLoveLayout extends RelativeLayout {
    private DoubleClickListener mDoubleClickListener;
    private GestureDetector mGestureDetector;
    private int mHeartSize;

    public ScreenLoveLayout(Context context) {
        this(context, null);
    }

    public ScreenLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Heart side is 80 dp in pixels, so 240 px at density 3.
        mHeartSize = (int) (80 * context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector receive the rest of the
                // gesture; returning false would leave taps undetected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.doubleClick();
                }
                return true;
            }
        });
    }

    public void setDoubleClickListener(DoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.icon_dz_xz);
        LayoutParams params = new LayoutParams(mHeartSize, mHeartSize);
        // The margins put the heart's bottom center at the touch point. Example: an 80 px heart at
        // (300, 500) gets left 260 and top 420.
        params.leftMargin = (int) x - mHeartSize / 2;
        params.topMargin = (int) y - mHeartSize;
        addView(heart, params);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 1f, 1.6f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1f, 1.6f),
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -mHeartSize),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        // All four animations run together for 800 ms: the heart grows to 1.6 times its size,
        // rises by its own height and fades out.
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself when its animation ends, so repeated double taps do
                // not pile up views.
                removeView(heart);
            }
        });
        set.start();
    }

    public interface DoubleClickListener {
        void onClick();

        void doubleClick();
    }
}

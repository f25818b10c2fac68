/*
 * Rotates the whole layout, children included, with one lazily built ObjectAnimator on the
 * rotation property. It turns 360 degrees every 6000 ms at constant speed and repeats forever.
 */
package com.brabeno.videoline.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The music disc of a video: it turns round (with what it holds) while the music plays and stops
 * where it is when the music stops.
 */
public class MusicPlay extends FrameLayout {
    private ObjectAnimator mAnimator;

    public MusicPlay(Context context) {
        this(context, null);
    }

    public MusicPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay() {
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mAnimator.setDuration(6000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // A paused animator is resumed, so the disc carries on from its current angle instead of
        // jumping back to 0.
        if (mAnimator.isPaused()) {
            mAnimator.resume();
        } else if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    public void stopPlay() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropped on detach, so a later startPlay builds a new animator that runs again from 0
        // degrees.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}

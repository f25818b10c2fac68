/*
 * addFavor adds a 30dp heart at the bottom centre and plays three animators together for 2
 * seconds: rising, drifting sideways and fading out. When the set ends the image is removed, so
 * finished hearts do not pile up in the layout.
 */
package com.brabeno.live.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.brabeno.videoline.R;

import java.util.Random;

/**
 * 点赞飘心：每次 addFavor 从底部中间升起一颗心，边飘边淡出，到顶后移除。
 */
public class HeartLayout extends RelativeLayout {
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.live_heart_float);
        LayoutParams params = new LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // Negative because translationY moves up; the rise is the layout height minus one heart,
        // but at least 200dp, e.g. height 1000px with a 90px heart gives -910px.
        float rise = -Math.max(getHeight() - ConvertUtils.dp2px(30), ConvertUtils.dp2px(200));
        // A random offset within plus or minus 30dp, e.g. nextFloat 0.9 gives 0.4 × 60dp = 24dp to
        // the right.
        float drift = (random.nextFloat() - 0.5f) * ConvertUtils.dp2px(60);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}

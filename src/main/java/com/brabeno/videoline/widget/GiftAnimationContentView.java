/*
 * Pending gifts wait in a FIFO queue. showNext moves them into child views while the view is
 * running and has fewer than MAX_SHOW children. Each banner books its own removal after SHOW_TIME,
 * and that removal calls showNext again, so the queue drains two at a time. Gifts added while
 * stopped stay queued until startHandel.
 */
package com.brabeno.videoline.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.GiftAnimationModel;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.LinkedList;

/**
 * Gift banners of a call: each gift slides in as a line (sender avatar and name, message, gift
 * icon) and leaves after three seconds. At most two show at once; the others wait in turn. Banners
 * are only started between startHandel and stopHandel.
 */
public class GiftAnimationContentView extends LinearLayout {
    private static final int SHOW_TIME = 3000;
    /**
     * The limit counts all children, so any other child added to this layout also takes a slot.
     */
    private static final int MAX_SHOW = 2;

    private final LinkedList<GiftAnimationModel> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler();
    private boolean mRunning;

    public GiftAnimationContentView(Context context) {
        this(context, null);
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void startHandel() {
        mRunning = true;
        showNext();
    }

    public void stopHandel() {
        mRunning = false;
    }

    public void addGift(GiftAnimationModel model) {
        mQueue.add(model);
        showNext();
    }

    private void showNext() {
        // The loop fills every free slot at once: with five gifts queued at startHandel, two show
        // and three wait.
        while (mRunning && getChildCount() < MAX_SHOW && !mQueue.isEmpty()) {
            showGift(mQueue.poll());
        }
    }

    private void showGift(GiftAnimationModel model) {
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_animation, this, false);
        GlideImageLoader.ImageCircleLoader(getContext(), model.getUserAvatar(), (ImageView) item.findViewById(R.id.gift_anim_avatar));
        ((TextView) item.findViewById(R.id.gift_anim_name)).setText(model.getUserNickname());
        ((TextView) item.findViewById(R.id.gift_anim_msg)).setText(model.getMsg());
        GlideImageLoader.ImageLoader(getContext(), model.getGiftIcon(), (ImageView) item.findViewById(R.id.gift_anim_icon));
        addView(item);
        // Each banner starts one full screen width to the left and slides into place over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(-getResources().getDisplayMetrics().widthPixels, 0, 0, 0);
        animation.setDuration(300);
        item.startAnimation(animation);
        // The removal still runs after stopHandel. It frees the slot, but showNext then starts
        // nothing while mRunning is false.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(item);
                showNext();
            }
        }, SHOW_TIME);
    }
}

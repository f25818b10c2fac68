// Stand-in for XDanmuku (com.orzangleli.xdanmuku, not served by Maven Central): a view that flies each added item
// (the adapter's view) from the right edge to the left in one of its lanes, then removes it. A tap on an item
// reports it.
package com.orzangleli.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DanmuContainerView extends FrameLayout {
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;

    /**
     * Time one item takes to cross the view at speed 1.
     */
    private static final int CROSS_MILLIS = 8000;

    private XAdapter adapter;
    private int speed = 1;
    private int gravity = GRAVITY_FULL;
    private int nextLane;
    private OnItemClickListener onItemClickListener;

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    /**
     * GRAVITY_TOP / CENTER / BOTTOM pick the thirds of the view whose lanes are used; they can be or-ed.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(final Model model) {
        if (adapter == null) {
            return;
        }
        final View view = adapter.getView(model, null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(model);
                }
            }
        });
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = pickLane() * adapter.getSingleLineHeight();
        view.setVisibility(INVISIBLE);
        addView(view, params);
        // Starts once both this view and the item have their width.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -view.getWidth());
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(CROSS_MILLIS / speed);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(view);
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * The allowed lanes are used in turn.
     */
    private int pickLane() {
        int laneCount = adapter.getSingleLineHeight() > 0 ? Math.max(1, getHeight() / adapter.getSingleLineHeight()) : 1;
        List<Integer> lanes = new ArrayList<>();
        for (int lane = 0; lane < laneCount; lane++) {
            int third = Math.min(2, lane * 3 / laneCount);
            if ((gravity & (1 << third)) != 0) {
                lanes.add(lane);
            }
        }
        if (lanes.isEmpty()) {
            return 0;
        }
        return lanes.get(nextLane++ % lanes.size());
    }

    public interface OnItemClickListener {
        void onItemClick(Model model);
    }
}

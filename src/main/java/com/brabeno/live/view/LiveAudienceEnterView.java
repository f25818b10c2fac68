/*
 * Shows "entered the live room" notices one at a time: messages are queued by addEnterMsg and a
 * TimedTaskManager polls the queue every second through onRunTask. Each poll shows the head
 * message, but only if no entry is currently animating. The entry row slides in from the left over
 * 500 ms, stays for 2 s, then slides off to the right over 800 ms. Only when the slide-out ends is
 * the head removed and the row detached, which frees the next poll. Queued messages appear only
 * after startEnterHandel has been called, and stopEnterHandel halts the polling.
 */
package com.brabeno.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brabeno.live.bean.CustomLiveGiftMsg;
import com.brabeno.live.bean.CustomLiveMsg;
import com.brabeno.videoline.R;
import com.brabeno.videoline.utils.TimedTaskManager;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入直播间动画
 *
 */
public class LiveAudienceEnterView extends LinearLayout implements TimedTaskManager.TimeTaskRunnable{

    /**
     * Pending messages in arrival order; the head is the one on screen and stays in the list until
     * its slide-out finishes.
     */
    private List<CustomLiveMsg> list = new ArrayList<>();
    /**
     * Works as a busy flag: 1 while an entry is animating and 0 otherwise, so at most one row is
     * on screen at a time.
     */
    private int nowGiftCount = 0;

    private OnAnimatorListener onAnimatorListener;
    private TimedTaskManager bgTimedTaskManage;

    public LiveAudienceEnterView(Context context) {
        super(context);
        init();
    }

    public LiveAudienceEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveAudienceEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgTimedTaskManage = new TimedTaskManager();
        setOrientation(VERTICAL);
    }

    public void addEnterMsg(CustomLiveMsg customLiveMsg) {
        list.add(customLiveMsg);
    }

    /**
     * The flag is set before anything is inflated, so a poll arriving during the 3.3 s animation
     * (500 + 2000 + 800 ms) skips instead of showing the same head again.
     */
    private void showEnterAnimation(CustomLiveMsg customLiveMsg) {
        nowGiftCount = 1;
        final View view = View.inflate(getContext(), R.layout.item_live_audience_enter_animation, null);
        ((TextView) view.findViewById(R.id.tv_user_nickname)).setText(customLiveMsg.getSender().getNick());
        ((TextView) view.findViewById(R.id.tv_msg)).setText(customLiveMsg.getMsg());
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        GlideImageLoader.ImageCircleLoader(getContext(),customLiveMsg.getSender().getAvatar(),iv_avatar);
        // The row is 200 dp wide, so the slide-in that starts at -200 dp begins with the row just
        // past the left edge.
        view.setLayoutParams(new LayoutParams((int) ConvertUtils.dp2px(200), (int) ConvertUtils.dp2px(40)));
        addView(view);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(view, "translationX", -ConvertUtils.dp2px(200), 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Holds the row in place for 2000 ms after it has fully slid in.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator objectAnimator1 = ObjectAnimator
                                .ofFloat(view, "translationX", 0, ScreenUtils.getScreenWidth());
                        objectAnimator1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Dropping the head here, rather than when the animation starts,
                                // is what moves the queue on to the next message.
                                if (list != null && list.size() > 0) {
                                    list.remove(0);
                                }
                                LiveAudienceEnterView.this.removeView(view);
                                nowGiftCount = 0;
                            }
                        });
                        objectAnimator1.setDuration(800).start();
                    }
                }, 2000);
            }
        });
        objectAnimator.setDuration(500).start();
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    /**
     * Polls the queue once every 1000 ms, so a new message waits up to about a second plus any
     * animation still running.
     */
    public void startEnterHandel() {
        bgTimedTaskManage.setTime(1 * 1000);  //设置任务运行间隔
        bgTimedTaskManage.setTimeTaskRunnable(this);  //设置任务处理接口
        bgTimedTaskManage.startRunnable(true);  //启动任务
    }

    @Override
    public void onRunTask() {
        if (list.size() == 0) {
            return;
        }

        if (nowGiftCount == 1) {
            //正在显示动画
            return;
        }

        // The message is read but not removed; the slide-out end removes it.
        showEnterAnimation(list.get(0));

    }

    /**
     * The queue is not cleared and the flag is reset, so a message still at the head is shown
     * again if polling restarts.
     */
    public void stopEnterHandel(){
        removeAllViews();
        nowGiftCount = 0;
        if (bgTimedTaskManage != null) {
            bgTimedTaskManage.stopRunnable();
        }


    }

    public interface OnAnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(CustomLiveGiftMsg customLiveGiftMsg);
    }
}

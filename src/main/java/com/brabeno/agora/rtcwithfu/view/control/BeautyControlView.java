/*
 * Builds a panel of three label-and-slider rows in code and turns slider positions into beauty
 * levels for an OnFUControlListener. Each row's index is its type: 0 goes to onBlurLevelSelected,
 * 1 to onColorLevelSelected and 2 to onRedLevelSelected, each with progress/100. When the user
 * drags a slider the new level is applied at once. When touch starts, the row's index goes to the
 * description listener. onResume re-applies all three so the renderer matches the sliders.
 */
package com.brabeno.agora.rtcwithfu.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.OnFUControlListener;

/**
 * Beauty panel of the video call: one slider each for 磨皮, 美白 and 红润 (0..100), handed to the
 * FaceUnity renderer as 0..1.
 */
public class BeautyControlView extends LinearLayout {

    public interface OnDescriptionShowListener {
        /**
         * type is the index of the slider the user starts to move.
         */
        void onDescriptionShowListener(int type);
    }

    /**
     * NAMES, DEFAULTS and the cases in apply share one index order, so adding a row means
     * extending all three.
     */
    private static final String[] NAMES = {"磨皮", "美白", "红润"};
    private static final int[] DEFAULTS = {70, 30, 30};

    private OnFUControlListener mOnFUControlListener;
    private OnDescriptionShowListener mOnDescriptionShowListener;
    private final SeekBar[] mSeekBars = new SeekBar[NAMES.length];

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        // 12dp converted to pixels by screen density, e.g. 36px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < NAMES.length; i++) {
            // Captured per row so each listener knows its own index.
            final int type = i;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(NAMES[i]);
            label.setTextColor(Color.WHITE);
            row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            seekBar.setProgress(DEFAULTS[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user moves are applied; setProgress from code is skipped, so the
                    // defaults reach the renderer only when onResume runs.
                    if (fromUser) {
                        apply(type);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (mOnDescriptionShowListener != null) {
                        mOnDescriptionShowListener.onDescriptionShowListener(type);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            mSeekBars[i] = seekBar;
            // Width 0 with weight 1 lets the slider fill whatever width the label leaves.
            row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnFUControlListener(OnFUControlListener listener) {
        mOnFUControlListener = listener;
    }

    public void setOnDescriptionShowListener(OnDescriptionShowListener listener) {
        mOnDescriptionShowListener = listener;
    }

    /**
     * Hands the levels the panel shows to the renderer.
     */
    public void onResume() {
        for (int i = 0; i < mSeekBars.length; i++) {
            apply(i);
        }
    }

    private void apply(int type) {
        // Without a listener the change is dropped, not stored; calling onResume after the
        // listener is set sends the current values.
        if (mOnFUControlListener == null) {
            return;
        }
        // Progress 70 gives 0.7; setMax(100) keeps the level within 0..1.
        float level = mSeekBars[type].getProgress() / 100f;
        switch (type) {
            case 0:
                mOnFUControlListener.onBlurLevelSelected(level);
                break;
            case 1:
                mOnFUControlListener.onColorLevelSelected(level);
                break;
            case 2:
                mOnFUControlListener.onRedLevelSelected(level);
                break;
        }
    }
}

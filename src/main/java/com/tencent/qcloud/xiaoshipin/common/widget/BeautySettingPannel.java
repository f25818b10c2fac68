/*
 * Wraps two seek bars from an inflated layout in a vertical panel and acts as the change listener
 * for both. Whichever bar moves, the panel reads the current progress of both bars and passes the
 * pair to the single registered listener, so the receiver gets a full setting rather than one
 * changed value.
 */
package com.tencent.qcloud.xiaoshipin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.brabeno.videoline.R;

/**
 * Beauty settings of the recorder: skin smoothing and whitening, each 0 to 9. A change of either
 * bar tells the listener both levels.
 */
public class BeautySettingPannel extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar beautySeekBar;
    private SeekBar whiteningSeekBar;
    private OnBeautyParamsChangeListener listener;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating into this panel makes the bars its children, so the findViewById lookups below
        // only work after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_setting_pannel, this);
        beautySeekBar = (SeekBar) findViewById(R.id.beauty_seekbar);
        whiteningSeekBar = (SeekBar) findViewById(R.id.whitening_seekbar);
        beautySeekBar.setOnSeekBarChangeListener(this);
        whiteningSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setBeautyParamsChangeListener(OnBeautyParamsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made before a listener is set are not reported, and code-driven changes are
        // forwarded as well because fromUser is ignored.
        if (listener != null) {
            listener.onBeautyParamsChange(beautySeekBar.getProgress(), whiteningSeekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(int beautyLevel, int whiteningLevel);
    }
}

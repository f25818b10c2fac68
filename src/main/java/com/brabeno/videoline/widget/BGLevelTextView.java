package com.brabeno.videoline.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brabeno.videoline.R;

/**
 * Small level badge: shows the level number on a background picked by sex (1 boy, else girl).
 */
public class BGLevelTextView extends AppCompatTextView {

    public BGLevelTextView(Context context) {
        super(context);
    }

    public BGLevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGLevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevelInfo(int sex, int level) {
        setText("Lv" + level);
        setBackgroundResource(sex == 1 ? R.drawable.bg_level_boy : R.drawable.bg_level_girl);
    }
}

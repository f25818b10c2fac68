/*
 * Wraps NumberPicker so a list of strings becomes rows 0 to n-1, and the picked row's index is
 * read back as its value.
 */
package com.brabeno.videoline.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：滚动选择一行文字，getCurrentPosition 为选中行的位置。
 */
public class WheelPicker extends NumberPicker {

    public WheelPicker(Context context) {
        super(context);
        init();
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Rows are picked by scrolling only, not typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last rows instead of cycling round.
        setWrapSelectorWheel(false);
    }

    /**
     * An empty list shows one blank row.
     */
    public void setDataList(List<String> dataList) {
        String[] rows = dataList.isEmpty() ? new String[]{""} : dataList.toArray(new String[0]);
        // Clearing the old labels first keeps a shorter old array from being read against the new,
        // larger range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(rows.length - 1);
        setDisplayedValues(rows);
        setValue(0);
    }

    public int getCurrentPosition() {
        return getValue();
    }
}

package com.tencent.qcloud.xiaoshipin.videorecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * How much of the longest allowed clip is recorded: the recorded part fills from the left, the
 * end of each finished part is marked, and a mark shows the shortest allowed length.
 */
public class RecordProgressView extends View {

    private final Paint backPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint markPaint = new Paint();
    private final List<Integer> partEnds = new ArrayList<>();
    private int maxDuration = 1;
    private int minDuration;
    private int progress;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#66000000"));
        progressPaint.setColor(Color.parseColor("#FACE15"));
        markPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /**
     * @param progress length recorded so far, all parts together, ms
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The part being recorded ends here.
     */
    public void clipComplete() {
        if (partEnds.isEmpty() || partEnds.get(partEnds.size() - 1) != progress) {
            partEnds.add(progress);
        }
        invalidate();
    }

    /**
     * Drops the last finished part; the progress goes back to the end of the one before.
     */
    public void deleteLast() {
        if (!partEnds.isEmpty()) {
            partEnds.remove(partEnds.size() - 1);
        }
        progress = partEnds.isEmpty() ? 0 : partEnds.get(partEnds.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backPaint);
        canvas.drawRect(0, 0, xOf(progress), height, progressPaint);
        for (int end : partEnds) {
            float x = xOf(end);
            canvas.drawRect(x - 2, 0, x, height, markPaint);
        }
        if (minDuration > 0) {
            float x = xOf(minDuration);
            canvas.drawRect(x, 0, x + 2, height, markPaint);
        }
    }

    private float xOf(int duration) {
        return getWidth() * Math.min(1f, (float) duration / maxDuration);
    }
}

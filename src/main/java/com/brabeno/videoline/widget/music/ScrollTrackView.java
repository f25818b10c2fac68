/*
 * Keeps three pieces of shared state: offset, the pixels the track is dragged past its start;
 * progress, the played fraction of the visible window; and moving, which keeps the ticker
 * reposting itself every FRAME_MS. Touch changes offset. On release it reports the start time
 * derived from offset and, while moving, restarts the fill. The sizes, data and duration should be
 * set before startMove, because the ticker and getStartTime read them on every frame.
 */
package com.brabeno.videoline.widget.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The track of a piece of music drawn as bars (heights from the template data, one bar per
 * getSinglePixe() pixels), dragged sideways to choose where the music starts. The whole track
 * stands for duration ms. While moving, the bars of the visible window fill up over the cut
 * duration (or what is left of the music), then start over when loop run is on.
 */
public class ScrollTrackView extends View {

    /**
     * About 20 progress updates and redraws a second.
     */
    private static final long FRAME_MS = 50;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With these defaults, one bar and its gap take 6 px.
     */
    private int spaceSize = 4;
    private int trackItemWidth = 2;
    private boolean loopRun;
    private int trackFragmentCount;
    private int cutDuration = 15 * 1000;
    private int duration;
    private float[] trackData = new float[0];

    /**
     * onTouchEvent keeps this between 0 and the track width minus the view width.
     */
    private int offset;
    private float progress;
    private boolean moving;
    private long moveStart;
    private float lastX;
    private OnProgressRunListener onProgressRunListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            // Example: duration 60000, start time 50000 and cut 15000 give a 10000 ms window, so
            // 5000 ms after moveStart progress is 0.5.
            long window = Math.min(cutDuration, duration - getStartTime());
            // A start at or past the end gives an empty window, which counts as played at once.
            progress = window <= 0 ? 1f : (float) (SystemClock.uptimeMillis() - moveStart) / window;
            if (progress >= 1f) {
                progress = 1f;
                if (onProgressRunListener != null) {
                    onProgressRunListener.onTrackEnd();
                }
                if (loopRun) {
                    // Loop mode begins a new fill from the same start time; otherwise the ticker
                    // stops here.
                    restartMove();
                } else {
                    moving = false;
                }
            }
            invalidate();
            // Reposting only while moving is what ends the chain after stopMove or after a
            // finished non-looping run.
            if (moving) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public ScrollTrackView(Context context) {
        this(context, null);
    }

    public ScrollTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.GRAY);
        playedPaint.setColor(Color.parseColor("#FACE15"));
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public void setTrackItemWidth(int trackItemWidth) {
        this.trackItemWidth = trackItemWidth;
        trackPaint.setStrokeWidth(trackItemWidth);
        playedPaint.setStrokeWidth(trackItemWidth);
    }

    public void setLoopRun(boolean loopRun) {
        this.loopRun = loopRun;
    }

    public void setOnProgressRunListener(OnProgressRunListener onProgressRunListener) {
        this.onProgressRunListener = onProgressRunListener;
    }

    public void setTrackFragmentCount(int trackFragmentCount) {
        this.trackFragmentCount = trackFragmentCount;
    }

    public void setCutDuration(int cutDuration) {
        this.cutDuration = cutDuration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTrackTemplateData(float[] data) {
        this.trackData = data == null ? new float[0] : data;
    }

    /**
     * Width of one bar plus the gap after it, in pixels.
     */
    public int getSinglePixe() {
        return spaceSize + trackItemWidth;
    }

    /**
     * Back to the start of the track, nothing played.
     */
    public void initTruck() {
        offset = 0;
        progress = 0;
        invalidate();
    }

    public void startMove() {
        moving = true;
        // Removing any posted ticker first keeps two calls from running two chains at once.
        removeCallbacks(ticker);
        restartMove();
        postDelayed(ticker, FRAME_MS);
    }

    public void stopMove() {
        moving = false;
        removeCallbacks(ticker);
    }

    private void restartMove() {
        moveStart = SystemClock.uptimeMillis();
        progress = 0;
        if (onProgressRunListener != null) {
            onProgressRunListener.onTrackStart(getStartTime());
        }
    }

    private int getTrackWidth() {
        return trackData.length * getSinglePixe();
    }

    /**
     * The time (ms) at the left edge of the view.
     */
    private int getStartTime() {
        int width = getTrackWidth();
        // Example: 100 bars at 6 px make a 600 px track, so with duration 60000 and offset 150 the
        // start is 15000 ms. The long cast keeps offset times duration from overflowing int on
        // long tracks.
        return width == 0 ? 0 : (int) ((long) offset * duration / width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset. Example: a 600 px track in a 300 px view
                // allows offsets 0 to 300, and a track narrower than the view cannot scroll.
                int max = Math.max(0, getTrackWidth() - getWidth());
                offset = Math.max(0, Math.min(max, offset + (int) (lastX - event.getX())));
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The start time is reported once per drag, on release, not on each move.
                if (onProgressRunListener != null) {
                    onProgressRunListener.onTrackStartTimeChange(getStartTime());
                }
                if (moving) {
                    restartMove();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detaching leaves no ticker posted against a view that is gone.
        stopMove();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // Bars whose center is at or left of this x are drawn in the played color.
        float playedTo = getWidth() * progress;
        for (int i = 0; i < trackData.length; i++) {
            // x is the bar's center on screen. Bars left of the view are skipped, and since x
            // grows with i, the loop can stop at the first bar past the right edge.
            float x = i * getSinglePixe() - offset + trackItemWidth / 2f;
            if (x < 0) {
                continue;
            }
            if (x > getWidth()) {
                break;
            }
            // Each data value is a fraction of the view height: 0.5 draws a bar half as tall as
            // the view, centered vertically.
            float half = height * trackData[i] / 2f;
            canvas.drawLine(x, height / 2f - half, x, height / 2f + half, x <= playedTo ? playedPaint : trackPaint);
        }
    }

    /**
     * onTrackStart gets the start time at each fill restart, onTrackStartTimeChange gets it after
     * a drag, and onTrackEnd fires each time the window is fully played.
     */
    public interface OnProgressRunListener {
        void onTrackStart(int begin);

        void onTrackStartTimeChange(int startTime);

        void onTrackEnd();
    }
}

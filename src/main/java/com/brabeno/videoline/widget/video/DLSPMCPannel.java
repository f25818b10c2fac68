/*
 * Shows a scrolling track for choosing the start offset of a piece of music and reports the chosen
 * window to a MusicCropListener. startMove must run before the track moves. It stores the end
 * time, tiles one screen's worth of template values up to the clip length (capped at maxScreen
 * screens) and starts scrolling 300 ms later. While the track scrolls, ScrollTrackView callbacks
 * update startTime, the label and the listener. The crop button hands the current startTime and
 * endTime to the listener, and release stops the track and hides the panel.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.widget.music.ScrollTrackView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DLSPMCPannel extends RelativeLayout implements View.OnClickListener {

    private MusicCropListener musicCropListener;
    private Context mContext;
    ScrollTrackView scroll_track_view;
    TextView tip_tv;
    ImageView crop_iv;

    private int startTime;
    private int endTime;

    /**
     * Template pattern that startMove copies, in order, into each screen's worth of track data.
     */
    private float[] floats = new float[]{
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f,
            0.41f, 0.5f, 0.62f, 0.76f, 0.69f, 0.56f, 0.49f, 0.41f, 0.5f, 0.65f, 0.7f, 0.81f, 0.7f, 0.65f, 0.55f};

    private float[] singleScreenFloats = null;
    private int maxScreen = 10;//最多支持多少屏
    private int singleScreenTime = 15*1000;//算作一屏的时间

    public DLSPMCPannel(Context context) {
        super(context);
        init(context);
    }

    public DLSPMCPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLSPMCPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_video_music_crop_pannel, this);
        scroll_track_view = (ScrollTrackView) findViewById(R.id.scroll_track_view);
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        crop_iv = (ImageView) findViewById(R.id.crop_iv);
        crop_iv.setOnClickListener(this);
        scroll_track_view.setSpaceSize(DisplayUtil.dip2px(mContext, 2.0f));
        scroll_track_view.setTrackItemWidth(DisplayUtil.dip2px(mContext, 1.0f));
        scroll_track_view.setLoopRun(true);
        scroll_track_view.setOnProgressRunListener(new ScrollTrackView.OnProgressRunListener() {
            @Override
            public void onTrackStart(int begin) {
                // These callbacks use musicCropListener without a null check, so
                // setOnMusicCropListener must be called before startMove.
                musicCropListener.onTruckMusicStart(begin);
            }

            @Override
            public void onTrackStartTimeChange(int startTime) {
                LogUtils.e("onTrackStartTimeChange===>" + startTime);
                // Formatting in UTC turns the millisecond offset into a plain duration whatever
                // the device time zone is, e.g. 75000 shows as 01:15.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = simpleDateFormat.format(startTime);
                tip_tv.setText("当前从 " + time + " 开始");
                // Kept so that a later click on the crop button reports this offset; endTime stays
                // as startMove set it.
                DLSPMCPannel.this.startTime = startTime;
                musicCropListener.onTruckMusicChange(DLSPMCPannel.this.startTime, DLSPMCPannel.this.endTime);
            }

            @Override
            public void onTrackEnd() {
                musicCropListener.onTruckMusicEnd();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Sends whatever window was last set, which is 0 to endTime if the track has not moved
        // since startMove.
        if (musicCropListener != null) {
            musicCropListener.onClickSureCorp(startTime, endTime);
        }
    }

    public void canvasView(int times) {
        scroll_track_view.setTrackFragmentCount(0);
    }

    public void startMove(int endtime) {
        // Each call restarts the window at 0, so any earlier crop position is discarded.
        tip_tv.setText("当前从 00:00 开始");
        this.endTime = endtime;
        this.startTime = 0;
        scroll_track_view.setCutDuration(singleScreenTime);//初始截取15s

        // count is how many track items fit across the screen width, and singleScreenFloats gets
        // exactly that many values.
        int count = ScreenUtils.getScreenWidth() / scroll_track_view.getSinglePixe();
        singleScreenFloats = new float[count];
        if (count == floats.length) {
            // When the lengths match, the template array itself is reused rather than copied.
            singleScreenFloats = floats;
        }else if (count<floats.length){
            System.arraycopy(floats, 0, singleScreenFloats, 0, count);
        }else {
            // A wider screen takes the whole template first and then wraps to its start for count
            // % floats.length more values.
            System.arraycopy(floats, 0, singleScreenFloats, 0, floats.length);
            System.arraycopy(floats, 0, singleScreenFloats, floats.length, count % floats.length);
        }

        float[] finalFloats;
        int sinScreen = 0, modulus = 0;
        long screenTime = singleScreenTime;//单屏的时间
        double radio = (double) endtime / screenTime;
        // Example: endtime 40000 and screenTime 15000 give radio 2.67. With count 180, num = 480
        // items, rem = 2 whole screens and 120 more items.
        int num = (int) ((double) count * radio);
        int rem = num / singleScreenFloats.length;

        // Both capped branches give maxScreen full screens, so modulus stays 0 and the duration is
        // maxScreen * 15 s. Example: endtime 200000 with count 180 gives num 2400 and rem 13, so
        // the duration is 150000 and there are 1800 items.
        if (rem >= maxScreen + 1) {
            sinScreen = maxScreen;
            scroll_track_view.setDuration(sinScreen * singleScreenTime);//整屏滚动
            finalFloats = new float[sinScreen * singleScreenFloats.length];
        } else if (rem >= maxScreen) {
            sinScreen = maxScreen;
            scroll_track_view.setDuration(sinScreen * singleScreenTime);//整屏滚动
            finalFloats = new float[sinScreen * singleScreenFloats.length];
        } else {
            // Shorter clips keep their own length. Example: endtime 20000 with count 180 gives num
            // 240, rem 1 and modulus 60, so one full copy plus 60 values and a duration of 20000.
            sinScreen = rem;
            modulus = num % singleScreenFloats.length;
            scroll_track_view.setDuration(endtime);
            finalFloats = new float[num];
        }

        for (int i = 0; i < sinScreen; i++) {
            System.arraycopy(singleScreenFloats, 0, finalFloats, i * singleScreenFloats.length, singleScreenFloats.length);
        }
        if (modulus > 0) {
            System.arraycopy(singleScreenFloats, 0, finalFloats, sinScreen * singleScreenFloats.length, modulus);
        }

        scroll_track_view.setTrackTemplateData(finalFloats);
        scroll_track_view.initTruck();
        //延迟300毫秒开始滚动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_track_view.startMove();
            }
        }, 300);

    }

    public void setOnMusicCropListener(MusicCropListener musicCropListener) {
        this.musicCropListener = musicCropListener;
    }

    public void release() {
        // Neither startTime nor endTime is cleared here; the next startMove resets them.
        scroll_track_view.stopMove();
        setVisibility(GONE);
    }

    public interface MusicCropListener {
        void onClickSureCorp(int startTime, int endTime);

        void onTruckMusicStart(int startTime);

        void onTruckMusicChange(int startTime, int endTime);

        void onTruckMusicEnd();
    }
}

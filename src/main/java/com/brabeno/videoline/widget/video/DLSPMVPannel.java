/*
 * Hosts a background-music panel with two tabs: one lists recommended tracks, the other holds mic
 * and bgm volume sliders. User choices are forwarded to a MusicSelectVolumeListener.
 * setRecommendMusic fills the shared data list and, on its first call, builds the horizontal list
 * adapter. updateView and setChoiceMusic then change play flags or order in that list and refresh
 * the adapter, so they depend on setRecommendMusic having run. Slider positions are passed on
 * divided by 100.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.recycler.MusicItemAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.widget.ProgressTextView;

import java.util.ArrayList;
import java.util.List;

public class DLSPMVPannel extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView title;
    private ImageView crop_iv;
    private RelativeLayout music_library;
    private RecyclerView recycler_view;
    private MusicItemAdapter mAdapter;
    private ProgressTextView ptv_seekbar_bgm_volume;

    private SeekBar seekbar_mic_volume;
    private ProgressTextView ptv_seekbar_mic_volume;

    private TextView music_select;
    private TextView music_volume;
    private LinearLayout music_volume_content, music_choice_content;
    private MusicSelectVolumeListener musicSelectVolumeListener;

    /**
     * The adapter is given this list, and every method here edits it in place instead of replacing
     * it.
     */
    public List<MusicListInfo> data = new ArrayList<>();

    /**
     * Last progress reported by each slider, even though init shows 50 on both labels.
     */
    private int mMicVolume = 100;
    private int mBGMVolume = 100;
    private Context mContext;
    private SeekBar seekbar_bgm_volume;
    private ImageView seekbar_bgm_volume_hide;

    public DLSPMVPannel(Context context) {
        super(context);
        init(context);
    }

    public DLSPMVPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLSPMVPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_video_music_pannel, this);
        title = (TextView) findViewById(R.id.title);
        crop_iv = (ImageView) findViewById(R.id.crop_iv);
        crop_iv.setOnClickListener(this);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setNestedScrollingEnabled(false);
        seekbar_bgm_volume = (SeekBar) findViewById(R.id.seekbar_bgm_volume);
        seekbar_bgm_volume_hide = (ImageView) findViewById(R.id.seekbar_bgm_volume_hide);
        seekbar_mic_volume = (SeekBar) findViewById(R.id.seekbar_mic_volume);
        seekbar_bgm_volume.setOnSeekBarChangeListener(this);
        seekbar_mic_volume.setOnSeekBarChangeListener(this);
        ptv_seekbar_bgm_volume = (ProgressTextView) findViewById(R.id.ptv_seekbar_bgm_volume);
        ptv_seekbar_bgm_volume.setProgress(50, "50");
        ptv_seekbar_mic_volume = (ProgressTextView) findViewById(R.id.ptv_seekbar_mic_volume);
        ptv_seekbar_mic_volume.setProgress(50, "50");
        music_select = (TextView) findViewById(R.id.music_select);
        music_select.setOnClickListener(this);
        music_volume = (TextView) findViewById(R.id.music_volume);
        music_volume.setOnClickListener(this);
        music_volume_content = (LinearLayout) findViewById(R.id.music_volume_content);
        music_choice_content = (LinearLayout) findViewById(R.id.music_choice_content);
        // The music choice tab is the one shown first.
        music_volume_content.setVisibility(GONE);
        music_choice_content.setVisibility(VISIBLE);
        music_library = (RelativeLayout) findViewById(R.id.music_library);
        music_library.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The two tab buttons swap which content block is visible and which label is highlighted
        // in white.
        if (id == R.id.music_select) {
            music_volume_content.setVisibility(GONE);
            music_choice_content.setVisibility(VISIBLE);
            music_select.setTextColor(mContext.getResources().getColor(R.color.white));
            music_volume.setTextColor(mContext.getResources().getColor(R.color.tip_title_color));
        } else if (id == R.id.music_volume) {
            music_volume_content.setVisibility(VISIBLE);
            music_choice_content.setVisibility(GONE);
            music_select.setTextColor(mContext.getResources().getColor(R.color.tip_title_color));
            music_volume.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (id == R.id.crop_iv) {
            if (musicSelectVolumeListener != null) {
                musicSelectVolumeListener.onClickCorp();
            }
        } else if (id == R.id.music_library) {
            // The library is opened only once recommendations have been loaded into data.
            if (musicSelectVolumeListener != null && data.size() > 0) {
                musicSelectVolumeListener.onClickMusicLibrary();
            }
        }
    }

    public void setRecommendMusic(BaseActivity activity, List<MusicListInfo> list) {

        // Only the first call uses activity, builds the adapter and installs the item click
        // handler; later calls replace data's contents and notify the existing adapter.
        if (mAdapter == null) {
            data.addAll(list);
            mAdapter = new MusicItemAdapter(activity, data);
            // Returning false from canScrollHorizontally stops the user from dragging the
            // horizontal row.
            LinearLayoutManager manager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_view.setLayoutManager(manager);
            recycler_view.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MusicItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, MusicListInfo bean) {
                    // The item's play flag picks the header: a playing track shows its name and
                    // the crop button, otherwise the default title returns and crop is hidden.
                    if (bean.isPlay()) {
                        title.setText("正在使用：" + bean.getMusic_name());
                        crop_iv.setVisibility(VISIBLE);
                    } else {
                        title.setText(getResources().getString(R.string.video_music_recommend));
                        crop_iv.setVisibility(GONE);
                    }

                    if (musicSelectVolumeListener != null) {
                        musicSelectVolumeListener.onBGMBean(bean);
                    }
                }
            });
        } else {
            data.clear();
            data.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setHideSeekBar(boolean isHide) {
        // Returns early if the layout has no such view; otherwise isHide true shows this image and
        // false removes it from layout.
        if (seekbar_bgm_volume_hide == null) {
            return;
        }
        seekbar_bgm_volume_hide.setVisibility(isHide ? VISIBLE : GONE);
    }

    public void updateView(MusicListInfo bean) {
        // A null bean clears every play flag, while a bean marks each entry with the same id as
        // playing without clearing the others.
        if (bean == null) {
            for (MusicListInfo data1 : data) {
                data1.setPlay(false);
            }
            // mAdapter is created only by setRecommendMusic, so that call must come first.
            mAdapter.notifyDataSetChanged();
        } else {
            for (MusicListInfo data1 : data) {
                if (data1.getId() == bean.getId()) {
                    data1.setPlay(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setChoiceMusic(MusicListInfo bean) {
        // Clears every play flag and removes each entry with bean's id; i-- re-checks the index
        // that the next element shifted into. Example: [A, B, C] with bean matching B ends as
        // [bean, A, C].
        for (int i = 0; i < data.size(); i++) {
            MusicListInfo data1 = data.get(i);
            data1.setPlay(false);
            if (bean.getId() == data1.getId()) {
                data.remove(data1);
                i--;
            }
        }
        title.setText("正在使用：" + bean.getMusic_name());
        // The bean goes in front with its own play flag left as it was, even though the entries
        // already in the list were all cleared.
        data.add(0, bean);
        crop_iv.setVisibility(VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnMusicSelectVolumeListener(MusicSelectVolumeListener musicSelectVolumeListener) {
        this.musicSelectVolumeListener = musicSelectVolumeListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Example: progress 50 on the mic slider shows "50" and reports 0.5f.
        int id = seekBar.getId();
        if (id == R.id.seekbar_mic_volume) {
            mMicVolume = i;
            ptv_seekbar_mic_volume.setProgress(mMicVolume, "" + mMicVolume);
            if (musicSelectVolumeListener != null) {
                musicSelectVolumeListener.onMicVolumeChanged(mMicVolume / 100f);
            }
        } else if (id == R.id.seekbar_bgm_volume) {
            mBGMVolume = i;
            ptv_seekbar_bgm_volume.setProgress(mBGMVolume, "" + mBGMVolume);
            if (musicSelectVolumeListener != null) {
                musicSelectVolumeListener.onBGMVolumeChanged(mBGMVolume / 100f);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface MusicSelectVolumeListener {
        void onClickCorp();

        void onBGMBean(MusicListInfo bean);

        void onMicVolumeChanged(float volume);

        void onBGMVolumeChanged(float volume);

        void onClickMusicLibrary();
    }
}

package com.brabeno.videoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.tencent.liteav.audio.TXCUGCBGMPlayer;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.HotOrNewFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.IdenticalMusicRequest;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.bean.response.MusicBeanResponse;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownState;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HotOrNewActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so both sides must keep using this same value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, although only the write permission is
     * checked beforehand.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Tracks whether the preview is playing, so the single play button can toggle between start
     * and stop and swap its icon to match.
     */
    private boolean mPlay;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.item_music_state)
    ImageView music_state;
    @BindView(R.id.same_paragraph_img_iv)
    ImageView avatarIv;
    @BindView(R.id.same_music_top_name)
    TextView musicNameTv;
    @BindView(R.id.same_music_top_auther)
    TextView musicAutherTv;
    @BindView(R.id.same_music_top_use_num)
    TextView musicUserNumTv;
    @BindView(R.id.same_music_top_coll_iv)
    ImageView musicCollIv;
    @BindView(R.id.same_music_top_coll_tv)
    TextView musicCollTv;
    @BindView(R.id.same_music_top_coll_ll)
    LinearLayout musicCollLl;
    @BindView(R.id.background_iv)
    ImageView background_iv;
    @BindView(R.id.content_parent)
    RelativeLayout content_parent;

    @BindView(R.id.tab_segment)
    QMUITabSegment mainTabSegment;
    private MusicBeanResponse mBean;
    /**
     * Read from the "videoId" intent extra, defaulting to 0 when absent, and passed both to each
     * fragment and to the music request.
     */
    private int videoId;
    /**
     * Cache folder for downloaded tracks; each file inside is named only by its music id.
     */
    private String path = Environment.getExternalStorageDirectory().toString()+"/weiying";
    /**
     * Raw list handed to FragAdapter; its order (hot first, new second) must match the order of
     * the tabs added in initView.
     */
    private List fragmentList = new ArrayList();
    @Override
    public int getLayoutRes() {
        return R.layout.activity_shoot_same_paragraph;
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        // The layout has its own back control (back_rl), so the toolbar is removed.
        deleteToolbar();
    }

    @Override
    public void initView() {
        // The header stays hidden until initData's response fills it, so empty fields are never on
        // screen.
        content_parent.setVisibility(View.GONE);
        videoId = getIntent().getIntExtra("videoId", 0);
        music_state.setImageResource(R.mipmap.icon_pf_big);
        fragmentList.add(getAboutFragment(VideoType.SAME_HOT.getValue(), videoId));
        fragmentList.add(getAboutFragment(VideoType.SAME_NEW.getValue(), videoId));
        mViewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragmentList));

        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // Passing false keeps the segment from building tabs from the adapter's titles; the two
        // tabs are added by hand right after, in the same order as fragmentList.
        mainTabSegment.setupWithViewPager(mViewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "热门", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "最新", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setIndicator(true,getResources().getColor(R.color.login_btn_bg));
        mViewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
    }


    /**
     * Builds one list page. The type string and video id travel in the arguments Bundle under the
     * fragment's own keys, so they survive fragment recreation.
     */
    private HotOrNewFragment getAboutFragment(String videoType, int videoId) {
        HotOrNewFragment fragment = new HotOrNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HotOrNewFragment.TYPE, videoType);
        bundle.putInt(HotOrNewFragment.VIDEO_ID,videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the shared music helper each time the screen stops being visible.
        MusicUtils.release();
    }

    @Override
    public void initData() {
        IdenticalMusicRequest request = new IdenticalMusicRequest();
        request.setVideoId(videoId);
        new P(new VListener() {
            @Override
            public void showProg(String msg) {
                showLoadingDialog("获取音乐...");
            }

            @Override
            public void dismissProg(String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String msg) {
                // The response data is cast directly; from here on the rest of the screen treats
                // mBean as set.
                mBean = (MusicBeanResponse) data;
                content_parent.setVisibility(View.VISIBLE);
                GlideImageLoader.ImageLoader(getContext(), mBean.getAvatar(), avatarIv);
                GlideImageLoader.loadHttpImgBlue(getContext(), mBean.getAvatar(), background_iv);
                // Falls back to a placeholder title when the name is null or empty according to
                // StringUtils.isNull.
                musicNameTv.setText(StringUtils.isNull(mBean.getMusic_name()) ? "未知音乐" : mBean.getMusic_name());
                musicAutherTv.setText("姓名：" + mBean.getUser_nickname());
                musicUserNumTv.setText(mBean.getUse_count() + "人使用");
                // An is_collection of 1 means collected; any other value shows the uncollected
                // icon and label. collectionMusic repeats this same mapping.
                if (mBean.getIs_collection() == 1) {
                    musicCollIv.setBackgroundResource(R.mipmap.icon_gsc);
                    musicCollTv.setText("取消收藏");
                } else {
                    musicCollIv.setBackgroundResource(R.mipmap.icon_wsc);
                    musicCollTv.setText("收藏");
                }
            }

            @Override
            public void onError(ApiException e, String msg) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    @OnClick({R.id.item_music_state, R.id.same_music_top_coll_ll, R.id.to_rec_same_video,R.id.back_rl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_music_state:
                // Guards against clicks made before initData finishes, or for music that has no
                // URL.
                if (mBean == null || StringUtils.isNull(mBean.getMusic_url())) {
                    showToast("音乐不存在");
                    return;
                }
                // Toggle: when playing, stop the player and restore the play icon; otherwise start
                // streaming the URL and show the pause icon.
                if (mPlay) {
                    music_state.setImageResource(R.mipmap.icon_pf_big);
                    TXCUGCBGMPlayer.getInstance().stopPlay();
                    mPlay = false;
                } else {
                    TXCUGCBGMPlayer.getInstance().startPlay(mBean.getMusic_url());
                    music_state.setImageResource(R.mipmap.icon_zt);
                    mPlay = true;
                }
                break;
            case R.id.same_music_top_coll_ll:
                // Collecting also needs loaded music, because collectionMusic reads mBean without
                // checking it.
                if (mBean == null || StringUtils.isNull(mBean.getMusic_url())) {
                    showToast("音乐不存在");
                    return;
                }
                collectionMusic();
                break;

            case R.id.to_rec_same_video:
                // Recording needs the track on disk, so this starts with the permission check
                // instead of opening the recorder directly.
                verifyStoragePermissions(this);
                break;
            case R.id.back_rl:
                finish();
                break;
            default:
                break;
        }
    }

    public void verifyStoragePermissions(Activity activity) {

        try {
            //检测是否有写的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ActivityCompat.checkSelfPermission(activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    toDownloadMusic();
                }
            } else {
                toDownloadMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. Only the first result is read; if it is denied nothing
        // happens, and the user must tap record again.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // 如果请求被取消了，那么结果数组为空。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toDownloadMusic();
            }
        }
    }

    /**
     * Reaches TCVideoRecordActivity by one of two paths. If path/<music id> already exists, it
     * starts the recorder at once; otherwise it downloads to that file first and starts the
     * recorder from onComplete. Both paths send the same five extras, and an empty URL shows a
     * toast instead.
     */
    private void toDownloadMusic() {
        if (mBean == null) {
            return;
        }
        if((!TextUtils.isEmpty(mBean.getMusic_url()))){
            File file = new File(path);
            if (!file.exists()) {
                // mkdirs also creates any missing parent folders; its result is not checked.
                file.mkdirs();
            }
            final File musicFile = new File(path,"" + mBean.getMusic_id());
            // An existing file counts as already downloaded; its size or completeness is not
            // checked.
            if (!musicFile.exists()) {
                final MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title("正在下载...")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, true)
                        .show();
                // The user cannot dismiss the dialog, so it stays until the download completes or
                // fails.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                DownInfo downInfo = new DownInfo();
                downInfo.setId(mBean.getMusic_id());
                downInfo.setUrl(mBean.getMusic_url());
                downInfo.setState(DownState.START);
                downInfo.setSavePath(musicFile.getAbsolutePath());
                HttpDownOnNextListener listener = new HttpDownOnNextListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                        Intent intent = new Intent(HotOrNewActivity.this, TCVideoRecordActivity.class);
                        intent.putExtra("bgm_path", musicFile.getPath());
                        intent.putExtra("bgm_id", "" + mBean.getMusic_id());
                        intent.putExtra("bgm_name", mBean.getMusic_name());
                        intent.putExtra("bgm_start_time", mBean.getStart_time());
                        intent.putExtra("bgm_cover", mBean.getCover());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                        ToastUtils.showShort("下载失败");
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                        // Scales the fraction to the dialog's 0 to 100 range; for example, 512 of
                        // 2048 bytes gives 0.25 × 100 = 25. The float cast avoids long division,
                        // which would give 0 until the very end.
                        int i = (int) ((float) readLength / countLength * 100);
                        dialog.setProgress(i);
                    }
                };
                downInfo.setListener(listener);
                HttpDownManager.getInstance().startDown(downInfo);
            } else {
                Intent intent = new Intent(this, TCVideoRecordActivity.class);
                intent.putExtra("bgm_path", musicFile.getPath());
                intent.putExtra("bgm_id", "" + mBean.getMusic_id());
                intent.putExtra("bgm_name", mBean.getMusic_name());
                intent.putExtra("bgm_start_time", mBean.getStart_time());
                intent.putExtra("bgm_cover", mBean.getCover());
                startActivity(intent);
                // Logs the whole bean as JSON, on the cached path only.
                LogUtils.e("BGM_START_TIME===>"+ JSON.toJSONString(mBean));
            }
        } else {
            Toast.makeText(this,"歌曲无法下载,请换首歌试试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the music id with method "onCollection", and the header follows whatever isCollection
     * value the response reports. Needs mBean to be non-null; onClick checks that before calling.
     */
    public void collectionMusic() {
        MusicCollectionRequest request = new MusicCollectionRequest();
        request.setMusicId(mBean.getMusic_id());
        request.setMethod("onCollection");
        new P(new VListener() {
            @Override
            public void showProg(String msg) {
                showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String msg) {
                MusicListInfo info = (MusicListInfo) data;
                // The toast and the header use the same rule as initData: 1 means collected.
                ToastUtils.showShort(info.getIsCollection() == 1 ? "收藏成功" : "取消收藏");
                if (info.getIsCollection() == 1) {
                    musicCollIv.setBackgroundResource(R.mipmap.icon_gsc);
                    musicCollTv.setText("取消收藏");
                } else {
                    musicCollIv.setBackgroundResource(R.mipmap.icon_wsc);
                    musicCollTv.setText("收藏");
                }
            }

            @Override
            public void onError(ApiException e, String msg) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }
}

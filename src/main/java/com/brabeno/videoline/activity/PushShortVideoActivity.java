/*
 * Walks a clip from recording to publication in a fixed chain: categories load into a four-column
 * grid, push checks the form, asks for one upload token, uploads the clip, then the cover, and
 * only with both addresses sends the add request. Each step starts from the previous step's
 * callback, so a failed step ends the chain and nothing is published. One loading dialog spans the
 * chain; it is hidden by an upload failure, a token error or the end of the add request.
 * selectedType ties the grid to the request, holding the picked position or -1.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.VideoClassifyInfo;
import com.brabeno.videoline.bean.request.AddVideoRequest;
import com.brabeno.videoline.bean.request.VideoClassifyRequest;
import com.brabeno.videoline.bean.request.VideoUploadTokenRequest;
import com.brabeno.videoline.bean.response.VideoUploadTokenResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.QiniuUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a recorded clip (extras video_path, cover_path, bgm_id): the cover is shown, the user
 * writes a title and picks one category (small_video_api/type_list). Publishing gets a Qiniu
 * upload token, uploads the clip and then the cover, and adds the video with their addresses
 * (short_video_api/add_video). The user's video list is told (EventBus 1) and the app goes back to
 * the main screen.
 */
public class PushShortVideoActivity extends BaseActivity {

    /** Qiniu key prefix of the short videos and their covers. */
    private static final String VIDEO_DIR = "short_video/";

    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_type_list)
    RecyclerView recyclerView;

    private EditText et_title;
    /**
     * From the intent extras; push refuses to go on if the video path is null or not an existing
     * file.
     */
    private String mVideoPath;
    private String mCoverPath;
    /**
     * Optional; sent as an empty music id when the extra is absent.
     */
    private String mBgmId;
    private final List<VideoClassifyInfo> typeList = new ArrayList<>();
    private TypeAdapter typeAdapter;
    /**
     * Position in typeList of the picked category; -1 means none, which push rejects.
     */
    private int selectedType = -1;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_push_short_video;
    }

    @Override
    public void initView() {
        setTitle("发布视频");
        mVideoPath = getIntent().getStringExtra("video_path");
        mCoverPath = getIntent().getStringExtra("cover_path");
        mBgmId = getIntent().getStringExtra("bgm_id");
        et_title = (EditText) findViewById(R.id.et_title);
        // Without a cover extra the thumbnail stays empty here, though push still requires a cover
        // path.
        if (mCoverPath != null) {
            GlideImageLoader.ImageLoader(this, new File(mCoverPath), iv_thumb);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new TypeAdapter(typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: a new tap replaces the old position and every cell is redrawn to
                // move the check.
                selectedType = position;
                typeAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(typeAdapter);
    }

    @Override
    public void initData() {
        VideoClassifyRequest request = new VideoClassifyRequest();
        // The progress callbacks are empty, so the categories load without a dialog.
        request.setMethod("VideoClassify");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                typeList.clear();
                typeList.addAll((List<VideoClassifyInfo>) data);
                // A reloaded list may differ, so the old pick is dropped.
                selectedType = -1;
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e, String method) {
                showToast(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    @OnClick({R.id.rl_title, R.id.btn_push})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title:
                // Tapping the title row focuses the field and raises the keyboard.
                et_title.requestFocus();
                KeyboardUtils.showSoftInput(et_title);
                break;
            case R.id.btn_push:
                push();
                break;
            default:
                break;
        }
    }

    private void push() {
        // Checks run in order title, category, video file, cover; the first that fails shows its
        // toast and stops before any network call.
        final String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (selectedType < 0) {
            showToast("请选择分类");
            return;
        }
        if (mVideoPath == null || !new File(mVideoPath).isFile()) {
            showToast("视频文件不存在");
            return;
        }
        if (mCoverPath == null) {
            showToast("封面文件不存在");
            return;
        }
        // The category id is sent as a string, e.g. id 3 becomes "3".
        final String type = typeList.get(selectedType).getId() + "";
        VideoUploadTokenRequest request = new VideoUploadTokenRequest();
        request.setMethod("VideoUploadToken");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("发布中...");
            }

            // The dialog stays up through both uploads and the publish request.
            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                // The same token serves both uploads.
                final VideoUploadTokenResponse token = (VideoUploadTokenResponse) data;
                // The cover upload starts only inside the clip's callback, and addVideo only
                // inside the cover's, so both addresses exist before publishing.
                upload(token, new File(mVideoPath), new Uploaded() {
                    @Override
                    public void done(final String videoUrl) {
                        upload(token, new File(mCoverPath), new Uploaded() {
                            @Override
                            public void done(String coverUrl) {
                                addVideo(title, type, videoUrl, coverUrl);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ApiException e, String method) {
                hideLoadingDialog();
                showToast(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    /**
     * Uploads one file under VIDEO_DIR + time + "_" + name; its address is domain + "/" + key.
     */
    private void upload(final VideoUploadTokenResponse token, File file, final Uploaded uploaded) {
        // The timestamp keeps keys apart across uploads of same-named files; e.g. clip.mp4 at 1000
        // ms gives "short_video/1000_clip.mp4" and the address domain +
        // "/short_video/1000_clip.mp4".
        final String key = VIDEO_DIR + System.currentTimeMillis() + "_" + file.getName();
        QiniuUtils.uploadManager().put(file, key, token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String upKey, ResponseInfo info, JSONObject res) {
                // A failed upload hides the dialog and never calls done, so the later steps don't
                // run.
                if (!info.isOK()) {
                    hideLoadingDialog();
                    showToast("上传失败");
                    return;
                }
                uploaded.done(token.getDomain() + "/" + key);
            }
        }, null);
    }

    private void addVideo(String title, String type, String videoUrl, String coverUrl) {
        AddVideoRequest request = new AddVideoRequest();
        request.setTitle(title);
        request.setVideo_type(type);
        request.setVideo_url(videoUrl);
        request.setImg(coverUrl);
        // A clip with no background music sends "".
        request.setMusic_id(mBgmId == null ? "" : mBgmId);
        request.setMethod("AddVideo");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
                // The end of the chain, so the dialog opened in push is hidden here on success or
                // failure.
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                showToast("发布成功");
                // The boxed Integer 1 reaches subscribers that take Integer events.
                EventBus.getDefault().post(1);
                Intent intent = new Intent(PushShortVideoActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to a running MainActivity instead of stacking
                // a new one, closing the screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(ApiException e, String method) {
                // Only a toast; tapping publish again starts over with a new token and new
                // uploads.
                showToast(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    /**
     * Continuation for upload, handed the file's public address.
     */
    private interface Uploaded {
        void done(String url);
    }

    /**
     * The categories; the one picked is checked.
     */
    private class TypeAdapter extends BaseQuickAdapter<VideoClassifyInfo, BaseViewHolder> {

        TypeAdapter(List<VideoClassifyInfo> data) {
            super(R.layout.item_push_video_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoClassifyInfo item) {
            CheckBox name = helper.getView(R.id.push_type_name);
            name.setText(item.getTitle());
            // Compares with selectedType, so at most one cell is checked, and none while it is -1.
            name.setChecked(helper.getAdapterPosition() == selectedType);
        }
    }
}

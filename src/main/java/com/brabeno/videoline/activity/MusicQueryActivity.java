/*
 * Lists music for one category, or recommended music when no category id was passed, with paged
 * loading, in-row playback, download and favouriting. getData picks the request type from
 * music_type and hands results to toInflateData, which replaces the list for page 1 and appends
 * for later pages. The adapter's load-more callback advances page. playMusic tracks the active row
 * through lastPosition while MusicUtils streams the audio, and it stops when the row is toggled
 * off or the screen stops. dataList is the one list the adapter shows, so every status change is
 * written there and followed by a refresh.
 */
package com.brabeno.videoline.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.MusicItemAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.bean.request.RecommendMusicRequest;
import com.brabeno.videoline.bean.request.TypeMusicListRequest;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.event.RefreshMessageEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicQueryActivity extends BaseActivity {

    @BindView(R.id.select_music_all_list_rv)
    RecyclerView music_recyclerView;

    @BindView(R.id.title)
    TextView title;

    private int page = 1;           //音乐列表分页
    private String music_type;   //音乐分类ID  ，为空时请求推荐音乐。

    /**
     * Starts at 0, so the first tap on row 0 goes through the same-row branch of playMusic, not
     * the switch branch.
     */
    private int lastPosition;     //上次播放的音乐位置

    private MusicItemAdapter mMusicAdapter;
    /**
     * Shared with the adapter; toInflateData and the playback and collection callbacks change it
     * in place.
     */
    private List<MusicListInfo> dataList = new ArrayList<>();

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_music_select;
    }

    @Override
    public void initView() {
        music_type = getIntent().getStringExtra("music_type");
        String typeName = getIntent().getStringExtra("music_type_name");
        title.setText(typeName);

        music_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMusicAdapter = new MusicItemAdapter(this, dataList);

        // Increments page before fetching. If that fetch fails, onError steps page back so the
        // next load-more asks for the same page again. For example, page 2 fails, page returns to
        // 1, and the next scroll requests 2 again.
        mMusicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, music_recyclerView);
        // Keeps load-more from firing when the first page does not fill the screen.
        mMusicAdapter.disableLoadMoreIfNotFullPage();

        music_recyclerView.setAdapter(mMusicAdapter);

        mMusicAdapter.setOnItemChildClickListener(new MusicItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, int status) {
                playMusic(position);
            }

            @Override
            public void onDownloadListener(int position, MusicListInfo info) {
                // Passes lastPosition rather than the tapped position, so this runs the same-row
                // branch of playMusic for the row last played before the download starts.
                playMusic(lastPosition);
                MusicUtils.downloadMusic(MusicQueryActivity.this, info);
            }

            @Override
            public void onCollection(int position, int isCollection, MusicListInfo info) {
                // The current collection flag is not sent. The server's reply decides the new
                // state shown.
                collectionMusic(position, info.getId());
            }
        });
    }

    @OnClick(R.id.select_music_close)
    @Override
    public void onClick(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
//注册事件
    public void onEvent(RefreshMessageEvent event) {
        finish();
    }

    /**
     * For page 1, dataList is cleared and refilled before setNewData, so only fresh results
     * remain. For later pages, an empty result ends load-more, while a non-empty one is appended
     * and the load-more spinner is released.
     */
    private void toInflateData(List<MusicListInfo> list) {
        if (page == 1) {
            dataList.clear();
            dataList.addAll(list);
            mMusicAdapter.setNewData(dataList);
        } else {
            if (list.size() == 0) {
                mMusicAdapter.loadMoreEnd();
            } else {
                dataList.addAll(list);
                mMusicAdapter.loadMoreComplete();
                mMusicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any stream when the screen leaves the foreground. Row statuses in dataList are
        // left as they were.
        MusicUtils.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // TextUtils.isEmpty covers both null and "", so a missing music_type extra also selects
        // recommended music.
        if (TextUtils.isEmpty(music_type)) {
            RecommendMusicRequest request = new RecommendMusicRequest();
            request.setPage(page);
            new P(new VListener() {
                @Override
                public void showProg(String tag) {

                }

                @Override
                public void dismissProg(String tag) {

                }
                @Override
                public void onResponse(Object mData, String tag) {
                    List<MusicListInfo> musicListInfoList=(List<MusicListInfo>)mData;
                    toInflateData(musicListInfoList);
                }

                @Override
                public void onError(ApiException e, String type) {
                    ToastUtils.showShort(e.getDisplayMessage());
                    // Only pages past the first roll back. A failed first page leaves page at 1
                    // and just shows the toast.
                    if (page > 1) {
                        page--;
                        mMusicAdapter.loadMoreFail();
                    }
                }
            }).sendHttp(this,request);
        } else {
            TypeMusicListRequest request = new TypeMusicListRequest();
            request.setPage(page);
            request.setMusicType(music_type);
            new P(new VListener() {
                @Override
                public void showProg(String tag) {

                }

                @Override
                public void dismissProg(String tag) {

                }

                @Override
                public void onResponse(Object mData, String tag) {
                    List<MusicListInfo> musicListInfoList=(List<MusicListInfo>)mData;
                    toInflateData(musicListInfoList);
                }

                @Override
                public void onError(ApiException e, String type) {
                    ToastUtils.showShort(e.getDisplayMessage());
                    if (page > 1) {
                        page--;
                        mMusicAdapter.loadMoreFail();
                    }
                }
            }).sendHttp(this,request);
        }
    }


    /**
     * 播放音乐
     * 页面音乐播放状态
     */
    private void playMusic(final int position) {
        // Same row: a status at or below DEFULTE's value moves to LOADING, while any higher status
        // resets the row to DEFULTE, releases the player and returns without starting a new
        // stream. Different row: the new row becomes LOADING and the previously recorded row is
        // reset to DEFULTE.
        if (lastPosition == position) {
            if (dataList.get(position).getPlayerStatus() <= PlayType.DEFULTE.getValue()) {
                    dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            } else {
                dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicAdapter.notifyDataSetChanged();
                MusicUtils.release();
                return;
            }
        } else {
            dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            dataList.get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
        }
        // Recorded before the stream starts, so later taps compare against this row even while it
        // is still loading.
        lastPosition = position;

        mMusicAdapter.notifyDataSetChanged();
        // The callbacks capture position, so they update the row that started this stream.
        MusicUtils.startMusicStream(dataList.get(position).getMusic_url(), new CallBack() {
            @Override
            public void onSuccess() {
                // The status is written directly, but the adapter refresh is posted with
                // runOnUiThread, so a success reported off the main thread still redraws safely on
                // the UI thread.
                dataList.get(position).setPlayerStatus(PlayType.PLAY.getValue());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMusicAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 收藏音乐
     */
    public void collectionMusic(final int position, int musicId) {
        // Toggle request for one music id. The reply carries the resulting isCollection: 1 shows
        // the saved toast, and any other value shows the removed toast.
        MusicCollectionRequest request = new MusicCollectionRequest();
        request.setMusicId(musicId);
        request.setMethod("onCollection");
        new P(new VListener() {
            @Override
            public void showProg(String tag) {
                showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String tag) {
                hideLoadingDialog();
            }
            @Override
            public void onResponse(Object mData, String tag) {
                MusicListInfo musicListInfo=(MusicListInfo)mData;
                // Writes the server's flag to the row at the captured position, so the icon
                // follows the reply rather than the tapped state.
                dataList.get(position).setIsCollection(musicListInfo.getIsCollection());
                mMusicAdapter.notifyDataSetChanged();
                ToastUtils.showShort( musicListInfo.getIsCollection() == 1 ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError(ApiException e, String type) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this,request);
    }
}

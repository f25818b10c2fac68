/*
 * Shows the user's collected music as a paged list and lets each row be previewed, downloaded or
 * collected. Each time the fragment becomes visible it reloads page 1; when hidden, it resets
 * every row and stops playback. Play state lives in each item's player status and in lastPosition,
 * the row last started. musicClassList is the same list object the adapter shows, so changes
 * followed by notifyDataSetChanged refresh the rows. Network calls go through P, with results
 * returned to an anonymous VListener.
 */
package com.brabeno.videoline.activity.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.MusicItemAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.CollectionListRequest;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.widget.CustomLinearLayoutManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;

public class CollectionMusicFragment extends BaseFragment {

    public static final String TO_USER_ID = "TO_USER_ID";
    @BindView(R.id.find_music_collection_rv)
    RecyclerView recyclerView;
    @BindView(R.id.collection_music_all_rl)
    RelativeLayout collMusicAllRl;

    /**
     * Pages start at 1; load-more adds one, a failed load-more takes it back, and becoming visible
     * resets it to 1.
     */
    private int page = 1;
    private List<MusicListInfo> musicClassList = new ArrayList<>();
    private MusicItemAdapter mMusicItemAdaper;
    /**
     * Starts at 0 and is reset to 0 on every fresh page-1 load.
     */
    private int lastPosition;

    @Override
    public void initView() {
        CustomLinearLayoutManager used = new CustomLinearLayoutManager(getContext());
        // The layout manager's own scrolling is turned off.
        used.setScrollEnabled(false);
        recyclerView.setLayoutManager(used);
        mMusicItemAdaper = new MusicItemAdapter(getContext(), musicClassList, 0);
        recyclerView.setAdapter(mMusicItemAdaper);
        mMusicItemAdaper.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This cancels any list request still in flight under the same tag that
                // getMusicListCollection sets as its method, before asking for the next page.
                RxApiManager.get().cancel("requestVideoData");
                page++;
                getMusicListCollection();
            }
        }, recyclerView);
        // Load-more is not triggered when the first page does not fill the list.
        mMusicItemAdaper.disableLoadMoreIfNotFullPage();
        //播放、下载、收藏音乐
        mMusicItemAdaper.setOnItemChildClickListener(new MusicItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, int isCollection) {
                // The isCollection argument is ignored; a row tap only toggles playback.
                playMusic(position);
            }

            @Override
            public void onDownloadListener(int position, MusicListInfo velocityDownBean) {

                MusicUtils.downloadMusic((BaseActivity) getActivity(), velocityDownBean);
            }

            @Override
            public void onCollection(int position, int isCollection, MusicListInfo velocityDownBean) {
                // Only the music id is sent; the server reply decides the new collected state.
                collectionMusic(position, velocityDownBean.getId());
            }
        });
    }

    private void playMusic(final int position) {
        // Tapping the same row while it is loading or playing (status above DEFULTE) stops it.
        // Tapping a different row sets the new row to LOADING, resets the old row, moves
        // lastPosition, and starts the stream.
        if (lastPosition == position) {
            if (musicClassList.get(position).getPlayerStatus() > PlayType.DEFULTE.getValue()) {
                musicClassList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicItemAdaper.notifyDataSetChanged();
                // The early return means a stop never reaches startMusicStream.
                MusicUtils.release();
                return;
            }
            musicClassList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            mMusicItemAdaper.notifyDataSetChanged();
        } else {
            musicClassList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            musicClassList.get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
            lastPosition = position;
            mMusicItemAdaper.notifyDataSetChanged();
        }

        MusicUtils.startMusicStream(musicClassList.get(position).getMusic_url(), new CallBack() {

            @Override
            public void onSuccess() {
                // The item is updated before the activity check, so the data is correct even if
                // the fragment is detached; the redraw is posted through runOnUiThread.
                musicClassList.get(position).setPlayerStatus(PlayType.PLAY.getValue());
                final Activity activity = getActivity();
                // A detached fragment has no activity, so the redraw is skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMusicItemAdaper.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                musicClassList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mMusicItemAdaper.notifyDataSetChanged();
            }
        });
    }

    /**
     * The reply carries the item's new isCollection value; 1 means collected, and any other value
     * is shown as uncollected.
     */
    public void collectionMusic(final int position, int musicid) {
        MusicCollectionRequest musicCollectionRequest = new MusicCollectionRequest();
        musicCollectionRequest.setMusicId(musicid);
        musicCollectionRequest.setMethod("onCollection");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("收藏中...", false);
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();

            }

            @Override
            public void onResponse(Object object, String method) {
                MusicListInfo data = (MusicListInfo) object;
                musicClassList.get(position).setIsCollection(data.getIsCollection());
                mMusicItemAdaper.notifyDataSetChanged();
                ToastUtils.showShort(data.getIsCollection() == 1 ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError(ApiException e, String method) {
            }
        }).sendHttp(baseActivity, musicCollectionRequest);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every time the fragment becomes visible, it reloads from the first page.
            page = 1;
            getMusicListCollection();
        } else {
            // The visibility hint can arrive before initView has created the adapter.
            if (mMusicItemAdaper == null) {
                return;
            }
            // Every row goes back to DEFULTE and the player is released, so nothing keeps playing
            // while hidden.
            for (int i = 0; i < musicClassList.size(); i++) {
                musicClassList.get(i).setPlayerStatus(PlayType.DEFULTE.getValue());
            }
            mMusicItemAdaper.notifyDataSetChanged();
            MusicUtils.release();
        }
    }

    private void getMusicListCollection() {
        CollectionListRequest collectionListRequest = new CollectionListRequest();
        collectionListRequest.setPage(page);
        collectionListRequest.setMethod("requestVideoData");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object object, String method) {
                List<MusicListInfo> data = (List<MusicListInfo>) object;
                // Page 1 replaces the list, and lastPosition is reset so it cannot point past the
                // new data.
                if (page == 1) {
                    musicClassList.clear();
                    lastPosition = 0;
                    musicClassList.addAll(data);
                    mMusicItemAdaper.setNewData(musicClassList);
                } else {
                    // An empty later page ends load-more; a non-empty one is appended.
                    if (data.size() == 0)
                        mMusicItemAdaper.loadMoreEnd();
                    else {
                        musicClassList.addAll(data);
                        mMusicItemAdaper.loadMoreComplete();
                        mMusicItemAdaper.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                // Example: if page 3 fails, page drops back to 2, so the next load-more asks for
                // page 3 again; a failed page 1 leaves the list unchanged.
                if (page > 1) {
                    page--;
                    mMusicItemAdaper.loadMoreFail();
                }
            }
        }).sendHttp(baseActivity, collectionListRequest);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_collection_music_layout;
    }

    @Override
    public void initData() {

    }
}

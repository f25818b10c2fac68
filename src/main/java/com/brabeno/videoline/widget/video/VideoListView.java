package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.brabeno.videoline.inter.BaseVideoSourceModel;
import com.brabeno.videoline.inter.IVideoSourceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen list of videos that snaps one video at a time, with pull-to-refresh at the top and
 * load-more near the end. The video in view plays in one TextureView that moves into its row;
 * the players are kept in a pool of playerCount, video i using player i % playerCount, and the
 * next video is prepared ahead on its own player. A tap pauses or resumes, a double tap goes to
 * the adapter.
 */
public class VideoListView extends FrameLayout {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private VideoListAdapter mAdapter;
    private TextureView mTextureView;
    private Surface mSurface;
    private int mPlayerCount = 1;
    private final List<AliPlayer> mPlayers = new ArrayList<>();
    /**
     * Which video each player of the pool has been given, by pool index.
     */
    private final List<Integer> mPlayerPositions = new ArrayList<>();
    private int mCurrentPosition = -1;
    private boolean isOnBackground;
    private boolean isPaused;
    private boolean isLoadingData;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private OnRefreshDataListener mOnRefreshDataListener;

    public VideoListView(Context context) {
        super(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshDataListener != null) {
                    isLoadingData = true;
                    mOnRefreshDataListener.onRefresh();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapView = mSnapHelper.findSnapView(mLayoutManager);
                if (snapView == null) return;
                int position = mLayoutManager.getPosition(snapView);
                if (position != mCurrentPosition) {
                    select(position);
                }
                if (!isLoadingData && mOnRefreshDataListener != null && mAdapter != null
                        && position >= mAdapter.getItemCount() - 2) {
                    isLoadingData = true;
                    mOnRefreshDataListener.onLoadMore();
                }
            }
        });

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePause();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                BaseVideoListAdapter.BaseHolder holder = currentHolder();
                if (holder != null) {
                    mAdapter.doubleClick(mCurrentPosition, holder);
                }
                return true;
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                AliPlayer player = currentPlayer();
                if (player != null) {
                    player.setSurface(mSurface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                AliPlayer player = currentPlayer();
                if (player != null) player.redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                AliPlayer player = currentPlayer();
                if (player != null) player.setSurface(null);
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void setAdapter(VideoListAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Size of the player pool (at least 1). Call before any video is shown.
     */
    public void setPlayerCount(int playerCount) {
        mPlayerCount = Math.max(1, playerCount);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Shows these videos from the first one.
     */
    public void refreshData(List<IVideoSourceModel> list) {
        isLoadingData = false;
        mRefreshLayout.setRefreshing(false);
        stopCurrent();
        for (int i = 0; i < mPlayerPositions.size(); i++) {
            mPlayerPositions.set(i, -1);
        }
        mCurrentPosition = -1;
        mAdapter.refreshData(toModels(list));
        mRecyclerView.scrollToPosition(0);
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getItemCount() > 0) select(0);
            }
        });
    }

    public void addMoreData(List<IVideoSourceModel> list) {
        isLoadingData = false;
        mAdapter.addMoreData(toModels(list));
    }

    /**
     * A refresh or load-more failed: the list stays as it was and may ask again.
     */
    public void loadFailure() {
        isLoadingData = false;
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * In the background the video pauses; in front again it plays on unless the user paused it.
     */
    public void setOnBackground(boolean onBackground) {
        isOnBackground = onBackground;
        AliPlayer player = currentPlayer();
        if (player == null) return;
        if (onBackground) {
            player.pause();
        } else if (!isPaused) {
            player.start();
        }
    }

    private List<BaseVideoSourceModel> toModels(List<IVideoSourceModel> list) {
        List<BaseVideoSourceModel> models = new ArrayList<>();
        for (IVideoSourceModel model : list) {
            models.add((BaseVideoSourceModel) model);
        }
        return models;
    }

    private BaseVideoListAdapter.BaseHolder currentHolder() {
        if (mCurrentPosition < 0) return null;
        return (BaseVideoListAdapter.BaseHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
    }

    private AliPlayer currentPlayer() {
        if (mCurrentPosition < 0 || mPlayers.isEmpty()) return null;
        return mPlayers.get(mCurrentPosition % mPlayerCount);
    }

    private AliPlayer playerFor(int position) {
        while (mPlayers.size() < mPlayerCount) {
            AliPlayer player = AliPlayerFactory.createAliPlayer(getContext());
            player.setLoop(true);
            player.setAutoPlay(false);
            mPlayers.add(player);
            mPlayerPositions.add(-1);
        }
        return mPlayers.get(position % mPlayerCount);
    }

    /**
     * Gives the player of this position its video, unless it already has it.
     */
    private AliPlayer prepare(int position) {
        AliPlayer player = playerFor(position);
        int index = position % mPlayerCount;
        if (mPlayerPositions.get(index) != position) {
            mPlayerPositions.set(index, position);
            player.setDataSource(mAdapter.getDataList().get(position).getUrlSource());
            player.prepare();
        }
        return player;
    }

    private void stopCurrent() {
        AliPlayer player = currentPlayer();
        BaseVideoListAdapter.BaseHolder holder = currentHolder();
        if (player != null) {
            player.stop();
            player.setOnRenderingStartListener(null);
            player.setOnInfoListener(null);
            player.setOnLoadingStatusListener(null);
            mPlayerPositions.set(mCurrentPosition % mPlayerCount, -1);
        }
        if (holder != null) {
            holder.getCoverView().setVisibility(VISIBLE);
            holder.getMusicPlayView().stopPlay();
            holder.getLoadingView().stop();
            holder.getProgressView().setProgress(0);
        }
        if (mTextureView.getParent() != null) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
    }

    /**
     * Makes this video the one in view: the last one stops, this one plays in the TextureView
     * moved into its row, and the next one is prepared when the pool allows.
     */
    private void select(final int position) {
        stopCurrent();
        mCurrentPosition = position;
        isPaused = false;
        final BaseVideoListAdapter.BaseHolder holder = currentHolder();
        if (holder == null) return;
        // Rows 0 and 1 ask for their details when they are bound.
        if (position > 1) {
            holder.getVideoInfo(position);
        }
        holder.getContainerView().addView(mTextureView, 0,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final AliPlayer player = prepare(position);
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                holder.getCoverView().setVisibility(GONE);
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.CurrentPosition && player.getDuration() > 0) {
                    holder.getProgressView().setProgress((int) (infoBean.getExtraValue() * 100 / player.getDuration()));
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                holder.getLoadingView().loading();
                if (mLoadingListener != null) mLoadingListener.onLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                if (mLoadingListener != null) mLoadingListener.onLoadingProgress(percent, netSpeed);
            }

            @Override
            public void onLoadingEnd() {
                holder.getLoadingView().stop();
                if (mLoadingListener != null) mLoadingListener.onLoadingEnd();
            }
        });
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        if (!isOnBackground) {
            player.start();
            holder.getMusicPlayView().startPlay();
        }
        if (mPlayerCount > 1 && position + 1 < mAdapter.getItemCount()) {
            prepare(position + 1);
        }
    }

    private void togglePause() {
        AliPlayer player = currentPlayer();
        BaseVideoListAdapter.BaseHolder holder = currentHolder();
        if (player == null || holder == null) return;
        if (isPaused) {
            isPaused = false;
            player.start();
            holder.getMusicPlayView().startPlay();
        } else {
            isPaused = true;
            player.pause();
            holder.getMusicPlayView().stopPlay();
        }
    }

    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }
}

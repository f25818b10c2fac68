/*
 * Lists the comments received on the user's videos and refreshes them by swipe. Tapping a row
 * opens the video player with a one-entry list built from that comment, and tapping the avatar
 * opens the commenter's page. getCommentList has no paging: each load or refresh replaces the
 * adapter data with the full reply.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.CommentMsgAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.CommentListRequest;
import com.brabeno.videoline.bean.response.CommentListResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/***
 * 评论消息
 */
public class CommentsActivity extends BaseActivity {
    private CommentMsgAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;

    @Override
    public void initView() {
        super.initView();
        // The adapter holds its own data list. Click handlers read rows through
        // mAdapter.getData(), so positions always match what is on screen.
        mAdapter = new CommentMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(CommentsActivity.this, VideoPlayerListActivity.class);

                // Builds a VideoInfo from the comment entry: its video URL, cover, video id, and
                // the entry itself as the response.
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setVideo_url(mAdapter.getData().get(position).getVideo_url());
                videoInfo.setImg(mAdapter.getData().get(position).getCover_url());
                // Title and type text are set to empty strings because the comment entry supplies
                // neither.
                videoInfo.setTitle("");
                videoInfo.setVideo_type_str("");

                // Avatar, nickname and uid come from ConfigUtils.getUserData(), not from the
                // comment entry.
                videoInfo.setAvatar(ConfigUtils.getUserData().getAvatar());
                videoInfo.setUser_nickname(ConfigUtils.getUserData().getNick());
                videoInfo.setId(mAdapter.getData().get(position).getVideo_id());
                videoInfo.setUid(ConfigUtils.getUserData().getId());
                videoInfo.setResponse(mAdapter.getData().get(position));
                List<VideoInfo> videoInfos = new ArrayList<>();
                videoInfos.add(videoInfo);

                VideoListInfo videoListInfo = new VideoListInfo();
                videoListInfo.setVideos(videoInfos);

                intent.putExtra("VIDEO_LIST", videoListInfo);
                // The player gets a list holding just this one video, so position 0 and page 1 are
                // the only valid values.
                intent.putExtra("VIDEO_POS", 0);
                intent.putExtra("VIDEO_LIST_PAGE",1);
                startActivity(intent);

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.user_imageview) {
                    // The uid is turned into a String by concatenation, the form
                    // startUserPageActivity takes.
                    startUserPageActivity(CommentsActivity.this, mAdapter.getData().get(position).getUid() + "");
                }

            }
        });

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh simply runs the same full load again.
                getCommentList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getCommentList();
    }

    private void getCommentList() {
        CommentListRequest commentListRequest = new CommentListRequest();
        // showProg does nothing, so the only loading indicator is the swipe spinner that
        // dismissProg turns off.
        new P(new VListener() {
            @Override
            public void showProg(String proMsg) {

            }

            @Override
            public void dismissProg(String proMsg) {
                sw_refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Object response, String apiName) {
                List<CommentListResponse> responseList = (List<CommentListResponse>) response;

                // setNewData swaps in the whole reply, which is how a refresh drops stale rows.
                mAdapter.setNewData(responseList);
            }

            @Override
            public void onError(ApiException er, String apiName) {
                ToastUtils.showShort(er.getDisplayMessage());
            }
        }).sendHttp(commentListRequest);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_comments;
    }
}

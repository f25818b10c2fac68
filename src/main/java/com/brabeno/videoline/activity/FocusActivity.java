/*
 * Shows the users a given user follows in a one-column list with load-more, and lets the viewer
 * follow or unfollow from a row. initView only sets the layout manager. initData reads the user id
 * and sex from the intent, falling back to the signed-in user, then builds the adapter and asks
 * for page 1. P reports results to onResponse or onError, tagged by method name. A follow result
 * is applied to the row found at the saved index mPosition.
 */
package com.brabeno.videoline.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.AboutAdapter;
import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.bean.request.FocusListRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.VideoUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FocusActivity extends BaseActivity implements VListener {
    @BindView(R.id.recycler_view)
    RecyclerView aboutRecycler;

    private int page = 1;
    /**
     * Row index of the last follow tap, read back in onResponse to find the user whose state
     * changes.
     */
    private int mPosition;
    private List<AboutFansInfo> mAboutFans = new ArrayList<>();
    private AboutAdapter aboutAdapter;
    public static String USER_ID = "user_id";
    public static String SEX = "sex";
    private int toUserId;
    private int sex;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_recycler_view;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        // A grid with a span count of 1 lays the rows out as a single column.
        aboutRecycler.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
    }

    @Override
    public void initData() {
        // A missing USER_ID extra gives 0, which falls back to the signed-in user's id.
        toUserId = getIntent().getIntExtra(USER_ID,0);
        if (toUserId==0) {
            toUserId = Integer.valueOf(getUserId_2());
        }
        sex = getIntent().getIntExtra(SEX,0);
        // Built once the user id and sex that caption the rows are read.
        initAdapter();
        requestAboutList();
    }

    private void initAdapter() {

        aboutAdapter = new AboutAdapter(FocusActivity.this,toUserId,sex,mAboutFans);

        // Load-more asks for the next page; onError steps page back if that request fails.
        aboutAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestAboutList();
            }
        }, aboutRecycler);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        aboutAdapter.disableLoadMoreIfNotFullPage();
        aboutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Row children: the follow button sends a follow request, the row opens the
                    // user's page and the avatar opens a chat.
                    case R.id.about_loveme:
                        loveThisPlayer(position);
                        break;
                    case R.id.about_layout:
                        startUserPageActivity(getContext(),mAboutFans.get(position).getId());
                        break;
                    case R.id.about_img:
                        startChatActivity(FocusActivity.this,mAboutFans.get(position).getId());
                        break;
                }
            }
        });
        aboutRecycler.setAdapter(aboutAdapter);
        aboutRecycler.addItemDecoration(new SpaceItemDecoration(1,1,false));
    }


    // 关注主播（成为TA的粉丝）
    private void loveThisPlayer(int position) {
        // onResponse reads this index back against mAboutFans to find the row to update.
        mPosition = position;
        FocusUserRequest request = new FocusUserRequest();
        request.setId(mAboutFans.get(position).getId());
        request.setMethod("focusUser");
        pListener.sendHttp(FocusActivity.this,request);
    }

    // 请求用户关注的人列表
    private void requestAboutList() {
        FocusListRequest request = new FocusListRequest();
        request.setPage(page);
        request.setTo_user_id(toUserId);
        pListener.sendHttp(FocusActivity.this,request);
    }

    @Override
    public void showProg(String method) {
        // Only follow requests show the loading dialog, and list loads run without one.
        if ("focusUser".equals(method)){
            showLoadingDialog("操作中...");
        }
    }

    @Override
    public void dismissProg(String method) {
        // Called after every request, including list loads that never showed the dialog.
        hideLoadingDialog();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object result, String method) {
        if ("focusUser".equals(method)) {// 关注主播
            FocusUserResponse response = (FocusUserResponse) result;
            // A follow result of 1 gets one toast and other values get another. The value is
            // written to the row and passed to VideoUtils for that user's videos.
            mAboutFans.get(mPosition).setFocus(response.getFollow());
            if (response.getFollow()==1) {
                showToast("关注成功!");
            }else {
                showToast("操作成功!");
            }
            aboutAdapter.notifyDataSetChanged();
            VideoUtils.updateVideoByUid(mAboutFans.get(mPosition).getId(),
                    response.getFollow());
        }else {// 请求用户关注的人列表
            List<AboutFansInfo> listAbout = (List<AboutFansInfo>) result;
            // On page 1 the rows are replaced, and an empty result shows the empty layout instead.
            if (page == 1) {
                mAboutFans.clear();
                if (listAbout.size() > 0) {
                    mAboutFans.addAll(listAbout);
                    aboutAdapter.setNewData(mAboutFans);
                }else {
                    View emptyView = getLayoutInflater().inflate(R.layout.include_list_empty, null);
                    aboutAdapter.setEmptyView(emptyView);
                    aboutAdapter.notifyDataSetChanged();
                }
            }else {
                // For a later page, items are appended and loading is marked complete. An empty
                // page ends load-more.
                if (listAbout.size() > 0) {
                    mAboutFans.addAll(listAbout);
                    aboutAdapter.loadMoreComplete();
                    aboutAdapter.notifyDataSetChanged();
                }else {
                    aboutAdapter.loadMoreEnd();
                }
            }

        }

    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // Only list pages beyond the first roll back. For example, a failed page 2 returns page to
        // 1, so the next load-more retries 2.
        if (!"focusUser".equals(method) && page > 1) {
            page--;
            aboutAdapter.loadMoreFail();
        }
    }
}

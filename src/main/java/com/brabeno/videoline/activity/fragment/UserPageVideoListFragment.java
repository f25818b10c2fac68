/*
 * Shows one user's videos of a given type in a three-column grid with pull-to-refresh and
 * load-more paging. The type and target user come from the arguments or from onRefresh. Every
 * fetch goes through getData, which does nothing unless the fragment is visible and then sends
 * "requestVideoData" with the type, page and target user id. When the fragment becomes visible
 * with no videos, it shows a dialog and fetches after an 800 ms delay through a Handler; hiding
 * the fragment removes that pending run. The page field is shared: load-more raises it, refresh
 * resets it, and an error rolls it back.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.recycler.VideoListAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.brabeno.videoline.bean.request.VideoListPageRequest;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import java.util.ArrayList;
import java.util.List;

public class UserPageVideoListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,VListener {

	public static String TYPE = "type";
    public static String TO_USER_ID = "toUserId";
	@BindView(R.id.wave_swipe_refresh)SwipeRefreshLayout waveSwipeRefresh;
	@BindView(R.id.recycler_view)RecyclerView recommendRecycler;
	@BindView(R.id.loading)DYLoadingView loading;

	private  GridLayoutManager mLayoutManager;
	private VideoListAdapter recommendAdapter;
	private int page = 1;
	private ArrayList<VideoInfo> videos = new ArrayList<>();
	private boolean isNearby = false;
	private String type;
	private String to_user_id;

	@Override public void getBundleValues() {
		super.getBundleValues();
		// Arguments are optional; without them type and to_user_id stay null.
		if (getArguments() == null){
			return;
		}
		type = getArguments().getString(TYPE);
		to_user_id = getArguments().getString(TO_USER_ID);
	}

	@Override public int getLayoutRes() {
		return R.layout.fragment_listview_and_loading;
	}

	@Override
	public void createPListener() {
		super.createPListener();
		pListener = new P(this);
	}

	@Override public void initView() {
		mLayoutManager = new GridLayoutManager(getContext(), 3);
		recommendRecycler.setLayoutManager(mLayoutManager);
		recommendRecycler.setHasFixedSize(true);
		waveSwipeRefresh.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override public void onRefresh() {
						RxApiManager.get().cancel("requestVideoData");
						page = 1;
						getData();
					}
				});

		recommendAdapter = new VideoListAdapter(getContext(), videos,isNearby);
		recommendRecycler.setAdapter(recommendAdapter);


		recommendAdapter.setOnItemClickListener(this);

		recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				page ++;
				getData();
			}
		}, recommendRecycler);
		recommendAdapter.disableLoadMoreIfNotFullPage();
	}

	@Override public void initData() {
		// The loading view is hidden; the dialog in setUserVisibleHint is used instead.
		loading.setVisibility(View.GONE);
		getData();
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A null loading view means the views are not bound yet, so nothing is scheduled.
		if (loading == null) {
			return;
		}
		// For example, a tab shown with 0 videos gets a dialog and a fetch 800 ms later. A tab
		// that already holds videos, or is being hidden, closes the dialog and cancels any pending
		// fetch.
		if (isVisibleToUser && videos.size() == 0) {
			showLoadingDialog("加载中...");
			handler.postDelayed(runnable, 800L);
		} else {
			hideLoadingDialog();
			handler.removeCallbacks(runnable);
		}
	}
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getData();
		}
	};

	private void getData() {
		// Every path into a request passes this check, so a hidden fragment never sends one.
		if(!getUserVisibleHint()){
			return;
		}
		// Each listed type sends the same request; enum constants not listed here send nothing.
		VideoType type = VideoType.createByValue(this.type);
		switch (type) {
			case LIKE://我喜欢(点赞)的
				requestVideoData();
				break;
			case CITY://同城
				requestVideoData();
				break;
			case RELEASE://我发布的
				requestVideoData();
				break;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent(getContext(), VideoPlayerListActivity.class);
		// The player receives the type, the loaded list, the tapped position, the current page and
		// the target user id.
		intent.putExtra("TYPE", type);
		VideoListInfo info = new VideoListInfo();
		info.setVideos(videos);
		intent.putExtra("VIDEO_LIST", info);
		intent.putExtra("VIDEO_POS", position);
		intent.putExtra("VIDEO_LIST_PAGE", page);
		intent.putExtra("TO_USER_ID", to_user_id);
		startActivity(intent);
	}
	private void requestVideoData(){
		VideoListPageRequest request = new VideoListPageRequest();
		request.setType(type);
		request.setPage(page);
		// An empty target id falls back to getUserId(), the id BaseFragment provides.
		request.setTo_user_id(StringUtils.isNull(to_user_id)?getUserId():to_user_id);
		request.setMethod("requestVideoData");
		pListener.sendHttp(baseActivity,request);
	}

	@Override
	public void showProg(String method) {

	}

	@Override
	public void dismissProg(String method) {
		hideLoadingDialog();
		waveSwipeRefresh.setRefreshing(false);
	}

	@Override
	public void onResponse(Object data, String method) {
		// Page 1 replaces the list, showing the empty view when there are no results. Later pages
		// append, or call loadMoreEnd when empty.
		List<VideoInfo> list = (List<VideoInfo>)data;
		if (page == 1){
			videos.clear();
			if (list != null && list.size() > 0){
				videos.addAll(list);
				recommendAdapter.setNewData(videos);
			}else {
				recommendAdapter.setEmptyView();
				recommendAdapter.notifyDataSetChanged();
			}
		} else {
			if (list != null && list.size() > 0){
				videos.addAll(list);
				recommendAdapter.loadMoreComplete();
				recommendAdapter.notifyDataSetChanged();
			}else {
				recommendAdapter.loadMoreEnd();
			}
		}
	}
	@Override
	public void onError(ApiException e, String method) {
		// Only load-more failures roll the page back, so the same page is asked for again; no
		// message is shown here.
		if (page > 1) {
			page--;
			recommendAdapter.loadMoreFail();
		}
	}

	/**
	 * Switches the type and target user and restarts at page 1. The list is emptied and the
	 * adapter notified at once, and getData then fetches only if the fragment is visible.
	 */
	public void onRefresh(String type,String to_user_id) {
		this.type = type;
		this.to_user_id = to_user_id;
		page = 1;
		// A hidden tab loads when shown only while it holds no videos.
		videos.clear();
		recommendAdapter.notifyDataSetChanged();
		getData();
	}
}

/*
 * Builds a music discovery screen with three parts, each filled by its own request through the
 * shared presenter: a pager of recommended tracks split into up to four pages, a list of other
 * music, and a two-column grid of music categories. Replies arrive in onResponse and are routed by
 * method name. The recommend reply builds one list view and adapter per non-empty page and hands
 * them to the pager. Taps on a recommended track go to playMusic, which remembers the last page
 * and row in lastViewPagerPosition and lastPosition. A second tap on that track stops it, and a
 * tap on another track resets the previous one. Stopping the fragment, hiding it after the pages
 * have loaded, or a search event all go through the same stop path, which releases the player.
 */
package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.MusicClassActivity;
import com.brabeno.videoline.activity.MusicQueryActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.FindMusicViewPagerAdapter;
import com.brabeno.videoline.adapter.MusicClassAdaper;
import com.brabeno.videoline.adapter.MusicItemAdapter;
import com.brabeno.videoline.adapter.MusicOtherAdapter;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.info.MusicTypeInfo;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.bean.request.MusicTypeRequest;
import com.brabeno.videoline.bean.request.OtherMusicRequest;
import com.brabeno.videoline.bean.request.RecommendMusicListRequest;
import com.brabeno.videoline.bean.response.RecommendMusicListResponse;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.event.SearchEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.widget.CustomGridLayoutManager;
import com.brabeno.videoline.widget.CustomLinearLayoutManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindMusicFragment extends BaseFragment implements VListener {

    public static final String TO_USER_ID = "TO_USER_ID";
    @BindView(R.id.linear_touch)
    LinearLayout linear_touch;
    @BindView(R.id.find_music_recommend_vp)
    QMUIViewPager recommendVp;
    @BindView(R.id.find_music_last_data_rv)
    RecyclerView lastDataRv;
    @BindView(R.id.find_music_type_class_rv)
    RecyclerView musicClassRv;
    @BindView(R.id.find_music_all_rl)
    RelativeLayout findMusicRl;
    /**
     * One RecyclerView per recommend page, in the same order as tuiJianList and recommendAdapers;
     * the pager adapter is built from this list.
     */
    private List<RecyclerView> rvList = new ArrayList<>();
    /**
     * Adapters for the recommend pages, indexed by page number, which is the same index each
     * adapter passes back as viewPagerPosition from its item callbacks.
     */
    private List<MusicItemAdapter> recommendAdapers = new ArrayList<>();
    private MusicOtherAdapter musicOtherAdaper;
    private MusicClassAdaper musicClassAdaper;
    private List<MusicTypeInfo> musicOtherData = new ArrayList<>();
    private List<MusicTypeInfo> musicClassList = new ArrayList<>();
    /**
     * Recommend pages as lists of tracks. Only non-empty lists from the reply are added, so index
     * i here need not match the reply's list numbering.
     */
    private List<List<MusicListInfo>> tuiJianList = new ArrayList<>();

    /**
     * Row and page of the last track started; both start at 0, so before any tap they point at the
     * first row of the first page.
     */
    private int lastPosition ;
    private int lastViewPagerPosition;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_find_music_layout;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // Sets the presenter to one that reports back to this fragment's VListener callbacks; the
        // three list requests in initData go through it.
        pListener = new P(this);
    }

    @Override
    public void initView() {


        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        // Scrolling is turned off for this list and for the category grid below, so neither
        // scrolls on its own.
        linearLayoutManager.setScrollEnabled(false);
        lastDataRv.setLayoutManager(linearLayoutManager);
        musicOtherAdaper = new MusicOtherAdapter((BaseActivity) getActivity(), musicOtherData);
        lastDataRv.setAdapter(musicOtherAdaper);


        // A two-column grid whose vertical scrolling is blocked twice, by overriding
        // canScrollVertically and by setScrollEnabled(false).
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setScrollEnabled(false);
        musicClassRv.setLayoutManager(layoutManager);
        musicClassRv.setNestedScrollingEnabled(false);
        musicClassAdaper = new MusicClassAdaper(getContext(), musicClassList);
        musicClassRv.setAdapter(musicClassAdaper);

        // A tap on a category opens the query screen with its name and with its id turned into a
        // string, for example id 7 becomes "7".
        musicClassAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MusicQueryActivity.class);
                intent.putExtra("music_type_name", musicClassList.get(position).getType_name());
                intent.putExtra("music_type", musicClassList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        // One dialog covers all three requests; only the RecommendMusic response or error hides it.
        showLoadingDialog("加载中.....");
        getRecommendMusic();//推荐音乐
        getMusicType();
        getOtherMusic();
    }



    private void getOtherMusic() {
        OtherMusicRequest otherMusicRequest = new OtherMusicRequest();
        otherMusicRequest.setMethod("OtherMusic");
        pListener.sendHttp(baseActivity, otherMusicRequest);
    }

    /**
     * Asks for the category list with a fixed id of 1; the reply replaces musicClassList in
     * onResponse.
     */
    private void getMusicType() {
        MusicTypeRequest musicTypeRequest = new MusicTypeRequest();
        musicTypeRequest.setId(1);
        musicTypeRequest.setMethod("MusicType");
        pListener.sendHttp(baseActivity, musicTypeRequest);
    }

    /**
     * The reply is split into recommend pages in onResponse.
     */
    private void getRecommendMusic() {
        RecommendMusicListRequest request = new RecommendMusicListRequest();

        request.setMethod("RecommendMusic");
        pListener.sendHttp(baseActivity, request);
    }



    /**
     * Starts, toggles or stops a recommended track and keeps each row's player status in step with
     * its adapter. With stop set, it only resets the last track's status and releases the player.
     * Otherwise a tap on the same page and row stops that track if its status is above default, or
     * else loads it again. A tap on another track marks it loading and resets the previous one.
     * Example: with page 0 row 2 playing, a tap on page 1 row 0 sets page 0 row 2 back to default
     * and refreshes adapter 0 as well as adapter 1.
     */
    private void playMusic(final int position, final int viewPagerPosition, boolean stop) {
        if (stop) {
            // The try covers a stored page or row that does not exist, such as when no recommend
            // pages have loaded yet; the player is released in either case.
            try {
                tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                recommendAdapers.get(viewPagerPosition).notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MusicUtils.release();

            return;
        }
        // Runs before any toggle, so a tap on a recommended track also resets the other list, even
        // when the tap ends up stopping the track.
        musicOtherAdaper.reset();

        if (viewPagerPosition == lastViewPagerPosition && position == lastPosition) {
            // Any status greater than DEFULTE counts as active here, so a second tap on an active
            // track stops it.
            if (tuiJianList.get(viewPagerPosition).get(position).getPlayerStatus() > PlayType.DEFULTE.getValue()) {
                tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                recommendAdapers.get(viewPagerPosition).notifyDataSetChanged();
                MusicUtils.release();
                return;
            } else {

                tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.LOADING.getValue());
            }
        } else {
            tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.LOADING.getValue());
            // The previous track may sit on another page, so its own adapter is refreshed here,
            // apart from the refresh of the tapped page below.
            tuiJianList.get(lastViewPagerPosition).get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
            recommendAdapers.get(lastViewPagerPosition).notifyDataSetChanged();
        }
        recommendAdapers.get(viewPagerPosition).notifyDataSetChanged();
        // Recorded before the stream starts, so later taps, onStop, hiding and search events all
        // act on this track.
        lastViewPagerPosition = viewPagerPosition;
        lastPosition = position;

        // The callbacks capture this page and row, so they update this track even if another one
        // has been tapped since.
        MusicUtils.startMusicStream(tuiJianList.get(viewPagerPosition).get(position).getMusic_url(), new CallBack() {
            @Override
            public void onSuccess() {
                tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.PLAY.getValue());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recommendAdapers.get(viewPagerPosition).notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                tuiJianList.get(viewPagerPosition).get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                recommendAdapers.get(viewPagerPosition).notifyDataSetChanged();
            }
        });


    }

    /**
     * Left empty: the one loading dialog from initData is shown there and hidden in onResponse or
     * onError, not per request.
     */
    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the last recommended track and resets the other-music list.
        playMusic(lastPosition, lastViewPagerPosition, true);
        musicOtherAdaper.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicUtils.release();
    }

    /**
     * Builds one non-scrolling vertical list and adapter per page of data. Each adapter gets its
     * page index i, so its callbacks report which page they came from. Views and adapters are
     * appended to rvList and recommendAdapers, whose indices then match those of data.
     */
    public void initRecycleViewForPager(List<List<MusicListInfo>> data) {
        for (int i = 0; i < data.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setNestedScrollingEnabled(false); // 禁用嵌套滑动
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            final MusicItemAdapter recommendAdapter = new MusicItemAdapter(getActivity(), data.get(i), i);
            recommendAdapter.setOnItemChildClickListener(new MusicItemAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(int position, int viewPagerPosition) {
                    playMusic(position, viewPagerPosition, false);
                }

                @Override
                public void onDownloadListener(int position, MusicListInfo item) {
                    MusicUtils.downloadMusic((BaseActivity) getActivity(), item);
                }

                @Override
                public void onCollection(int position, int viewPagerPosition, MusicListInfo item) {
                    // Passes this page's adapter so the collection reply refreshes the list it
                    // came from.
                    collectionMusic(recommendAdapter, position, viewPagerPosition, item.getId());
                }
            });
            recyclerView.setAdapter(recommendAdapter);
            rvList.add(recyclerView);
            recommendAdapers.add(recommendAdapter);
        }

    }


    /**
     * The recommend link opens the query screen with an empty type; the category link opens the
     * full category screen.
     */
    @OnClick({R.id.find_music_tui_all, R.id.find_music_type_class_all_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_music_tui_all:
                Intent intent = new Intent(getContext(), MusicQueryActivity.class);
                intent.putExtra("music_type_name", "推荐");
                intent.putExtra("music_type", "" );
                getContext().startActivity(intent);


                break;
            case R.id.find_music_type_class_all_tv:

                Intent intent2 = new Intent(getContext(), MusicClassActivity.class);
                getContext().startActivity(intent2);

                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(final SearchEvent event) {
        // Both branches stop the last recommended track; the other-music list is also reset only
        // when updateTop is false.
        if (event.updateTop) {
            playMusic(lastPosition, lastViewPagerPosition, true);
        } else {
            playMusic(lastPosition, lastViewPagerPosition, true);
            musicOtherAdaper.reset();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback only when the fragment becomes hidden after the recommend pages have
        // loaded; becoming visible, or being hidden before any page exists, does nothing.
        if (isVisibleToUser || tuiJianList.size() <= 0) {
            return;
        }
        playMusic(lastPosition, lastViewPagerPosition, true);
    }

    //收藏
    public void collectionMusic(final MusicItemAdapter musicItemAdapter, final int position, final int viewPagerPosition, int musciId) {
        // Sends the collect request through its own presenter, so its dialog and reply bypass this
        // fragment's callbacks. The reply's isCollection value is copied onto the track; a value
        // of 1 shows the collected toast and any other value the removed one.
        MusicCollectionRequest collectionRequest = new MusicCollectionRequest();
        collectionRequest.setMusicId(musciId);
        collectionRequest.setMethod("onCollection");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                MusicListInfo musicListInfo = (MusicListInfo) response;
                tuiJianList.get(viewPagerPosition).get(position).setIsCollection(musicListInfo.getIsCollection());
                musicItemAdapter.notifyDataSetChanged();
                ToastUtils.showShort((musicListInfo.getIsCollection()) == 1 ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(baseActivity, collectionRequest);
    }


    @Override
    public void onResponse(Object response, String method) {
        // Each reply is routed by the method name set on its request; the other-music and category
        // replies replace their lists in full.
        if ("OtherMusic".equals(method)) {
            List<MusicTypeInfo> musicListInfos = (List<MusicTypeInfo>) response;
            musicOtherData.clear();
            musicOtherData.addAll(musicListInfos);
            musicOtherAdaper.notifyDataSetChanged();
        } else if ("MusicType".equals(method)) {
            List<MusicTypeInfo> musicListInfos = (List<MusicTypeInfo>) response;
            musicClassList.clear();
            musicClassList.addAll(musicListInfos);
            musicClassAdaper.notifyDataSetChanged();
        } else if ("RecommendMusic".equals(method)) {
            RecommendMusicListResponse recommendMusicListResponse = (RecommendMusicListResponse) response;
            // Only non-empty lists become pages. For example, if list_two is empty, list_three
            // becomes page 1 and the pager gets at most three pages.
            if (recommendMusicListResponse.getList_one().size() > 0) {
                tuiJianList.add(recommendMusicListResponse.getList_one());
            }
            if (recommendMusicListResponse.getList_two().size() > 0) {
                tuiJianList.add(recommendMusicListResponse.getList_two());
            }
            if (recommendMusicListResponse.getList_three().size() > 0) {
                tuiJianList.add(recommendMusicListResponse.getList_three());
            }
            if (recommendMusicListResponse.getList_four().size() > 0) {
                tuiJianList.add(recommendMusicListResponse.getList_four());
            }
            initRecycleViewForPager(tuiJianList);
            // The page count comes from tuiJianList, so the pager, rvList and recommendAdapers
            // hold the same number of pages.
            FindMusicViewPagerAdapter findMusicViewPagerAdapter = new FindMusicViewPagerAdapter(rvList, recommendVp, tuiJianList.size());
            recommendVp.setAdapter(findMusicViewPagerAdapter);
            hideLoadingDialog();
        }

    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
        // The shared dialog is hidden only for the recommend request, matching onResponse.
        if ("RecommendMusic".equals(method)) {
            hideLoadingDialog();
        }

    }
}

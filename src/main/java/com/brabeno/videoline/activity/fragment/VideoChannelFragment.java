/*
 * Shows a scrollable tab strip over a pager of video channel lists, with the tabs built from a
 * server channel menu. getInitData sends the menu request through a P presenter. On response, the
 * title and fragment lists are rebuilt in step, one VideoChannelListFragment per classify id, and
 * initViewPage attaches a new FragAdapter and links the tab segment to the pager. The request runs
 * from initData when the stored IS_SHOW_SYSTEM_MSG value is 0; otherwise it runs when the fragment
 * becomes visible while no pages exist yet.
 */
package com.brabeno.videoline.activity.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.info.VideoClassifyInfo;
import com.brabeno.videoline.bean.request.VideoClassifyRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.SharedPreferencesUtils;
import com.brabeno.videoline.widget.BounceBackHViewPager;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 频道界面的fragment
 */
public class VideoChannelFragment extends BaseFragment{
    @BindView(R.id.qmui_tab)
    QMUITabSegment qmuiTabSegment;
    @BindView(R.id.view_page)
    BounceBackHViewPager view_page;
    @BindView(R.id.loading)
    DYLoadingView loading;

    FragAdapter mVideoFragAdapter;
    /**
     * Raw list of page fragments; index i always pairs with titleList index i because onResponse
     * appends to both in the same loop.
     */
    private List fragmentList = new ArrayList();
    private List<String> titleList = new ArrayList<>();

    /**
     * Called after each successful menu response; it builds a fresh adapter over the current lists
     * rather than updating the old one, then styles the tab segment and links it to the pager
     * again.
     */
    private void initViewPage(){
        mVideoFragAdapter = new FragAdapter(getChildFragmentManager(),fragmentList);
        mVideoFragAdapter.setTitleList(titleList);
        view_page.setAdapter(mVideoFragAdapter);
        qmuiTabSegment.setTabTextSize(ConvertUtils.sp2px(15));
        qmuiTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        qmuiTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_tip));
        qmuiTabSegment.setTabGravity(3);
        qmuiTabSegment.setIndicator(true, ContextCompat.getColor(getContext(),R.color.login_btn_bg));
        qmuiTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        qmuiTabSegment.setViewMargin(ConvertUtils.dp2px(10));
        qmuiTabSegment.setupWithViewPager(view_page,true,false);
        // Tab clicks set the pager page directly, so a tap always moves the pager to the same
        // index.
        qmuiTabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                view_page.setCurrentItem(index);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_channel_video;
    }

    @Override
    public void initData() {
        // Fetches at creation only when the stored value is 0; for any other value the first fetch
        // waits for setUserVisibleHint. This path does not start the loading view.
        if (SharedPreferencesUtils.getInt(getContext(),"IS_SHOW_SYSTEM_MSG") == 0){
            getInitData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound; a null pager skips the fetch then,
        // leaving it to initData or a later visible call.
        if ( view_page == null) return;
        if (isVisibleToUser) {
            // An empty page list means no menu has loaded yet or the last request failed, so
            // becoming visible retries; once tabs exist, showing the fragment again sends nothing.
            if (fragmentList.size() == 0){
                loading.start();
                getInitData();
            }
        }
    }
    private void getInitData() {
        VideoClassifyRequest request = new VideoClassifyRequest();
        request.setCache(false);
        request.setMethod("channelMenu");
        request.setChannel("channel");
        request.setCookieNetWorkTime(600);
        // Each fetch replaces pListener with a new presenter whose callbacks update this
        // fragment's lists and views.
        pListener = new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {
                loading.stop();
            }

            @Override
            public void onResponse(Object object,String method) {
                // Both lists are cleared before parsing, so a repeated response replaces the tabs
                // instead of appending duplicates.
                titleList.clear();
                fragmentList.clear();
                List<VideoClassifyInfo> classify ;
                // The payload is either a JSON string, parsed with fastjson, or an already built
                // list; for example, a two-item array yields two tabs and two pages.
                if (object instanceof String){
                    classify = JSON.parseArray((String)object, VideoClassifyInfo.class);
                }else {
                    classify = (List<VideoClassifyInfo>) object;
                }
                for (VideoClassifyInfo info : classify){
                    fragmentList.add(getAboutFragment(info.getId()));
                    titleList.add(info.getTitle());
                }
                initViewPage();
            }

            @Override
            public void onError(ApiException e,String method) {
                // On failure the lists stay as they were, so an empty list lets the next visible
                // call retry.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        pListener.sendHttp(baseActivity, request);
    }
    /**
     * Builds one channel list page whose arguments carry the classify id under VIDEO_TYPE; that
     * fragment reads it back in getBundleValues.
     */
    private VideoChannelListFragment getAboutFragment(int classifyId){
        VideoChannelListFragment mVideoLiveFragment = new VideoChannelListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VideoChannelListFragment.VIDEO_TYPE,classifyId);
        mVideoLiveFragment.setArguments(bundle);
        return mVideoLiveFragment;
    }

}

package com.brabeno.videoline.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.LiveSquareActivity;
import com.brabeno.videoline.activity.MammonActivity;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.request.MammonStatusRequest;
import com.brabeno.videoline.bean.response.GetMammonStatusResponse;
import com.brabeno.videoline.event.ClassifyEvent;
import com.brabeno.videoline.event.MainFragmentVisibleEvent;
import com.brabeno.videoline.event.MammonEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a tab strip over the home feeds ("附近" nearby grid, "推荐" recommended full-screen
 * feed), with the category filter, search, live square and the mammon entry on the header.
 */
public class MainFragment extends BaseFragment implements VListener {

    /**
     * Page index of the recommended feed, the page shown first.
     */
    private static final int RECOMMEND_INDEX = 1;

    @BindView(R.id.qmui_tab)
    QMUITabSegment qmui_tab;
    @BindView(R.id.view_page)
    ViewPager view_page;
    @BindView(R.id.classify_tv)
    TextView classify_tv;
    @BindView(R.id.money_god)
    TextView money_god;
    @BindView(R.id.bg_head_title)
    RelativeLayout bg_head_title;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        fragmentList.clear();
        titleList.clear();
        fragmentList.add(new NearVideoListFragment());
        titleList.add("附近");
        fragmentList.add(new VideoPlayRecommendFragment());
        titleList.add("推荐");

        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), fragmentList);
        fragAdapter.setTitleList(titleList);
        view_page.setAdapter(fragAdapter);
        qmui_tab.setTabTextSize(ConvertUtils.sp2px(16));
        qmui_tab.setDefaultSelectedColor(getResources().getColor(R.color.white));
        qmui_tab.setIndicator(true, getResources().getColor(R.color.white));
        qmui_tab.setupWithViewPager(view_page, true, false);
        view_page.setCurrentItem(RECOMMEND_INDEX);
        qmui_tab.selectTab(RECOMMEND_INDEX);
        // The category filter belongs to the recommended feed only.
        view_page.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                classify_tv.setVisibility(position == RECOMMEND_INDEX ? View.VISIBLE : View.GONE);
            }
        });
        money_god.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        requestMammonStatus();
    }

    /**
     * The mammon entry is shown only while the activity is open on the server.
     */
    private void requestMammonStatus() {
        MammonStatusRequest request = new MammonStatusRequest();
        request.setMethod("MammonStatus");
        pListener.sendHttp(baseActivity, request);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classify_tv:
                // MainActivity holds the category panel.
                EventBus.getDefault().post(new ClassifyEvent());
                break;
            case R.id.money_god:
                startActivity(MammonActivity.class);
                break;
            case R.id.iv_search:
                startActivity(SearchMainActivity.class);
                break;
            case R.id.iv_live:
                startActivity(LiveSquareActivity.class);
                break;
        }
    }

    /**
     * Posted by the feeds: with isPermission the nearby feed was refused location and the
     * recommended feed is shown instead; otherwise a feed reloaded and the mammon state is read
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mammonEvent(MammonEvent event) {
        if (event.isPermission) {
            view_page.setCurrentItem(RECOMMEND_INDEX);
        } else {
            requestMammonStatus();
        }
    }

    /**
     * The home tab is a page of MainActivity's pager; the recommended feed pauses its player while
     * the home tab is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MainFragmentVisibleEvent event = new MainFragmentVisibleEvent();
        event.isVisible = isVisibleToUser;
        EventBus.getDefault().post(event);
    }

    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("MammonStatus".equals(method)) {
            GetMammonStatusResponse response = (GetMammonStatusResponse) data;
            money_god.setVisibility(response.getStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        money_god.setVisibility(View.GONE);
    }
}

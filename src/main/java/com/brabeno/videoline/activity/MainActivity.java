/*
 * Hosts five tab pages in a ViewPagerSlide driven by a row of checkboxes, plus an end-side drawer
 * of video categories used as a filter. Unless stored user data exists, initView opens the login
 * screen and finishes, and initData and onResume skip their requests. Every request goes through
 * one P presenter and comes back by method name ("config", "classify", "unread") to onResponse.
 * The category list and the set of picked positions are shared by the drawer's adapter, its click
 * listener and the drawer-closed event, which hands a copy of the picks to subscribers.
 */
package com.brabeno.videoline.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.LiveAndVideoFragment;
import com.brabeno.videoline.activity.fragment.MainFragment;
import com.brabeno.videoline.activity.fragment.MinePageFragment;
import com.brabeno.videoline.activity.fragment.MsgFragment;
import com.brabeno.videoline.activity.fragment.VideoChannelFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.info.UnReadMegInfo;
import com.brabeno.videoline.bean.info.VideoClassifyInfo;
import com.brabeno.videoline.bean.request.ConfigRequest;
import com.brabeno.videoline.bean.request.UnreadMsgRequest;
import com.brabeno.videoline.bean.request.VideoClassifyRequest;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.event.ClassifyEvent;
import com.brabeno.videoline.event.DrawEvent;
import com.brabeno.videoline.event.UnreadMsgEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LoginUtils;
import com.brabeno.videoline.utils.UserOnlineHeartUtils;
import com.brabeno.videoline.widget.DYLoadingView;
import com.brabeno.videoline.widget.ViewPagerSlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页面：底部五个标签（首页、频道、发布、消息、我的），右侧为视频分类筛选面板。
 * 没有登录用户时转到登录页。
 */
public class MainActivity extends BaseActivity implements VListener {

    /**
     * Plain view fields used by initView and onClick; they must be assigned before initView runs,
     * since it dereferences them straight away.
     */
    RecyclerView recycler_view;
    LinearLayout rgTabBar;
    CheckBox main;
    CheckBox channel;
    CheckBox add;
    CheckBox msg;
    CheckBox my;
    ViewPagerSlide viewpager;
    TextView unReadMsg;
    Button sure;
    DYLoadingView loading;

    private DrawerLayout drawerLayout;
    /**
     * Checkbox order matches the fragment order in initView, so index i is both the tab and the
     * pager page.
     */
    private CheckBox[] tabs;
    /**
     * Backs ClassifyAdapter and is replaced as a whole by each "classify" response; it stays empty
     * until then, which is what triggers the first load in onClassifyEvent.
     */
    private final List<VideoClassifyInfo> classifyList = new ArrayList<>();
    /**
     * Picked categories keyed by adapter position; a position is a key only while its category is
     * picked, so containsKey is the checked state drawn in convert.
     */
    private final HashMap<Integer, VideoClassifyInfo> selectMap = new HashMap<>();
    private ClassifyAdapter classifyAdapter;

    @Override
    public void initScreenBeforeCreateSuper() {
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void createPListener() {
        pListener = new P(this);
    }

    /**
     * Login is judged only by whether stored user data is present.
     */
    private boolean isLogin() {
        return ConfigUtils.getUserData() != null;
    }

    @Override
    public void initView() {
        // Without a user the activity leaves before any view is set up, so tabs, drawerLayout and
        // classifyAdapter stay null.
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        tabs = new CheckBox[]{main, channel, add, msg, my};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new VideoChannelFragment());
        fragmentList.add(new LiveAndVideoFragment());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new MinePageFragment());
        // A limit of 5 with 5 pages keeps every fragment alive while switching tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragmentList));
        // Starts on the home page with only the first checkbox checked.
        selectTab(0);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, the drawer can't be swiped open; only the openDrawer call in
        // onClassifyEvent shows it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                DrawEvent event = new DrawEvent();
                event.isDrawOut = true;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // 关闭面板时按当前选中的分类刷新首页
                DrawEvent event = new DrawEvent();
                // Posts a copy, so later toggles or a reset don't change a map a subscriber
                // already holds.
                event.map = new HashMap<>(selectMap);
                EventBus.getDefault().post(event);
            }
        });
        // Three categories per row.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        classifyAdapter = new ClassifyAdapter(classifyList);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping toggles: a second tap on position 2 removes the key put by the first,
                // and only that row is redrawn.
                if (selectMap.containsKey(position)) {
                    selectMap.remove(position);
                } else {
                    selectMap.put(position, classifyList.get(position));
                }
                classifyAdapter.notifyItemChanged(position);
            }
        });
        recycler_view.setAdapter(classifyAdapter);
    }

    @Override
    public void initData() {
        // initView may already have finished the activity; this guard keeps the requests from
        // going out for a missing user.
        if (!isLogin()) {
            return;
        }
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setMethod("config");
        // The "config" answer is handled in onResponse, which stores it, then calls checkUpdate
        // and starts the online heartbeat, so both wait for the config.
        pListener.sendHttp(this, configRequest);
        // Logs in to the IM service with the stored user; the outcome is only logged and doesn't
        // block the screen.
        LoginUtils.doLogin(new WeakReference<BaseActivity>(this), ConfigUtils.getUserData(), new CallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("IM login success");
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtils.i("IM login failed: " + code + " " + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the front.
        if (isLogin()) {
            requestUnreadMsg();
        }
    }

    /**
     * 未读消息数量，显示在消息标签上
     */
    private void requestUnreadMsg() {
        UnreadMsgRequest request = new UnreadMsgRequest();
        request.setMethod("unread");
        pListener.sendHttp(this, request);
    }

    /**
     * Any UnreadMsgEvent posted on the bus triggers a fresh count, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMsgEvent(UnreadMsgEvent event) {
        requestUnreadMsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                selectTab(0);
                break;
            case R.id.channel:
                selectTab(1);
                break;
            case R.id.add:
                selectTab(2);
                break;
            case R.id.msg:
                selectTab(3);
                break;
            case R.id.my:
                selectTab(4);
                break;
            // sure only closes the drawer; the close listener then posts the current picks.
            case R.id.sure:
                drawerLayout.closeDrawer(GravityCompat.END);
                break;
            // reset empties the picks and redraws every row before closing, so the close event
            // posts an empty map.
            case R.id.reset:
                selectMap.clear();
                classifyAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawer(GravityCompat.END);
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        // Checks exactly the tab at index and clears the rest; index must be 0 to 4.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == index);
        }
        // false switches pages without the scroll animation.
        viewpager.setCurrentItem(index, false);
    }

    /**
     * 首页的分类按钮：打开筛选面板，第一次打开时加载分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassifyEvent(ClassifyEvent event) {
        drawerLayout.openDrawer(GravityCompat.END);
        // Categories are fetched once; later opens reuse the list, while a failed fetch leaves it
        // empty so the next open tries again.
        if (classifyList.isEmpty()) {
            VideoClassifyRequest request = new VideoClassifyRequest();
            request.setMethod("classify");
            pListener.sendHttp(this, request);
        }
    }

    @Override
    public void showProg(String method) {
        // Only the category fetch drives the loading view; config and unread requests run without
        // it.
        if ("classify".equals(method)) {
            loading.start();
        }
    }

    @Override
    public void dismissProg(String method) {
        if ("classify".equals(method)) {
            loading.stop();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object data, String method) {
        if ("config".equals(method)) {
            ConfigUtils.setConfig(this, (ConfigResponse) data);
            checkUpdate();
            UserOnlineHeartUtils.getInstance().setBaseActivity(this).startHeartTime();
        } else if ("classify".equals(method)) {
            // A new list invalidates the old positions, so the picks are cleared with it.
            classifyList.clear();
            classifyList.addAll((List<VideoClassifyInfo>) data);
            selectMap.clear();
            classifyAdapter.notifyDataSetChanged();
        } else if ("unread".equals(method)) {
            UnReadMegInfo info = (UnReadMegInfo) data;
            // Sums the six counters; e.g. 40+30+20+10+0+50 gives 150, shown as "99+", while a
            // total of 0 hides the badge.
            int count = info.getSystem_message() + info.getSubscribe() + info.getFans()
                    + info.getPraise() + info.getContacts() + info.getComment();
            unReadMsg.setText(count > 99 ? "99+" : String.valueOf(count));
            unReadMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Errors from every method are shown the same way, as a short toast.
        ToastUtils.showShort(e.getDisplayMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the update dialog here keeps it from outliving the window.
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
    }

    /**
     * 分类列表，选中的分类高亮
     */
    private class ClassifyAdapter extends BaseQuickAdapter<VideoClassifyInfo, BaseViewHolder> {
        ClassifyAdapter(List<VideoClassifyInfo> data) {
            super(R.layout.item_classify, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoClassifyInfo item) {
            // Position, not the item, decides the checked state, matching how selectMap is keyed.
            helper.setText(R.id.tv_name, item.getTitle())
                    .setChecked(R.id.tv_name, selectMap.containsKey(helper.getAdapterPosition()));
        }
    }
}

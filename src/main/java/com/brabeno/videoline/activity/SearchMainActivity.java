/*
 * Runs the search screen, which has a text box, a panel of search history and hot searches, and a
 * tab strip over a ViewPager of result pages. The panel shows only while the box has focus.
 * Submitting a query clears focus, posts a SearchKeyEvent on the default EventBus and appends the
 * query to a JSON history list in shared preferences under "history". initData loads that history
 * and then sends two requests. The tabs and pages are built only when the search-type response
 * arrives, and hot-search clicks switch pages by matching against that same list.
 */
package com.brabeno.videoline.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.SearchByLiveFragment;
import com.brabeno.videoline.activity.fragment.SearchByMusicFragment;
import com.brabeno.videoline.activity.fragment.SearchByUserFragment;
import com.brabeno.videoline.activity.fragment.SearchByVideoFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.adapter.recycler.HotHistoryAdapter;
import com.brabeno.videoline.adapter.recycler.HotSearchAdapter;
import com.brabeno.videoline.bean.info.HistoryInfo;
import com.brabeno.videoline.bean.info.SearchTypeInfo;
import com.brabeno.videoline.bean.request.SearchHotRequest;
import com.brabeno.videoline.bean.request.SearchTypeRequest;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.event.SearchKeyEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.SharedPreferencesUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索主页面（包含下面四种搜索结果）
 */
public class SearchMainActivity extends BaseActivity {

    @BindView(R.id.qmui_tab)
    QMUITabSegment qmuiTabSegment;
    @BindView(R.id.view_page)
    ViewPager view_page;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.delete_text)
    RelativeLayout delete_text;
    @BindView(R.id.search_hot_recycler_view)
    RecyclerView search_hot_recycler_view;
    @BindView(R.id.history_search_content)
    LinearLayout history_search_content;
    @BindView(R.id.hot_search_content)
    LinearLayout hot_search_content;
    @BindView(R.id.search_before_ll)
    LinearLayout search_before_ll;
    @BindView(R.id.search_history_recycler_view)
    RecyclerView search_history_recycler_view;

    FragAdapter mVideoFragAdapter;
    /**
     * Holds result fragments in the same order as searchList and titleList, so one index names the
     * same type, tab and page.
     */
    private List fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<HistoryInfo> historyList = new ArrayList<>();
    private List<SearchTypeInfo> hotSearchList = new ArrayList<>();//热门搜索
    /**
     * Keeps only the types that got a page, so an index in it is also a ViewPager position.
     */
    private List<SearchTypeInfo> searchList = new ArrayList<>();//搜索类型
    private HotSearchAdapter mHotSearchAdapter;
    private HotHistoryAdapter mHistoryAdapter;
    /**
     * Cap used by the text watcher below, which cuts any longer input back to this many
     * characters.
     */
    private int maxLength = 15;//最多输入长度

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    public LinearLayout getSearch_before_ll() {
        return search_before_ll;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search_main;
    }

    @Override
    public void initView() {
        //设置软键盘搜索按钮的点击事件
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Routes the keyboard's search key through the search button, so both paths run
                // the same checks in onClick.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search_btn.performClick();
                    return true;
                }
                return false;
            }
        });

        search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the history and hot-search panel with the keyboard, and
                // losing focus hides both. Searching clears focus, which is what closes the panel.
                if (b) {
                    search_before_ll.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(search_et);
                } else {
                    search_before_ll.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(SearchMainActivity.this);
                }
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入框为空时隐藏清除按钮
                if (TextUtils.isEmpty(charSequence)) {
                    delete_text.setVisibility(View.GONE);
                } else {
                    delete_text.setVisibility(View.VISIBLE);
                }

                //最多输入长度
                Editable mEditable = search_et.getText();
                int len = mEditable.length();
                // Example: with 18 characters and the cursor at 18, the text is cut to 15, the
                // cursor is clamped to 15 and a toast says the limit is 15. With the cursor at 5,
                // the cursor stays at 5 and no toast appears. The setText call fires this watcher
                // again, but the new length of 15 is not above the cap, so it does not repeat.
                if (len > maxLength) {
                    int selEndIndex = Selection.getSelectionEnd(mEditable);
                    String str = mEditable.toString();
                    String newStr = str.substring(0, maxLength);
                    search_et.setText(newStr);
                    mEditable = search_et.getText();
                    int newLen = mEditable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = mEditable.length();
                        showToast("最多只能输入" + selEndIndex + "个字哦");
                    }
                    Selection.setSelection(mEditable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //热门搜索
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        search_hot_recycler_view.setLayoutManager(layoutManager);
        search_hot_recycler_view.addItemDecoration(new SpaceItemDecoration(4, 15, false));
        mHotSearchAdapter = new HotSearchAdapter(getContext(), hotSearchList);
        search_hot_recycler_view.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHotSearchAdapter.setType(hotSearchList.get(position).getType());
                String currenttype = mHotSearchAdapter.getType();
                for (int i = 0; i < searchList.size(); i++) {
                    // Maps the tapped hot-search type to the page whose searchList entry has the
                    // same type. If several entries match, the last one wins, and if none match,
                    // the page stays put.
                    if (currenttype.equals(searchList.get(i).getType())) {
                        view_page.setCurrentItem(i);
                    }
                }
            }
        });
        //搜索历史
        GridLayoutManager historyLayoutManager = new GridLayoutManager(getContext(), 2);
        search_history_recycler_view.setLayoutManager(historyLayoutManager);
        search_history_recycler_view.addItemDecoration(new SpaceItemDecoration(2, 15, false));
        mHistoryAdapter = new HotHistoryAdapter(getContext(), historyList);
        search_history_recycler_view.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fills the box with the stored key and then searches at once, without going
                // through onClick. For that reason the history is not saved again here.
                mHistoryAdapter.setText(historyList.get(position).getKey());
                search_et.setText(mHistoryAdapter.getText());
                search_et.clearFocus();
                search_before_ll.setVisibility(View.GONE);
                SearchKeyEvent mSearchKeyEvent = new SearchKeyEvent();
                mSearchKeyEvent.key = search_et.getText().toString();
                EventBus.getDefault().post(mSearchKeyEvent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // initHistoryData calls setNewData on mHistoryAdapter, so initView must already have
        // created that adapter. The two requests that follow return later through their callbacks.
        initHistoryData();
        getSearchType();
        getSearchHot();
    }

    /**
     * 初始化历史数据
     */
    private void initHistoryData() {
        // Reads the stored JSON array, defaulting to an empty array "[]". The list parsed from it
        // replaces historyList, so item clicks and saveHistory work on this fresh copy.
        String history = (String) SharedPreferencesUtils.getParam(getContext(),
                "history", "[]");
        LogUtils.d("initHistoryData==>history" + history);
        historyList = JSON.parseArray(history, HistoryInfo.class);
        mHistoryAdapter.setNewData(historyList);
        // An empty history hides the whole history section, including after the clear button is
        // used.
        if (historyList.size() == 0) {
            history_search_content.setVisibility(View.GONE);
        } else {
            history_search_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取热搜
     */
    public void getSearchHot() {
        SearchHotRequest request = new SearchHotRequest();
        new P(new VListener() {
            @Override
            public void onResponse(Object bean, String methodName) {
                List<SearchTypeInfo> typeList = (List<SearchTypeInfo>) bean;
                // Responses are appended, so the list is only filled once per call. The hot
                // section is hidden when nothing came back at all.
                hotSearchList.addAll(typeList);
                if (hotSearchList.size() == 0) {
                    hot_search_content.setVisibility(View.GONE);
                } else {
                    mHotSearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException exception, String methodName) {
                ToastUtils.showShort(exception.getDisplayMessage());
            }

            @Override
            public void showProg(String id) {

            }

            @Override
            public void dismissProg(String id) {

            }
        }).sendHttp(this, request);
    }

    /**
     * 获取搜索类型，并添加到菜单和页面
     */
    public void getSearchType() {
        SearchTypeRequest request = new SearchTypeRequest();
        new P(new VListener() {
            @Override
            public void onResponse(Object bean, String methodName) {
                List<SearchTypeInfo> typeList = (List<SearchTypeInfo>) bean;
                searchList.addAll(typeList);

                // A response with no search types closes the screen, because there would be no
                // page to show results.
                if (searchList == null || searchList.size() == 0) {
                    finish();
                    return;
                }

                // Titles and pages are added in the same order as searchList. Types other than
                // these four are removed from searchList and get neither a title nor a page.
                for (SearchTypeInfo info : typeList) {
                    if (info.getType().equals("user")) {
                        fragmentList.add(new SearchByUserFragment());
                    } else if (info.getType().equals("video")) {
                        fragmentList.add(new SearchByVideoFragment());
                    } else if (info.getType().equals("online")) {
                        fragmentList.add(new SearchByLiveFragment());
                    } else if (info.getType().equals("music")) {
                        fragmentList.add(new SearchByMusicFragment());
                    } else {
                        searchList.remove(info);
                        continue;
                    }
                    titleList.add(info.getName());
                }
                initViewPage();
            }

            @Override
            public void onError(ApiException exception, String methodName) {
                ToastUtils.showShort(exception.getDisplayMessage());
            }

            @Override
            public void showProg(String id) {

            }

            @Override
            public void dismissProg(String id) {

            }
        }).sendHttp(this, request);
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        mVideoFragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        mVideoFragAdapter.setTitleList(titleList);
        view_page.setAdapter(mVideoFragAdapter);
        // Sets the off-screen limit to the page count, so the pager keeps every result page alive
        // while the user switches tabs.
        view_page.setOffscreenPageLimit(titleList.size());
        qmuiTabSegment.setTabTextSize(ConvertUtils.sp2px(15));
        qmuiTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        qmuiTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_tip));
        qmuiTabSegment.setTabGravity(Gravity.LEFT);
        qmuiTabSegment.setIndicator(true, ContextCompat.getColor(getContext(),
                R.color.login_btn_bg));
        qmuiTabSegment.setMode(0);
        qmuiTabSegment.setViewMargin(ConvertUtils.dp2px(10));
        // Runs after the adapter is set, so the tab strip can take its titles from the adapter's
        // title list.
        qmuiTabSegment.setupWithViewPager(view_page, true, false);
    }

    @OnClick({R.id.back_ll, R.id.search_btn, R.id.delete_text, R.id.clear_history})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.search_btn:
                //搜索
                if (StringUtils.isNull(search_et.getText().toString().trim())) {
                    showToast("你还没输入内容");
                    return;
                }
                search_et.clearFocus();
                SearchKeyEvent mSearchKeyEvent = new SearchKeyEvent();
                // Sends the untrimmed text, while saveHistory stores the trimmed key.
                mSearchKeyEvent.key = search_et.getText().toString();
                EventBus.getDefault().post(mSearchKeyEvent);
                saveHistory();
                break;
            case R.id.delete_text:
                search_et.setText("");
                break;
            case R.id.clear_history:
                //清空历史
                historyList.clear();
                // Writes the emptied list back before reloading, so initHistoryData reads an empty
                // array and hides the section.
                SharedPreferencesUtils.setParam(getContext(),
                        "history", JSON.toJSONString(historyList));
                initHistoryData();
                break;
        }
    }


    /**
     * 保存搜索记录
     */
    private void saveHistory() {
        //去重，重复的不添加
        boolean isRepeat = false;
        String key = search_et.getText().toString().trim();
        String history = (String) SharedPreferencesUtils.getParam(getContext(),
                "history", "[]");
        LogUtils.d("initHistoryData==>save" + history);
        List<HistoryInfo> list = JSON.parseArray(history, HistoryInfo.class);//保存的历史数据
        for (HistoryInfo item : list) {
            // Checks duplicates against the stored list, using exact string equality on the
            // trimmed key. A repeated query is neither added nor moved.
            if (item.getKey().equals(key)) {
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            HistoryInfo info = new HistoryInfo();
            info.setKey(key);
            // Appends to historyList, which mirrors the stored list after the last
            // initHistoryData. Saving it and then reloading it keeps the preferences and the
            // adapter in step.
            historyList.add(info);
            SharedPreferencesUtils.setParam(getContext(),
                    "history", JSON.toJSONString(historyList));
            initHistoryData();
        }
    }
}

/*
 * Lets the user choose background music: two pages (found music and collected music) sit in a view
 * pager under a rolling image banner, and a search bar fills a music list below them. Banner and
 * search requests go through the P presenter made in createPListener, which reports back through
 * onResponse and onError; onResponse branches on the request's method name. The favourite request
 * uses its own presenter and listener instead. dataList backs the list adapter and is shared by
 * search results, playback state and favourite toggles, and lastPosition marks the row last tapped
 * to play. When a RefreshMessageEvent arrives on the main thread, the chosen track goes back as
 * the activity result and the screen closes with a slide-out animation.
 */
package com.brabeno.videoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.CollectionMusicFragment;
import com.brabeno.videoline.activity.fragment.FindMusicFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.adapter.MusicItemAdapter;
import com.brabeno.videoline.bean.info.ImageInfo;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.BannerRequest;
import com.brabeno.videoline.bean.request.MusicCollectionRequest;
import com.brabeno.videoline.bean.request.SearchMusicRequest;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.event.RefreshMessageEvent;
import com.brabeno.videoline.event.SearchEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.MusicUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.widget.CustomViewPager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicSelectActivity extends BaseActivity implements VListener {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.select_music_banner_ban)
    Banner mBanner;
    @BindView(R.id.select_music_top_class_find_music)
    TextView mFindMusicTv;
    @BindView(R.id.select_music_top_class_collection)
    TextView mCollection;

    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.music_search_btn)
    Button music_search_btn;
    @BindView(R.id.search_et)
    EditText music_search_et;
    @BindView(R.id.delete_text)
    RelativeLayout delete_text;

    @BindView(R.id.music_recyclerView)
    RecyclerView music_recyclerView;

    private FragAdapter mAdapter;
    /**
     * Banner image sources handed to mBanner; rebuilt from rollList each time a RollImage reply
     * arrives.
     */
    private ArrayList<String> mRollList = new ArrayList<>();

    private List fragmentList = new ArrayList<>();

    private MusicItemAdapter mAdapter_music;

    /**
     * ImageInfo records from RollImage replies; each reply is appended here, and mRollList is
     * rebuilt from all of it.
     */
    private List<ImageInfo> rollList = new ArrayList<>();

    /**
     * Index in dataList of the row last tapped to play; starts at 0, and after a new search it may
     * point past the end of dataList, which playMusic checks before touching it.
     */
    private int lastPosition;

    /**
     * Rows behind mAdapter_music: replaced by each search, emptied on cancel, and edited in place
     * by the playback and favourite callbacks, each followed by notifyDataSetChanged.
     */
    private List<MusicListInfo> dataList = new ArrayList<>();

    /**
     * Most characters the search box keeps; the text watcher cuts longer input back to this
     * length.
     */
    private int maxLength = 15;
    /**
     * Empty, so requests sent through the activity's own presenter show no progress UI.
     */
    @Override
    public void showProg(String tag) {
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public void dismissProg(String tag) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_music;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // Built with this activity as its listener, so banner and search replies come back to
        // onResponse and onError below.
        pListener = new P(this);
    }

    @Override
    public void initView() {

        // Both pages get the same TO_USER_ID argument from getUserId_2().
        FindMusicFragment fragment1 = new FindMusicFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("TO_USER_ID", getUserId_2());
        fragment1.setArguments(bundle1);

        CollectionMusicFragment fragment2 = new CollectionMusicFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("TO_USER_ID", getUserId_2());
        fragment2.setArguments(bundle2);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);


        //设置 文本样式  第一个为选中
        selectItem(15, true, R.color.find_music, 15, false, R.color.select_misic_gray);
        mAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        // Swiping only relayouts the pager and does not call selectItem, so the tab styling
        // changes only when a tab is tapped.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        music_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label doubles as the search bar's state: "取消" (cancel) while the box
                // is empty, "确定" (confirm) once it has text. onClick reads the label back to
                // choose an action, so these strings must match the ones checked there.
                if (TextUtils.isEmpty(s)) {
                    music_search_btn.setText("取消");
                    delete_text.setVisibility(View.GONE);
                    music_search_btn.setTextColor(getResources().getColor(R.color.tip_title_color));
                } else {
                    music_search_btn.setText("确定");
                    delete_text.setVisibility(View.VISIBLE);
                    music_search_btn.setTextColor(getResources().getColor(R.color.black));

                }
                Editable editable = music_search_et.getText();
                int length = editable.length();
                // Example: typing a 16th character at the end gives length 16 and cursor 16. The
                // text is cut to 15, the cursor is clamped to 15 and the toast shows 15. Inserting
                // at index 5 instead drops the last character, keeps the cursor at 6 and shows no
                // toast. The setText call runs this watcher again, but with 15 characters nothing
                // more is cut.
                if (length > maxLength) {
                    // Saved before setText replaces the text, so the cursor can be put back
                    // afterwards.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();

                    //截取新字符串
                    String newStr = str.substring(0, maxLength);
                    music_search_et.setText(newStr);
                    editable = music_search_et.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        showToast("最多只能输入" + selEndIndex + "个字哦");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        music_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter_music = new MusicItemAdapter(this, dataList);
        music_recyclerView.setAdapter(mAdapter_music);

        // Row callbacks: a play tap toggles playback for that row, while download and favourite
        // act on the row's MusicListInfo.
        mAdapter_music.setOnItemChildClickListener(new MusicItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int childPosition, int childId) {
                //播放
                playMusic(childPosition);
            }

            @Override
            public void onDownloadListener(int viewId, MusicListInfo musicListInfo) {
                //下载
                MusicUtils.release();
                // MusicUtils.release() runs first, as it also does after the search button
                // branches.
                MusicUtils.downloadMusic(MusicSelectActivity.this,musicListInfo);
            }

            @Override
            public void onCollection(int childPosition, int viewId, MusicListInfo musicListInfo) {
                //收藏
                collectionMusic(childPosition, musicListInfo.getId());
            }
        });

    }

    @Override
    public void initData() {
        // Only the banner is fetched at start; the list stays empty until a search.
        requestRoundImg();
    }

    /**
     * Toggles playback by the row's playerStatus. Tapping the lastPosition row again while its
     * status is above DEFULTE's value resets it and releases the player. Any other tap marks the
     * row LOADING and streams its music_url. Example: row 2 is playing and row 5 is tapped; row 5
     * becomes LOADING, row 2 goes back to DEFULTE, lastPosition becomes 5, and the stream for row
     * 5 starts.
     */
    private void playMusic(int position) {
        if (lastPosition == position) {
            if (dataList.get(position).getPlayerStatus() > PlayType.DEFULTE.getValue()) {
                dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                mAdapter_music.notifyDataSetChanged();
                MusicUtils.release();
                return;
            }
            dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
        } else {
            dataList.get(position).setPlayerStatus(PlayType.LOADING.getValue());
            // A new search may have shortened dataList since lastPosition was set, so the old row
            // is reset only while it still exists.
            if (lastPosition < dataList.size()) {
                dataList.get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
            }
        }
        // Set before the stream starts, so the success callback marks this row as playing.
        lastPosition = position;
        mAdapter_music.notifyDataSetChanged();
        MusicUtils.startMusicStream(dataList.get(position).getMusic_url(), new CallBack() {
            @Override
            public void onSuccess() {
                // Marks the row at lastPosition as PLAY, then posts the list refresh with
                // runOnUiThread so the adapter is only touched on the UI thread.
                dataList.get(lastPosition).setPlayerStatus(PlayType.PLAY.getValue());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter_music.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                if (lastPosition == position && position < dataList.size()) {
                    // Resets the row only if no other row has been tapped since and the index is
                    // still in range, so a failure never clears another row's state.
                    dataList.get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                    mAdapter_music.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called from each RollImage reply; it sets the Glide loader again and restarts the banner
     * with the current mRollList.
     */
    private void refreshRollView() {
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mRollList);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * The result carries the extras bgm_path, bgm_id, bgm_name and bgm_cover, taken from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent event) {
        Intent intent = new Intent();
        intent.putExtra("bgm_path", event.getMusicPath());
        intent.putExtra("bgm_id", event.getMusicId());
        intent.putExtra("bgm_name", event.getMusicName());
        intent.putExtra("bgm_cover", event.getMusicCover());
        // setResult comes before finish, so the result is in place when the activity closes.
        setResult(Activity.RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.pp_bottom_out,
                R.anim.pp_bottom_out);
    }

    /**
     * Each id listed here is wired to this method by MusicSelectActivity_ViewBinding; the switch
     * picks the action by view id.
     */
    @OnClick({R.id.select_music_top_class_find_music, R.id.select_music_top_class_collection, R.id.music_search_btn
            , R.id.music_search_tv, R.id.delete_text, R.id.select_music_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_music_top_class_find_music:
                //显示第一个fragment
                selectItem(15, true, R.color.find_music, 15, false, R.color.select_misic_gray);
                viewPager.setCurrentItem(0);
                break;
            case R.id.select_music_top_class_collection:
                //显示第二个fragemnt
                selectItem(15, false, R.color.select_misic_gray, 15, true, R.color.find_music);
                viewPager.setCurrentItem(1);
                break;

            case R.id.select_music_close:
                this.finish();
                this.overridePendingTransition(R.anim.pp_bottom_out,
                        R.anim.pp_bottom_out);
                break;

            // Opens the search bar with the cancel label and the soft keyboard, then posts a
            // SearchEvent on the default EventBus for any subscribers.
            case R.id.music_search_tv:
                searchContent.setVisibility(View.VISIBLE);
                music_search_btn.setText("取消");
                music_search_btn.setTextColor(getResources().getColor(R.color.tip_title_color));
                music_search_et.requestFocus();
                KeyboardUtils.showSoftInput(music_search_et);
                SearchEvent searchEvent = new SearchEvent();
                EventBus.getDefault().post(searchEvent);
                break;

            // Clearing the text also fires the text watcher, which hides delete_text and sets the
            // same cancel label.
            case R.id.delete_text:
                music_search_et.setText("");
                music_search_btn.setText("取消");
                music_search_btn.setTextColor(getResources().getColor(R.color.tip_title_color));
                break;
            case R.id.music_search_btn:
                // Decides by the button's current label. "取消" closes the search bar, hides the
                // keyboard and empties the list; any other label searches page 1 with the trimmed
                // text. In both cases the player is released afterwards.
                String content = music_search_btn.getText().toString();
                String key = music_search_et.getText().toString().trim();
                if (content.equals("取消")) {
                    searchContent.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    music_search_et.clearFocus();
                    dataList.clear();
                    mAdapter_music.notifyDataSetChanged();

                } else {
                    // The key is trimmed, so a box holding only spaces still shows the confirm
                    // label and searches with an empty key.
                    searchMusic(1, key);
                }
                MusicUtils.release();
                break;

            default:
                break;
        }
    }

    /**
     * The reply arrives in onResponse under the tag "RollImage", the same string set as the method
     * here.
     */
    private void requestRoundImg() {
        BannerRequest request = new BannerRequest();
        request.setShuffling("2");
        request.setMethod("RollImage");
        pListener.sendHttp(this, request);

    }

    /**
     * onResponse handles the reply under "SearchMusic" and replaces dataList with the results.
     */
    private void searchMusic(int page, String key) {
        SearchMusicRequest request = new SearchMusicRequest();
        request.setKey(key);
        request.setPage(page);
        request.setMethod("SearchMusic");
        pListener.sendHttp(this, request);
    }

    /**
     * Uses the same slide-out animation as the close button and the result path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.pp_bottom_out,
                R.anim.pp_bottom_out);
    }

    /**
     * 设置 顶部tab文本大小，颜色，是否加粗
     *
     * @param findTextSize  左边文本大小
     * @param findBold      左边文本是否加粗
     * @param findColor     左边文本颜色
     * @param sharTextSize  右边文本大小
     * @param shareBold     右边文本是否加粗
     * @param shareareColor 右边文本颜色
     */
    private void selectItem(int findTextSize, boolean findBold, int findColor, int sharTextSize, boolean shareBold, int shareareColor) {
        // Both callers pass 15 for both sizes, so only boldness and colour set the selected tab
        // apart.
        mFindMusicTv.setTextSize(findTextSize);
        mFindMusicTv.getPaint().setFakeBoldText(findBold);
        mFindMusicTv.setTextColor(getResources().getColor(findColor));

        mCollection.setTextSize(sharTextSize);
        mCollection.getPaint().setFakeBoldText(shareBold);
        mCollection.setTextColor(getResources().getColor(shareareColor));
    }

    /**
     * 收藏音乐
     */
    public void collectionMusic(int position, int musicId) {
        // Uses its own P and listener, so the reply is handled here and not in the activity's
        // onResponse, and a loading dialog shows while the request runs.
        MusicCollectionRequest request = new MusicCollectionRequest();
        request.setMusicId(musicId);
        request.setMethod("onCollection");
        P pListener = new P(new VListener() {
            @Override
            public void showProg(String tag) {
                showLoadingDialog("收藏中...");
            }

            @Override
            public void dismissProg(String tag) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object o, String result) {
                MusicListInfo info = (MusicListInfo) o;
                // position is the row index captured at the tap; an isCollection of 1 picks the
                // "收藏成功" toast, and any other value picks "取消收藏".
                dataList.get(position).setIsCollection(info.getIsCollection());
                mAdapter_music.notifyDataSetChanged();
                ToastUtils.showShort(info.getIsCollection() == 1 ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError(ApiException mApiException, String errorType) {
            }
        });
        pListener.sendHttp(this, request);
    }

    @Override
    public void onResponse(Object o, String tag) {
        // Replies are told apart by tag: "SearchMusic" replaces the list, "RollImage" refreshes
        // the banner, and any other tag is ignored.
        if ("SearchMusic".equals(tag)) {
            //音乐搜索结果
            List<MusicListInfo> list = (List<MusicListInfo>) o;
            if (list == null || list.size() == 0) {
                showToast("没有搜到相关音乐");
            }
            // Cleared even for a null or empty result, so a search that finds nothing empties the
            // list after the toast.
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
            mAdapter_music.notifyDataSetChanged();
        } else if ("RollImage".equals(tag)) {
            //滚动图片
            List<ImageInfo> infos = (List<ImageInfo>) o;
            // Only mRollList is cleared; rollList keeps earlier replies, and every entry in it is
            // copied back into mRollList.
            mRollList.clear();
            rollList.addAll(infos);
            for (ImageInfo info : rollList) {
                mRollList.add(info.getImage());
            }
            refreshRollView();
        }
    }

    @Override
    public void onError(ApiException mApiException, String errorType) {
        // Each failed request of the activity's presenter shows the exception's display message as
        // a short toast.
        ToastUtils.showShort(mApiException.getDisplayMessage());
    }
}

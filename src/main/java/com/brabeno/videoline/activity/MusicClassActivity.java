/*
 * Shows the music categories fetched from the server in a vertical list and opens
 * MusicQueryActivity for the tapped category. initView wires the RecyclerView and adapter around
 * the shared musicClassList. initData then requests the categories, appends the response to that
 * list and refreshes the adapter. The close button and a RefreshMessageEvent both finish the
 * screen.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.MusicClassAdaper;
import com.brabeno.videoline.bean.info.MusicTypeInfo;
import com.brabeno.videoline.bean.request.MusicTypeRequest;
import com.brabeno.videoline.event.RefreshMessageEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicClassActivity extends BaseActivity {

    @BindView(R.id.select_music_class_list_rv)
    RecyclerView allMusicClassRv;

    private MusicClassAdaper musicClassAdaper;

    /**
     * The same list instance is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<MusicTypeInfo> musicClassList = new ArrayList<>();

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_music_class;
    }

    @Override
    public void initView() {
        allMusicClassRv.setLayoutManager(new LinearLayoutManager(this));
        musicClassAdaper = new MusicClassAdaper(this, musicClassList);
        allMusicClassRv.setAdapter(musicClassAdaper);

        musicClassAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The category id is sent as a String through concatenation (id 7 becomes "7")
                // because MusicQueryActivity reads music_type with getStringExtra. There, a
                // missing or empty value switches to recommended music instead.
                Intent intent = new Intent(MusicClassActivity.this, MusicQueryActivity.class);
                intent.putExtra("music_type_name", musicClassList.get(position).getType_name());
                intent.putExtra("music_type", "" + musicClassList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.select_music_close)
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Delivered on the main thread, so finish is called on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
//注册事件
    public void onEvent(RefreshMessageEvent event) {
        finish();
    }

    @Override
    public void initData() {
        MusicTypeRequest request = new MusicTypeRequest();
        request.setId(2);
        request.setMethod("MusicType");
        new P(new VListener() {
            @Override
            public void showProg(String tag) {
                showLoadingDialog("加载中...");
            }

            @Override
            public void dismissProg(String tag) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object mData, String tag) {
                // The presenter hands back the parsed payload as Object, and this cast expects a
                // List of MusicTypeInfo. Results are appended rather than replacing the list, so
                // each successful call adds rows.
                List<MusicTypeInfo>musicTypeInfos= (List<MusicTypeInfo>) mData;
                musicClassList.addAll(musicTypeInfos);
                musicClassAdaper.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e, String type) {
                // On error only a short toast is shown, and the list stays as it was.
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this,request);
    }

}

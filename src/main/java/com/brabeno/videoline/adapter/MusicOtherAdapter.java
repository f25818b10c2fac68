/*
 * Renders each music category row with a title, a link that opens the query screen, and a view
 * pager whose pages are non-scrolling RecyclerViews, one page per inner list of the category's
 * music_list. convert stores each row's page adapters in adapterAllList at the row position. This
 * lets playMusic address a track by three indices (category, page, track) and refresh only the
 * affected page. playMusic remembers the last played triple, moves track statuses between default,
 * loading and play, and starts or releases streaming through MusicUtils. reset reuses that stored
 * triple to stop playback.
 */
package com.brabeno.videoline.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.MusicQueryActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.info.MusicTypeInfo;
import com.brabeno.videoline.enums.PlayType;
import com.brabeno.videoline.event.SearchEvent;
import com.brabeno.videoline.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.common.CallBack;
import org.greenrobot.eventbus.EventBus;

public class MusicOtherAdapter extends BaseQuickAdapter<MusicTypeInfo, BaseViewHolder> {

    /**
     * Same list object as the adapter data, assigned in the constructor; playMusic indexes it as
     * category, then page, then track.
     */
    private List<MusicTypeInfo> musicLastData = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Page adapters per row, indexed by adapter position and then by page index; filled by convert
     * and read by playMusic.
     */
    private List<List<MusicItemOtherAdaper>> adapterAllList = new ArrayList<>();
    /**
     * This field and the next two hold the indices of the most recently played track; all start at
     * 0, so the first tap is compared against category 0, page 0, track 0.
     */
    private int lastPosition;
    private int lastViewPagerPosition;
    private int lastPPosition;

    public MusicOtherAdapter(BaseActivity context, @Nullable List<MusicTypeInfo> data) {
        super(R.layout.item_music_last_data, data);
        this.baseActivity = context;
        musicLastData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MusicTypeInfo item) {
        // Each inner list becomes one page of the pager.
        List<List<MusicListInfo>> music_list = item.getMusic_list();
        helper.setText(R.id.item_find_music_last_title, item.getType_name());
        helper.setOnClickListener(R.id.item_find_music_last_data_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, MusicQueryActivity.class);
                intent.putExtra("music_type_name", item.getType_name());
                // The tid is concatenated with "" so the extra is passed as a String.
                intent.putExtra("music_type", item.getTid() + "");
                baseActivity.startActivity(intent);
            }
        });
        QMUIViewPager findMusicLastDataVp = helper.getView(R.id.item_find_music_last_data_vp);
        ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
        List<MusicItemOtherAdaper> adapters_one = new ArrayList<>();
        // The row position is passed as groupPosition, so the child adapters report it back as
        // pPosition when a track is tapped.
        initRecycleViewForPager(music_list, recyclerViews, adapters_one, helper.getPosition());
        // Pads with nulls so that set works when rows bind out of order; for example, with size 1
        // and position 3, three nulls are added before the set.
        while (adapterAllList.size() <= helper.getPosition()) {
            adapterAllList.add(null);
        }
        // Replaces adapters from an earlier bind of this position, so later notifications reach
        // the adapters now on screen.
        adapterAllList.set(helper.getPosition(), adapters_one);
        // The page count passed is the number of adapters built, which equals music_list.size().
        findMusicLastDataVp.setAdapter(new FindMusicViewPagerAdapter(recyclerViews, findMusicLastDataVp, adapters_one.size()));

    }

    /**
     * Stops the stored track: playMusic with isReset sets it to default, refreshes its page and
     * releases the player, and it leaves the stored indices as they are.
     */
    public void reset() {
        playMusic(lastPosition, lastViewPagerPosition, lastPPosition, true);
    }

    /**
     * @param position          当前点击的音乐在本页中的　position
     * @param viewPagerPosition 当前点击的音乐在本Type Music_List 中的　position
     * @param pPosition         当前点击的音乐在本Type中的position
     */
    public void playMusic(final int position, final int viewPagerPosition, final int pPosition, boolean isReset) {
        // On the reset path the three arguments are ignored and only the stored indices are used.
        if (isReset) {
            musicLastData.get(lastPPosition).getMusic_list().get(lastViewPagerPosition).get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
            adapterAllList.get(lastPPosition).get(lastViewPagerPosition).notifyDataSetChanged();
            MusicUtils.release();
            return;
        }
        // Every non-reset tap posts a SearchEvent with updateTop set, before any status changes.
        SearchEvent searchEvent = new SearchEvent();
        searchEvent.updateTop = true;
        EventBus.getDefault().post(searchEvent);
        // Same track tapped again: if its status is above default (loading or playing), it goes
        // back to default and the player is released; the return skips the index update and
        // streaming. If its status is default, it goes to loading and streaming restarts below.
        if (lastPPosition == pPosition && viewPagerPosition == lastViewPagerPosition && position == lastPosition) {
            if (musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).getPlayerStatus() > PlayType.DEFULTE.getValue()) {
                musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                adapterAllList.get(pPosition).get(viewPagerPosition).notifyDataSetChanged();
                MusicUtils.release();
                return;
            } else {
                musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).setPlayerStatus(PlayType.LOADING.getValue());
                adapterAllList.get(pPosition).get(viewPagerPosition).notifyDataSetChanged();
            }

        } else {
            // Different track: the new one goes to loading and the previous one to default, and
            // both pages are refreshed; when both tracks share a page, that page is notified
            // twice.
            musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).setPlayerStatus(PlayType.LOADING.getValue());
            musicLastData.get(lastPPosition).getMusic_list().get(lastViewPagerPosition).get(lastPosition).setPlayerStatus(PlayType.DEFULTE.getValue());
            adapterAllList.get(lastPPosition).get(lastViewPagerPosition).notifyDataSetChanged();
            adapterAllList.get(pPosition).get(viewPagerPosition).notifyDataSetChanged();
        }
        // The indices are stored before streaming starts, so a tap during loading is compared
        // against this track.
        lastPosition = position;
        lastViewPagerPosition = viewPagerPosition;
        lastPPosition = pPosition;
        // The callbacks capture the final arguments, so they update the tapped track even if the
        // stored indices have moved on since.
        MusicUtils.startMusicStream(musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).getMusic_url(), new CallBack() {
            @Override
            public void onSuccess() {
                // The status is written on the callback's thread; only the list refresh is posted
                // to the UI thread through runOnUiThread.
                musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).setPlayerStatus(PlayType.PLAY.getValue());
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterAllList.get(pPosition).get(viewPagerPosition).notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // MusicUtils reports a failure at once, on the tapping (main) thread.
                musicLastData.get(pPosition).getMusic_list().get(viewPagerPosition).get(position).setPlayerStatus(PlayType.DEFULTE.getValue());
                // Failure returns the track to default, so its row stops showing loading.
                adapterAllList.get(pPosition).get(viewPagerPosition).notifyDataSetChanged();
            }
        });


    }

    /**
     * For each inner list i, builds a child adapter that knows its page i and groupPosition, then
     * wraps it in a RecyclerView. Adapter and view are appended at the same index, so page i of
     * the pager matches adapters_one.get(i).
     */
    public void initRecycleViewForPager(List<List<MusicListInfo>> musicList, List<RecyclerView> recyclerViews, List<MusicItemOtherAdaper> adapters_one, final int groupPosition) {
        for (int i = 0; i < musicList.size(); i++) {
            final MusicItemOtherAdaper adaper = new MusicItemOtherAdaper(baseActivity, musicList.get(i), i, groupPosition);
            RecyclerView recyclerView = new RecyclerView(baseActivity);
            // Nested scrolling is off and the layout manager refuses vertical scrolling, so a page
            // never scrolls by itself.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A tap inside a child row reports track, page and category indices, and these are
            // forwarded as a non-reset play.
            adaper.setOnItemChildClickListener(new MusicItemOtherAdaper.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(int position, int viewPagerPosition, int pPosition) {
                    playMusic(position, viewPagerPosition, pPosition, false);
                }
            });
            recyclerView.setAdapter(adaper);
            adapters_one.add(adaper);
            recyclerViews.add(recyclerView);
        }

    }

}

/*
 * Drives the search screen end to end under Robolectric against the stub server. publish seeds
 * three records: a singer account, a video by a second account, and a live room started for the
 * singer. Each test then opens search from the home tab, submits a word and reads each result tab.
 * The helpers have to run in order: openSearch waits for the search_type request and the four tab
 * titles, search types and submits a word, and results switches to a tab before looking up that
 * tab's fragment. publish also sets the room field, which the @After method reads to stop that
 * live room, so no room outlives a test.
 */
package com.brabeno.videoline;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.SearchMainActivity;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.fragment.MainFragment;
import com.brabeno.videoline.activity.fragment.SearchByLiveFragment;
import com.brabeno.videoline.activity.fragment.SearchByMusicFragment;
import com.brabeno.videoline.activity.fragment.SearchByUserFragment;
import com.brabeno.videoline.activity.fragment.SearchByVideoFragment;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search over users, videos, live rooms and music. */
public class SearchTest extends VideoTestCase {

    /**
     * Set by publish: singer is used for the follow check, and room for the lid assertion and for
     * stopping the live in endTheLive.
     */
    private JSONObject singer;
    private JSONObject room;

    /** A user, a video and a live room named after word. */
    private void publish(String mobile, String word) throws Exception {
        // The nick is the word plus a fixed suffix, so for "猫猫" the users tab must show "猫猫歌手",
        // reached by searching the word alone.
        singer = user(mobile).fluentPut("nick", word + "歌手");
        video(user(mobile + "0"), word + "跳舞"); // not by the live singer: a live author's page rings forever, and idle() with it
        // LiveApi.start returns a record whose lid keys the room in the store; the room type is
        // the id of the store's first live type.
        room = server.store.liveRooms.get(LiveApi.start(server.store, singer, word + "直播", server.store.liveTypes.get(0).getString("id")).getString("lid"));
    }

    @After
    public void endTheLive() {
        // Runs after every test; both tests here call publish first, so room is set by then.
        LiveApi.stop(server.store, room);
    }

    private SearchMainActivity openSearch(MainActivity main) {
        MainFragment home = fragment(main.getSupportFragmentManager(), MainFragment.class, null, null);
        // The count is taken before the click, so waitForRequest only accepts a search_type
        // request sent after it and not one counted earlier.
        int before = count("page_data_api/search_type");
        click(home.getView().findViewById(R.id.iv_search));
        SearchMainActivity search = next(main, SearchMainActivity.class);
        waitForRequest("page_data_api/search_type", before);
        // The tab titles arrive with that request; contains on the joined text also checks that
        // the four titles appear in this order.
        waitFor(() -> texts(search.findViewById(R.id.qmui_tab)).contains("用户\n视频\n直播\n音乐"));
        return search;
    }

    private void search(SearchMainActivity search, String word) {
        EditText input = search.findViewById(R.id.search_et);
        input.requestFocus(); // the tap that opens the keyboard (and the hot words and history)
        // Focusing the box must show the pre-search panel; this is checked before any word is
        // typed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_before_ll).getVisibility());
        input.setText(word);
        // Same count-then-act pattern: the wait is satisfied only by the request_search that this
        // click sends.
        int before = count("page_data_api/request_search");
        click(search.findViewById(R.id.search_btn));
        waitForRequest("page_data_api/request_search", before);
    }

    private RecyclerView results(SearchMainActivity search, Class<? extends android.support.v4.app.Fragment> tab, String title) {
        // The tab is switched by its title first, so that tab's fragment exists when fragment()
        // looks it up by class in the activity's manager.
        clickText(search.findViewById(R.id.qmui_tab), title);
        return fragment(search.getSupportFragmentManager(), tab, null, null).getView().findViewById(R.id.rv_content_list);
    }

    @Test
    public void searchShowsEachKindAndKeepsHistoryAndHotWords() throws Exception {
        publish("13900000301", "猫猫");
        loginAs("13900000302");
        MainActivity main = open(MainActivity.class);
        SearchMainActivity search = openSearch(main);
        // Submitting with the box still empty must give the empty-input toast; this runs before
        // search() types anything.
        click(search.findViewById(R.id.search_btn));
        assertEquals("你还没输入内容", ShadowToast.getTextOfLatestToast());

        search(search, "猫猫");
        RecyclerView users = results(search, SearchByUserFragment.class, "用户");
        waitFor(() -> texts(users).contains("猫猫歌手\n+ 关注"));
        RecyclerView videos = results(search, SearchByVideoFragment.class, "视频");
        // Compared with equals rather than contains, so exactly one video title must match the
        // word: the one published by the second account.
        waitFor(() -> "猫猫跳舞".equals(titles(videos)));
        RecyclerView lives = results(search, SearchByLiveFragment.class, "直播");
        waitFor(() -> texts(lives).contains("猫猫直播\n猫猫歌手"));
        // The music tab is checked after a second search with a word that publish did not create,
        // so the hit comes from music the stub store already holds.
        search(search, "晴天");
        RecyclerView music = results(search, SearchByMusicFragment.class, "音乐");
        waitFor(() -> texts(music).contains("晴天"));
        search.finish();

        // Reopened from the same main screen after finish: the history must list exactly the two
        // searched words in the order searched, and the hot list must contain the first.
        SearchMainActivity again = openSearch(main);
        waitFor(() -> texts(again.findViewById(R.id.search_history_recycler_view)).equals("猫猫\n晴天\n")
                && texts(again.findViewById(R.id.search_hot_recycler_view)).contains("猫猫"));
    }

    @Test
    public void fromTheResultsFollowPlayEnterTheLiveAndUseAMusic() throws Exception {
        publish("13900000311", "狗狗");
        JSONObject me = loginAs("13900000312");
        // Granted up front so that the music download step further down does not stop on a storage
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SearchMainActivity search = openSearch(open(MainActivity.class));
        search(search, "狗狗");
        RecyclerView users = results(search, SearchByUserFragment.class, "用户");
        waitFor(() -> texts(users).contains("狗狗歌手"));
        int before = count("personal_api/click_attention");
        // The first row is the singer, the only user hit; its follow button sends click_attention,
        // and after the answer the label switches and the store records the follow.
        click(users.getChildAt(0).findViewById(R.id.about_loveme));
        waitForRequest("personal_api/click_attention", before);
        waitFor(() -> texts(users).contains("取消关注"));
        assertTrue(server.store.isFollowing(me.getString("id"), singer.getString("id")));

        RecyclerView videos = results(search, SearchByVideoFragment.class, "视频");
        waitFor(() -> titles(videos).equals("狗狗跳舞"));
        click(videos.getChildAt(0));
        // getNextStartedActivity consumes the intent, and the player is then opened by hand with
        // it; the search word travels as the KEY extra.
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerListActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("狗狗", play.getStringExtra("KEY"));
        ViewPager player = open(VideoPlayerListActivity.class, play).findViewById(R.id.vertical_view_page);
        assertTrue(texts(player).contains("狗狗跳舞"));

        RecyclerView lives = results(search, SearchByLiveFragment.class, "直播");
        waitFor(() -> texts(lives).contains("狗狗直播"));
        before = count("live_api/userJoin");
        click(lives.getChildAt(0));
        waitForRequest("live_api/userJoin", before);
        // The live screen is started only after userJoin is answered, so this polls until a start
        // is queued before consuming it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent live = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), live.getComponent().getClassName());
        // The room info passed in the intent must carry the lid of the room that publish started.
        assertEquals(room.getString("lid"), ((LiveRoomInfoResponse) live.getSerializableExtra("liveRoomInfo")).getLid());

        search(search, "稻香");
        RecyclerView music = results(search, SearchByMusicFragment.class, "音乐");
        waitFor(() -> texts(music).contains("稻香"));
        click(music.getChildAt(0).findViewById(R.id.content)); // plays it; the download button shows while it plays
        waitFor(() -> music.getChildAt(0).findViewById(R.id.donwold_music).getVisibility() == View.VISIBLE);
        // The download button starts the recorder, and the song's name is passed as bgm_name.
        click(music.getChildAt(0).findViewById(R.id.donwold_music));
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent record = shadowOf(search).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("稻香", record.getStringExtra("bgm_name"));
    }
}

/*
 * Robolectric tests that seed users and videos in the test server's store, log in, open real
 * activities and drive them by clicks, then check what the grids and the full-screen player
 * render. Each test follows the same rhythm: read a request count with count(), trigger the
 * screen, wait with waitForRequest() until that count grows, then poll with waitFor() until the
 * views show the expected text. The video-list fragments are found among a fragment manager's
 * fragments, sometimes by an argument value, and the player's pages are found by the video id they
 * hold, so the assertions do not depend on view positions.
 */
package com.brabeno.videoline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.HotOrNewActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.activity.fragment.HotOrNewFragment;
import com.brabeno.videoline.activity.fragment.MainFragment;
import com.brabeno.videoline.activity.fragment.MinePageFragment;
import com.brabeno.videoline.activity.fragment.MyVideoListFragment;
import com.brabeno.videoline.activity.fragment.UserPageVideoListFragment;
import com.brabeno.videoline.activity.fragment.NearVideoListFragment;
import com.brabeno.videoline.activity.fragment.VideoChannelFragment;
import com.brabeno.videoline.activity.fragment.VideoChannelListFragment;

import com.brabeno.videoline.utils.LocationUtils;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;

import java.io.File;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video grids and the full-screen video list. */
public class VideoGridTest extends VideoTestCase {

    @Test
    public void channelGridPlaysTheListFullScreenAndSwipes() {
        JSONObject author = user("13900000201");
        // Both videos go into category "2" with no track (music id 0), which is the channel tapped
        // below.
        JSONObject first = video(author, "舞蹈一", "2", 0);
        JSONObject second = video(author, "舞蹈二", "2", 0);
        loginAs("13900000202");
        // The count is read before the screen opens, so the wait below only passes on a request
        // made after this point.
        int before = count("small_video_api/type_list");
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.channel));
        waitForRequest("small_video_api/type_list", before);
        VideoChannelFragment channels = fragment(main.getSupportFragmentManager(), VideoChannelFragment.class, null, null);
        // texts() joins view texts with newlines, so this checks the four channel names appear
        // together and in this order.
        waitFor(() -> texts(channels.getView()).contains("搞笑\n舞蹈\n美食\n旅行"));
        clickText(channels.getView(), "舞蹈");
        // The grid for the tapped channel is picked by its video_type argument; the value is the
        // Integer 2, since equals() must match the stored argument's type.
        VideoChannelListFragment dance = fragment(channels.getChildFragmentManager(), VideoChannelListFragment.class, "video_type", 2);
        RecyclerView grid = dance.getView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            later(1);
            return grid.getAdapter().getItemCount() > 1;
        });
        // The later-added video is expected at the top of the grid.
        assertTrue(texts(grid).startsWith("舞蹈二\n"));

        // The tapped cell is the newest video, so the player opens at index 0 on that video's
        // page.
        click(grid.getChildAt(0));
        VideoPlayerListActivity player = next(main, VideoPlayerListActivity.class);
        ViewPager pager = player.findViewById(R.id.vertical_view_page);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(page(pager, second.getString("id"))).contains("舞蹈二#舞蹈"));
        // No smooth scroll is used, and idle() then runs the posted work so page 1 is laid out
        // before it is checked.
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(page(pager, first.getString("id")).isVisible());
        assertTrue(texts(page(pager, first.getString("id"))).contains("舞蹈一"));
    }

    @Test
    public void nearbyGridShowsTheNearestFirst() {
        // Both location permissions are granted and the network provider is given a fix, so the
        // nearby tab can read the device position of 31.0, 121.0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.0);
        here.setLongitude(121.0);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        LocationUtils.lat = null; // no fix yet: the nearby tab asks the device
        // At the same longitude one degree of latitude is about 111.2 km, so these give about 55.6
        // km, 1.1 km and 5.6 km from the device.
        double[] lats = {31.5, 31.01, 31.05};
        for (int i = 0; i < lats.length; i++) {
            // The authors get the numbers 13900000210 to 13900000212, and the viewer below uses
            // 13900000219, so no author is the viewer.
            JSONObject author = user("1390000021" + i).fluentPut("lat", lats[i]).fluentPut("lng", 121.0);
            video(author, "附近" + i);
        }
        loginAs("13900000219");
        MainActivity main = open(MainActivity.class);
        MainFragment home = fragment(main.getSupportFragmentManager(), MainFragment.class, null, null);
        int before = count("small_video_api/index");
        clickText(home.getView(), "附近");
        waitForRequest("small_video_api/index", before);
        // After the tab asks the device, the latitude is kept as the string "31.0".
        assertEquals("31.0", LocationUtils.lat);
        RecyclerView grid = fragment(home.getChildFragmentManager(), NearVideoListFragment.class, null, null).getView().findViewById(R.id.recycler_view);
        // The farthest label is the one waited for, before the order of all three is checked.
        waitFor(() -> texts(grid).contains("55.6km"));
        String shown = texts(grid);
        // Nearest first: the 1.1 km video, then the 5.6 km one, then the 55.6 km one.
        assertTrue(shown.indexOf("1.1km") < shown.indexOf("5.6km") && shown.indexOf("5.6km") < shown.indexOf("55.6km"));
    }

    @Test
    public void worksAndLikesOnMeAndOnAUsersPage() {
        JSONObject me = loginAs("13900000221");
        JSONObject other = user("13900000222");
        JSONObject mine = video(me, "我拍的");
        for (int i = 0; i < 12; i++) video(other, "他拍的" + i);
        // The likes array holds user ids; here the other user likes the viewer's own video.
        mine.getJSONArray("likes").add(other.getString("id"));
        // The last video in the store is the last one added, 他拍的11, and the viewer likes only that
        // one.
        server.store.videos.get(server.store.videos.size() - 1).getJSONArray("likes").add(me.getString("id"));

        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.my));
        MinePageFragment mePage = fragment(main.getSupportFragmentManager(), MinePageFragment.class, null, null);
        RecyclerView works = fragment(mePage.getChildFragmentManager(), MyVideoListFragment.class, null, null).getView().findViewById(R.id.recycler_view);
        // The viewer's works tab must list exactly one video.
        waitFor(() -> "我拍的".equals(titles(works)));
        clickText(mePage.getView(), "喜欢");
        RecyclerView likes = fragment(mePage.getChildFragmentManager(), UserPageVideoListFragment.class, null, null).getView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            later(1);
            return "他拍的11".equals(titles(likes));
        });

        // The other user's page is opened by the userId extra.
        Intent intent = new Intent(main, UserPageActivity.class).putExtra("userId", other.getString("id"));
        UserPageActivity page = open(UserPageActivity.class, intent);
        RecyclerView hisWorks = fragment(page.getSupportFragmentManager(), UserPageVideoListFragment.class, "type", "release").getView().findViewById(R.id.recycler_view);
        // Newest first, and the first page stops at 10 of the 12 videos.
        waitFor(() -> titles(hisWorks).startsWith("他拍的11,他拍的10,") && hisWorks.getAdapter().getItemCount() == 10);
        click(hisWorks.getChildAt(0));
        ViewPager pager = next(page, VideoPlayerListActivity.class).findViewById(R.id.vertical_view_page);
        // The count is taken before the jump, so the request for the next page is the one waited
        // for.
        int before = count("small_video_api/index");
        pager.setCurrentItem(7, false); // the next page is the user's, not the viewer's
        waitForRequest("small_video_api/index", before);
        // Loading the next page adds the remaining 2 videos, for 10 + 2 = 12 pages.
        waitFor(() -> pager.getAdapter().getCount() == 12);
        clickText(page.findViewById(R.id.main_tab_segment), "喜欢");
        RecyclerView hisLikes = fragment(page.getSupportFragmentManager(), UserPageVideoListFragment.class, "type", "like").getView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            later(1);
            // The other user liked only the viewer's video.
            return "我拍的".equals(titles(hisLikes));
        });
    }

    @Test
    public void sameMusicPageListsPlaysCollectsAndRecords() {
        JSONObject author = user("13900000231");
        JSONObject older = video(author, "同曲一", "1", 1);
        // One extra like from user "1" puts the older video first on the hot tab, while the newest
        // tab puts it second.
        older.getJSONArray("likes").add("1");
        JSONObject newer = video(author, "同曲二", "1", 1);
        JSONObject me = loginAs("13900000232");
        // The storage permission is granted before the final step, which checks for a non-empty
        // track file at bgm_path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        // The track button on the newer video's page in the home feed opens the same-music screen.
        click(page(feed(main), newer.getString("id")).findViewById(R.id.music_play));
        int before = count("short_video_api/get_identical_music");
        HotOrNewActivity music = next(main, HotOrNewActivity.class);
        waitForRequest("short_video_api/get_identical_music", before);
        // The header shows the track name, the author, and "2人使用", because both seeded videos use
        // track 1.
        waitFor(() -> texts(music.findViewById(R.id.content_parent)).contains("晴天\n姓名：用户" + author.getString("id") + "\n2人使用"));
        RecyclerView hot = fragment(music.getSupportFragmentManager(), HotOrNewFragment.class, "type", "same_hot").getView().findViewById(R.id.recycler_view);
        waitFor(() -> titles(hot).startsWith("同曲一,同曲二"));
        clickText(music.findViewById(R.id.tab_segment), "最新");
        RecyclerView latest = fragment(music.getSupportFragmentManager(), HotOrNewFragment.class, "type", "same_new").getView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            later(1);
            return titles(latest).startsWith("同曲二,同曲一");
        });

        // Each click on the state icon swaps its drawable, first to icon_zt and then back to
        // icon_pf_big.
        ImageView state = music.findViewById(R.id.item_music_state);
        click(state);
        assertEquals(R.mipmap.icon_zt, shadowOf(state.getDrawable()).getCreatedFromResId());
        click(state);
        assertEquals(R.mipmap.icon_pf_big, shadowOf(state.getDrawable()).getCreatedFromResId());

        before = count("music_api/music_collection");
        click(music.findViewById(R.id.same_music_top_coll_ll));
        waitForRequest("music_api/music_collection", before);
        waitFor(() -> "取消收藏".equals(((TextView) music.findViewById(R.id.same_music_top_coll_tv)).getText().toString()));
        // After collecting, the store's list for the viewer holds the track id 1.
        assertTrue(server.store.musicCollections.get(me.getString("id")).contains(1));

        click(music.findViewById(R.id.to_rec_same_video));
        // peekNextStartedActivity() polls without consuming the intent; getNextStartedActivity()
        // then takes it.
        waitFor(() -> shadowOf(music).peekNextStartedActivity() != null);
        Intent record = shadowOf(music).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("1", record.getStringExtra("bgm_id"));
        assertTrue(new File(record.getStringExtra("bgm_path")).length() > 0);
    }
}

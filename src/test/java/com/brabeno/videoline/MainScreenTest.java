/*
 * Checks the main screen's five-tab pager, the home feed, the category drawer, the unread badges
 * and the me tab, with data put into the stub store before the screen opens. page reads a tab's
 * fragment from the main pager's FragAdapter. feed walks from the home fragment into its inner
 * pager's recommended page and lists the video titles. openMain and slide advance the main looper
 * by hand, so waits for requests and drawer states come after them.
 */
package com.brabeno.videoline;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.SystemMessageActivity;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.widget.custom.VideoPlayWrap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, the home feed's category filter, unread counts, the "me" tab. */
public class MainScreenTest extends AppTestCase {

    /**
     * The index follows tab order: the tests use 0 for home, 3 for messages and 4 for me.
     */
    private static Fragment page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragAdapter) pager.getAdapter()).getItem(index);
    }

    /** The titles of the videos the home tab's recommended feed holds, in page order. */
    private static List<String> feed(MainActivity main) {
        // The home fragment has its own pager with the recommended feed at item 1. That page's
        // viewPager holds one VideoPlayWrap per loaded video.
        ViewPager feeds = page(main, 0).getView().findViewById(R.id.view_page);
        ViewGroup pager = ((FragAdapter) feeds.getAdapter()).getItem(1).getView().findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((VideoPlayWrap) pager.getChildAt(i)).getVideoBean().getTitle());
        }
        return titles;
    }

    /** Opens the main screen and waits for the first page of the feed (asked 2 s after the start). */
    private MainActivity openMain() {
        int before = count("small_video_api/index");
        MainActivity main = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRequest("small_video_api/index", before);
        return main;
    }

    /** Robolectric draws no frames: runs the drawer's slide as the frames of a second would. */
    private static void slide(DrawerLayout drawer) {
        // Runs 60 steps of 16 ms, 960 ms in all. Calling computeScroll after each step moves the
        // drawer's scroller forward.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void theFiveTabsShowTheirPages() {
        JSONObject me = loginAs("13800300001");
        me.put("nick", "昵称30001");
        server.store.addVideo(me, "视频30001", "", "", "1", null);
        MainActivity main = openMain();
        waitFor(() -> feed(main).contains("视频30001"));
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.main, R.id.channel, R.id.add, R.id.msg, R.id.my};
        String[] shows = {"推荐", "舞蹈", "拍视频", "系统消息", "昵称30001"};
        // Going from the last tab back to the first makes each click a change of page and ends on
        // home.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            // Only the clicked tab's CheckBox is checked, and every other tab's is cleared.
            for (int t = 0; t < tabs.length; t++) assertEquals(t == i, ((CheckBox) main.findViewById(tabs[t])).isChecked());
            View shown = page(main, i).getView();
            String text = shows[i];
            waitFor(() -> texts(shown).contains(text));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.money_god).getVisibility());
    }

    @Test
    public void thePanelFiltersTheFeedByCategoryAndResetClearsIt() {
        JSONObject me = loginAs("13800300002");
        // One video of category 1 and one of category 2. Picking the drawer's second row leaves
        // only the category 2 video in the feed.
        server.store.addVideo(me, "搞笑30002", "", "", "1", null);
        server.store.addVideo(me, "舞蹈30002", "", "", "2", null);
        MainActivity main = openMain();
        waitFor(() -> feed(main).containsAll(Arrays.asList("舞蹈30002", "搞笑30002")));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        int types = count("small_video_api/type_list");
        // Opening the drawer asks for the category list, so the count is taken before the click.
        click(main.findViewById(R.id.classify_tv));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        waitForRequest("small_video_api/type_list", types);
        View panel = drawer.getChildAt(1);
        RecyclerView list = panel.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).equals("搞笑\n舞蹈\n美食\n旅行\n"));
        click(list.getChildAt(1));
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
        int index = count("small_video_api/index");
        // Confirming closes the drawer and fetches the feed again with the chosen category.
        click(panel.findViewById(R.id.sure));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        waitForRequest("small_video_api/index", index);
        waitFor(() -> feed(main).indexOf("舞蹈30002") == 0 && !feed(main).contains("搞笑30002"));

        click(main.findViewById(R.id.classify_tv));
        slide(drawer);
        index = count("small_video_api/index");
        // Reset unchecks the row at once. The drawer then closes and the feed is fetched without a
        // category.
        click(panel.findViewById(R.id.reset));
        assertFalse(((CheckBox) list.getChildAt(1)).isChecked());
        slide(drawer);
        waitForRequest("small_video_api/index", index);
        waitFor(() -> feed(main).containsAll(Arrays.asList("舞蹈30002", "搞笑30002")));
    }

    @Test
    public void unreadCountsShowOnTheMessagesTabAndSystemMessagesOpen() {
        JSONObject me = loginAs("13800300003");
        String fan = server.store.newUser("13800300004", 2).getString("id");
        // One follower, one like from that follower and one system message for this user make the
        // badge show 3.
        server.store.follows.computeIfAbsent(fan, k -> new HashSet<>()).add(me.getString("id"));
        server.store.addVideo(me, "视频30003", "", "", "1", null).getJSONArray("likes").add(fan);
        server.store.systemMessages.add(new JSONObject().fluentPut("title", "通知30003").fluentPut("centent", "欢迎使用")
                .fluentPut("addtime", "2019-05-01 10:00").fluentPut("url", "").fluentPut("to_user_id", me.getString("id")));
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.msg_tv);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        click(main.findViewById(R.id.msg));
        View msg = page(main, 3).getView();
        waitFor(() -> text(msg, R.id.system_msg_num).equals("1"));
        // Fans and likes show 1 each, while rows with nothing unread are hidden.
        for (int id : new int[]{R.id.fans_msg_num, R.id.zan_msg_num}) assertEquals("1", text(msg, id));
        for (int id : new int[]{R.id.subscribe_msg_num, R.id.contact_msg_num, R.id.pl_reply_num}) {
            assertEquals(View.GONE, msg.findViewById(id).getVisibility());
        }
        click(msg.findViewById(R.id.system_msg_rl));
        // The count is taken before next builds the messages page, whose start sends the list
        // request.
        int before = count("system_message_api/get_system_message");
        SystemMessageActivity messages = next(main, SystemMessageActivity.class);
        waitForRequest("system_message_api/get_system_message", before);
        waitFor(() -> texts(messages.findViewById(R.id.rv_content_list)).contains("通知30003\n欢迎使用\n2019-05-01 10:00"));

        // read now: shown again, the tab no longer counts it
        click(main.findViewById(R.id.my));
        // Leaving the messages tab and coming back reloads the counts. The opened message is read
        // and no longer counted, but the fan still is.
        click(main.findViewById(R.id.msg));
        waitFor(() -> msg.findViewById(R.id.system_msg_num).getVisibility() == View.GONE);
        assertEquals("1", text(msg, R.id.fans_msg_num));
    }

    @Test
    public void theMeTabShowsTheProfileAndDoNotDisturbFollowsTheSwitch() {
        JSONObject me = loginAs("13800300005");
        me.put("nick", "昵称30005");
        me.put("signature", "签名30005");
        me.put("city", "济南");
        String other = server.store.newUser("13800300006", 2).getString("id");
        server.store.follows.computeIfAbsent(me.getString("id"), k -> new HashSet<>()).add(other);
        MainActivity main = openMain();
        click(main.findViewById(R.id.my));
        View mine = page(main, 4).getView();
        waitFor(() -> text(mine, R.id.nickname).equals("昵称30005"));
        assertEquals("ID：" + me.getString("id"), text(mine, R.id.user_no));
        assertEquals("签名30005", text(mine, R.id.user_signature));
        assertEquals("济南", text(mine, R.id.user_address));
        // focus_num counts the users this user follows (one), and fans_num counts those following
        // this user (none).
        assertEquals("1", text(mine, R.id.focus_num));
        assertEquals("0", text(mine, R.id.fans_num));

        ImageView disturb = mine.findViewById(R.id.iv_disturb);
        assertEquals(R.mipmap.icon_disturb_off, shadowOf(disturb.getDrawable()).getCreatedFromResId());
        // The first click turns do-not-disturb on and the second turns it off. Each click waits
        // for the request and the toast, then checks the stored flag and the icon.
        for (int on : new int[]{1, 0}) {
            int before = count("user_api/request_set_do_not_disturb");
            click(disturb);
            waitForRequest("user_api/request_set_do_not_disturb", before);
            waitFor(() -> (on == 1 ? "已开启勿扰" : "已关闭勿扰").equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(on, me.getIntValue("is_open_do_not_disturb"));
            assertEquals(on == 1 ? R.mipmap.icon_disturb_on : R.mipmap.icon_disturb_off,
                    shadowOf(disturb.getDrawable()).getCreatedFromResId());
        }
    }
}

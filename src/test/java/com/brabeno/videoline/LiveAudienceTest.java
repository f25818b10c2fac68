/*
 * Tests the audience side of live rooms. Hosts are started directly in the store, and the viewer
 * reaches them through the main screen's live button, the square's category tabs and a room card.
 * Delayed steps such as the one-second tab load, the free trial and the per-minute charge run on
 * fake time through idleFor. Server replies are awaited in real time with waitForRequest. Checks
 * read both the screen and the store: viewers, coins and follows, plus the messages the IM group
 * keeps locally.
 */
package com.brabeno.videoline;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.LiveAudienceEndActivity;
import com.brabeno.videoline.activity.LiveSquareActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.adapter.FragAdapter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.agora.rtc.RtcEngine;
import stubserver.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live rooms as audience, from the live square that the home tab's live button opens. */
public class LiveAudienceTest extends AppTestCase {

    /** Another user, live now in category type (fee coins a minute after a trial of trial seconds). */
    static JSONObject liveHost(String mobile, String title, String type, int fee, int trial) throws Exception {
        // The store lock is held while the host and its room are made, because the server's
        // threads work on the same store.
        synchronized (server.store) {
            JSONObject host = server.store.newUser(mobile, 2);
            // The nick is 主播 plus the last four digits of an 11-digit mobile: 13800800101 gives
            // 主播0101, the name the tests look for.
            host.put("nick", "主播" + mobile.substring(7));
            host.put("live_fee", fee);
            host.put("free_time", trial);
            String lid = LiveApi.start(server.store, host, title, type).getString("lid");
            // Returns the store's own room record, looked up by the lid that start gave, so
            // changes the server makes later show in it.
            return server.store.liveRooms.get(lid);
        }
    }

    static void idleFor(int seconds) {
        // Moves the main looper's clock ahead and runs the tasks that fall due in that span, so
        // minutes of fee timing take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The home tab's live button opens the square; its first tab loads 1 s later. */
    private LiveSquareActivity openSquare() {
        // MainActivity loads the config when it opens, and the live button is tapped only after
        // that request has been answered.
        int config = count("app_api/config");
        MainActivity main = open(MainActivity.class);
        waitForRequest("app_api/config", config);
        int lists = count("live_api/lists");
        click(main.findViewById(R.id.iv_live));
        LiveSquareActivity square = next(main, LiveSquareActivity.class);
        // The pager's adapter is set asynchronously. After that, one second of looper time lets
        // the first tab's delayed load fire before its lists request is awaited.
        waitFor(() -> ((ViewPager) square.findViewById(R.id.view_page)).getAdapter() != null);
        idleFor(1);
        waitForRequest("live_api/lists", lists);
        return square;
    }

    /** Taps a category tab; its page loads 1 s later. */
    static void tab(LiveSquareActivity square, String title) {
        int lists = count("live_api/lists");
        // clickText waits until the tab's title shows, then taps the title or its clickable
        // parent.
        clickText(square.findViewById(R.id.qmui_tab), title);
        idleFor(1);
        waitForRequest("live_api/lists", lists);
    }

    private static RecyclerView grid(LiveSquareActivity square) {
        ViewPager pager = square.findViewById(R.id.view_page);
        // Returns the grid of the page shown now: the fragment at the pager's current index, taken
        // from the app's FragAdapter.
        return ((FragAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recycler_view);
    }

    /** Taps the card with the title: status check, room info, join, then the room opens. */
    private LiveAudienceActivity enter(LiveSquareActivity square, String title) {
        int join = count("live_api/userJoin");
        // clickText waits for the card to appear in the grid before tapping it.
        clickText(grid(square), title);
        waitForRequest("live_api/userJoin", join);
        waitFor(() -> shadowOf(square).peekNextStartedActivity() != null);
        return next(square, LiveAudienceActivity.class);
    }

    @Test
    public void browseRoomsByCategory() throws Exception {
        liveHost("13800800101", "颜值房间0101", "1", 0, 0);
        liveHost("13800800102", "游戏房间0102", "3", 0, 0);
        loginAs("13800800103");
        LiveSquareActivity square = openSquare();
        assertTrue(texts(square.findViewById(R.id.qmui_tab)).contains("才艺"));
        RecyclerView first = grid(square);
        // texts puts each TextView on its own line, so this is the title line directly followed by
        // the host's nick.
        waitFor(() -> texts(first).contains("颜值房间0101\n主播0101"));
        // The first tab lists the type 1 room and not the type 3 room.
        assertFalse(texts(first).contains("游戏房间0102"));
        tab(square, "游戏");
        // The grid is read again after the tab switch, because grid() follows the pager's current
        // page.
        RecyclerView third = grid(square);
        waitFor(() -> texts(third).contains("游戏房间0102"));
        assertFalse(texts(third).contains("颜值房间0101"));
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void enterARoomShowsTheHostTheViewersAndTheChat() throws Exception {
        JSONObject room = liveHost("13800800201", "房间0201", "1", 0, 0);
        JSONObject me = loginAs("13800800202");
        int checks = count("live_fee_api/open_host_type");
        int infos = count("live_api/get_one_list");
        LiveAudienceActivity live = enter(openSquare(), "房间0201");
        // Entering sends exactly one status check and one room info request.
        assertEquals(checks + 1, count("live_fee_api/open_host_type"));
        assertEquals(infos + 1, count("live_api/get_one_list"));
        assertEquals("主播0201", text(live, R.id.this_player_name));
        assertTrue(LiveApi.viewers(room).contains(me.getString("id")));
        // The video engine joins the channel named by the room's lid and has a remote view for the
        // host's user id.
        assertEquals(room.getString("lid"), RtcEngine.current().getChannel());
        assertNotNull(RtcEngine.current().getRemoteCanvas(room.getIntValue("user_id")));
        View chat = live.findViewById(R.id.room_content_view);
        assertTrue(texts(chat).contains("欢迎来到直播间，请文明发言"));

        JSONObject other = server.store.newUser("13800800203", 1);
        // Another viewer joins on the server side, under the store lock because LiveApi changes
        // the store.
        synchronized (server.store) {
            LiveApi.join(server.store, other, room.getString("lid"));
        }
        waitFor(() -> texts(chat).contains(other.getString("nick") + "：进入了直播间"));
        // The viewer count reads 1 after this join and falls back to 0 when that viewer exits.
        assertEquals("1", text(live, R.id.this_player_number));
        // This chat line is pushed as the host, the user given by the room's user_id.
        LiveApi.push(room, server.store.users.get(room.getString("user_id")), 0, "大家好");
        waitFor(() -> texts(chat).contains("主播0201：大家好"));
        synchronized (server.store) {
            LiveApi.exit(server.store, other, room.getString("lid"));
        }
        waitFor(() -> "0".equals(text(live, R.id.this_player_number)));
    }

    @Test
    public void payPerMinuteAfterTheFreeTrial() throws Exception {
        // The fee is 10 coins a minute after a 60-second trial, in category 2. The viewer's 25
        // coins pay for two minutes and leave 5.
        JSONObject room = liveHost("13800800301", "付费房间0301", "2", 10, 60);
        JSONObject host = server.store.users.get(room.getString("user_id"));
        JSONObject me = loginAs("13800800302");
        me.put("coin", 25);
        LiveSquareActivity square = openSquare();
        // This room is listed under 才艺, so that tab is opened before looking for the card.
        tab(square, "才艺");
        LiveAudienceActivity live = enter(square, "付费房间0301");
        waitFor(() -> text(live, R.id.tv_bar_time).startsWith("00:5"));

        // Sixty seconds of looper time end the trial and bring up the prompt.
        idleFor(60);
        assertTrue(dialogText().contains("免费试看结束，是否进行付费观看(每分钟10金币)，5秒后自动开始计费。"));
        int charges = count("live_fee_api/live_deduction");
        // Six seconds pass the prompt's five-second countdown, so charging starts and the first
        // deduction is sent.
        idleFor(6);
        waitForRequest("live_fee_api/live_deduction", charges);
        waitFor(() -> text(live, R.id.charm_num).equals("魅力值  10"));
        // First minute: 25 - 10 = 15 coins left for the viewer, and 10 go to the host.
        assertEquals(15, me.getIntValue("coin"));
        assertEquals(10, host.getIntValue("coin"));
        idleFor(60);
        waitForRequest("live_fee_api/live_deduction", charges + 1);
        // Second minute: 15 - 10 = 5.
        assertEquals(5, me.getIntValue("coin"));

        idleFor(60);
        waitForRequest("live_fee_api/live_deduction", charges + 2);
        waitFor(() -> dialogText().contains("余额不足，请充值"));
        assertTrue(dialogText().contains("去充值"));
        // Third minute: 5 coins cannot pay 10, so the request is sent but refused and the balance
        // stays at 5.
        assertEquals(5, me.getIntValue("coin"));

        // the trial is used: entering again needs a minute's fee
        int join = count("live_api/userJoin");
        // The card is tapped directly, because enter() would wait for a room screen that never
        // starts.
        clickText(grid(square), "付费房间0301");
        waitForRequest("live_api/userJoin", join);
        waitFor(() -> dialogText().contains("余额不足，请充值后观看"));
    }

    @Test
    public void chatLineAndDanmakuShowAndReachTheGroup() throws Exception {
        JSONObject room = liveHost("13800800401", "房间0401", "1", 0, 0);
        JSONObject me = loginAs("13800800402");
        LiveAudienceActivity live = enter(openSquare(), "房间0401");
        // The message button reveals the input bar.
        click(live.findViewById(R.id.live_message));
        assertEquals(View.VISIBLE, live.findViewById(R.id.bottom_input).getVisibility());
        EditText input = live.findViewById(R.id.et_input);
        input.setText("你好0401");
        click(live.findViewById(R.id.iv_send));
        View chat = live.findViewById(R.id.room_content_view);
        assertTrue(texts(chat).contains(me.getString("nick") + "：你好0401"));
        // Sending clears the input.
        assertEquals("", input.getText().toString());

        // a danmaku flies across and is gone once the looper has run its animation: record what entered the view
        List<String> flown = new ArrayList<>();
        ((ViewGroup) live.findViewById(R.id.danmuView)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                // Only added children are recorded, each being a danmaku item with its text.
                flown.add(((TextView) child.findViewById(R.id.tv_danmu_content)).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((CheckBox) live.findViewById(R.id.input_checkbox)).setChecked(true);
        // With the checkbox on, the next send is a danmaku, which also shows as a chat line.
        input.setText("弹幕0401");
        click(live.findViewById(R.id.iv_send));
        assertTrue(texts(chat).contains(me.getString("nick") + "：弹幕0401"));
        // Exactly one item entered the danmaku view.
        assertEquals(Collections.singletonList("弹幕0401"), flown);

        List<String> sent = new ArrayList<>();
        // The room's IM group keeps both sent messages locally, and each custom element carries
        // the message as UTF-8 JSON.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room.getString("group_id"))
                .getLocalMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(List<TIMMessage> msgs) {
                        for (TIMMessage m : msgs) sent.add(new String(((TIMCustomElem) m.getElement(0)).getData(), StandardCharsets.UTF_8));
                    }
                });
        // The callback has already filled the list when getLocalMessage returns. The newest
        // message comes first: the danmaku with type 2, then the chat line with type 0.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).contains("\"msg\":\"弹幕0401\"") && sent.get(0).contains("\"type\":2"));
        assertTrue(sent.get(1).contains("\"msg\":\"你好0401\"") && sent.get(1).contains("\"type\":0"));
    }

    @Test
    public void userCardFollowTheHostAndTheAudienceList() throws Exception {
        JSONObject room = liveHost("13800800501", "房间0501", "1", 0, 0);
        JSONObject other = server.store.newUser("13800800503", 1);
        // The other viewer joins before the logged-in user, so the avatar row holds both when the
        // room opens.
        synchronized (server.store) {
            LiveApi.join(server.store, other, room.getString("lid"));
        }
        JSONObject me = loginAs("13800800502");
        LiveAudienceActivity live = enter(openSquare(), "房间0501");
        RecyclerView avatars = live.findViewById(R.id.live_top_recyclerview);
        waitFor(() -> avatars.getChildCount() == 2);

        int info = count("live_api/userInfo");
        // Tapping the host's avatar loads userInfo and shows the host's card, with the follow
        // label while the host is not yet followed.
        click(live.findViewById(R.id.head_iv));
        waitForRequest("live_api/userInfo", info);
        waitFor(() -> dialogText().contains("主播0501"));
        assertTrue(dialogText().contains("ID:" + room.getString("user_id")));
        assertTrue(dialogText().contains("+关注"));

        // follow_btn is looked up in the room screen.
        click(live.findViewById(R.id.follow_btn));
        waitFor(() -> "关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, live.findViewById(R.id.follow_btn).getVisibility());
        assertTrue(server.store.isFollowing(me.getString("id"), room.getString("user_id")));
        // Following also posts a chat line from the viewer.
        waitFor(() -> texts(live.findViewById(R.id.room_content_view)).contains(me.getString("nick") + "：关注了主播"));

        int list = count("live_api/userList");
        // The first avatar of the top row opens the audience list, which names both viewers.
        click(avatars.getChildAt(0).findViewById(R.id.live_top_circle_imageview));
        waitForRequest("live_api/userList", list);
        waitFor(() -> dialogText().contains(other.getString("nick")) && dialogText().contains(me.getString("nick")));
    }

    @Test
    public void sendAGiftInACount() throws Exception {
        JSONObject room = liveHost("13800800601", "房间0601", "1", 0, 0);
        JSONObject host = server.store.users.get(room.getString("user_id"));
        JSONObject me = loginAs("13800800602");
        me.put("coin", 100);
        LiveAudienceActivity live = enter(openSquare(), "房间0601");
        click(live.findViewById(R.id.live_gift));
        // The panel shows the balance and the gift list once its data has loaded.
        waitFor(() -> dialogText().contains("余额：100金币") && dialogText().contains("啤酒"));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(panel, "啤酒");
        click(panel.findViewById(R.id.tv_live_gift_count));
        // The count selector is a PopupWindow, and choosing 5 sets the label to x5.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "5");
        assertEquals("x5", ((TextView) panel.findViewById(R.id.tv_live_gift_count)).getText().toString());
        int gifts = count("live_api/giftTo");
        click(panel.findViewById(R.id.tv_live_gift_send));
        waitForRequest("live_api/giftTo", gifts);
        // The balance falls from 100 to 50 for five of 啤酒, so each costs 10, and the host receives
        // the 50.
        waitFor(() -> texts(panel).contains("余额：50金币"));
        assertEquals(50, host.getIntValue("coin"));
        View shown = live.findViewById(R.id.room_content_view);
        waitFor(() -> texts(shown).contains(me.getString("nick") + "：送出 啤酒 x5"));
        assertTrue(texts(shown.findViewById(R.id.ll_gift_area)).contains("送出 啤酒"));

        // 游艇 costs more than the 50 left, so the request is sent but refused and the balance stays
        // at 50.
        clickText(panel, "游艇");
        click(panel.findViewById(R.id.tv_live_gift_send));
        waitForRequest("live_api/giftTo", gifts + 1);
        waitFor(() -> dialogText().contains("余额不足，请充值") && dialogText().contains("去充值"));
        assertEquals(50, me.getIntValue("coin"));
    }

    @Test
    public void leaveTheRoomAndTheLiveEndedPage() throws Exception {
        JSONObject room = liveHost("13800800701", "房间0701", "1", 0, 0);
        JSONObject ended = liveHost("13800800702", "房间0702", "1", 0, 0);
        JSONObject me = loginAs("13800800703");
        LiveSquareActivity square = openSquare();
        LiveAudienceActivity live = enter(square, "房间0701");
        // The close button asks for confirmation. Only ok sends userExit and finishes the room.
        click(live.findViewById(R.id.live_shut_down));
        assertTrue(dialogText().contains("是否退出直播？"));
        int exits = count("live_api/userExit");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        waitForRequest("live_api/userExit", exits);
        waitFor(live::isFinishing);
        // On the server side the room's viewers no longer include the user.
        assertFalse(LiveApi.viewers(room).contains(me.getString("id")));

        // The square is still open underneath, so the second room is entered from the same grid.
        LiveAudienceActivity second = enter(square, "房间0702");
        // A viewer joins and the host stops the room while it is open, both under the store lock.
        synchronized (server.store) {
            LiveApi.join(server.store, server.store.newUser("13800800704", 1), ended.getString("lid"));
            LiveApi.stop(server.store, ended);
        }
        // When the live ends, the app finishes the room by itself and starts the end page.
        waitFor(second::isFinishing);
        LiveAudienceEndActivity end = next(second, LiveAudienceEndActivity.class);
        assertEquals("主播0702", text(end, R.id.host_name));
        // The end page shows the host's name and a viewer count of 1.
        assertEquals("1人看过", text(end, R.id.look_num));
    }
}

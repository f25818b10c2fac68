/*
 * Tests one-to-one video and voice calls, with the stub server as the back end and the IM and RTC
 * classes standing in for the peer's app. Outgoing calls go through callFromPage and answeredCall,
 * and incoming calls through incoming, which records a call with VideoCallApi.ring and delivers an
 * invite over IM. lastSent reads what the app last sent the peer, while deliver and reply feed the
 * peer's messages into the app. Timers such as the ring timeout and the per-minute charge run by
 * moving the main looper's clock forward with idleFor. The store's call statuses as asserted are 0
 * while ringing, 1 when answered, 2 when ended and 3 when refused or timed out.
 */
package com.brabeno.videoline;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.DialogH5Activity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.RechargeActivity;
import com.brabeno.videoline.activity.SubscribeActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.VideoCallListActivity;
import com.brabeno.videoline.activity.VideoCallWaitActivity;
import com.brabeno.videoline.activity.VideoEndEvaluateActivity;
import com.brabeno.videoline.activity.VideoLineActivity;
import com.brabeno.videoline.activity.VideoLineEndActivity;
import com.brabeno.videoline.activity.VoiceCallActivity;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.chat.GiftMessage;
import com.brabeno.videoline.bean.chat.TXBaseMsg;
import com.brabeno.videoline.bean.chat.VideoCallEnd;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.chat.VideoLineMessage;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.im.TxLogin;
import com.brabeno.videoline.widget.custom.VideoPlayWrap;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import io.agora.rtc.RtcEngine;
import stubserver.MeetingApi;
import stubserver.VideoCallApi;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one video and voice calls. The other side is played by the IM and RTC stand-ins. */
public class VideoCallTest extends AppTestCase {

    /** Another user, online (a recent heartbeat), asking price coins a minute for a video call. */
    private static JSONObject peer(String mobile, int price) {
        // Creation and edits happen under the store's monitor, so code that also locks the store
        // only ever sees the user fully set up.
        synchronized (server.store) {
            JSONObject u = server.store.newUser(mobile, 2);
            // A current online_at counts as a recent heartbeat; the offline case below removes it.
            u.put("online_at", System.currentTimeMillis());
            // Coins per minute: with a price of 10 and a caller holding 25, answering charges 10
            // at once and leaves 15.
            u.put("video_deduction", price);
            return u;
        }
    }

    /** What video_call_1215 records when from calls to. */
    private static JSONObject ring(JSONObject from, JSONObject to, int callType) {
        synchronized (server.store) {
            // Returns the stored call: its channel_id is what an invite carries, and its
            // create_time is what the history list shows.
            return VideoCallApi.ring(server.store, from.getString("id"), to.getString("id"), callType);
        }
    }

    private static JSONObject me() {
        // Reads the logged-in user's live record in the store, so coin and online_at reflect
        // changes made on the server side.
        return server.store.users.get(ConfigUtils.getUserData().getId());
    }

    /** Logs in as mobile with coins, opens the main screen (config, heartbeat) and logs in to IM, as after a login. */
    private MainActivity start(String mobile, int coin) {
        JSONObject me = loginAs(mobile);
        // Set in the store before the main screen opens, so the balance the app loads is this one.
        me.put("coin", coin);
        MainActivity main = open(MainActivity.class);
        // Waits for the config the main screen loads, so every test starts only after it is in
        // place.
        waitFor(() -> ConfigUtils.getConfig() != null);
        TxLogin.loginIm(me.getString("id"), me.getString("user_sign"), new TIMCallBack() {
            public void onError(int code, String desc) { }
            public void onSuccess() { }
        });
        return main;
    }

    /** Runs action and waits for the server's answer to the request it sends. */
    private static void sends(String route, Runnable action) {
        // The count is taken before the action, so only a request sent by this action satisfies
        // the wait.
        int before = count(route);
        action.run();
        waitForRequest(route, before);
    }

    private <T extends Activity> T started(Activity from, Class<T> cls) {
        // Call screens start after a server or IM answer, so this polls for a queued start before
        // next consumes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** The peer's page (as the feed's avatar opens it) and its 视频通话 button. */
    private UserPageActivity callFromPage(MainActivity main, JSONObject peer) {
        // Opens the page the same way the feed's avatar does; its video-call button sends
        // video_call_1215.
        main.startUserPageActivity(main, peer.getString("id"));
        UserPageActivity page = next(main, UserPageActivity.class);
        sends("video_call_api/video_call_1215", () -> click(page.findViewById(R.id.tv_video_money)));
        return page;
    }

    /** Calls peer from their page; the peer answers (its reply request, then its IM reply): the call screen. */
    private VideoLineActivity answeredCall(MainActivity main, JSONObject peer) {
        VideoCallActivity call = started(callFromPage(main, peer), VideoCallActivity.class);
        // The channel comes from the invite the app sent; setting status 1 in the store plays the
        // peer's reply request before its IM reply arrives.
        String channel = lastSent(peer).getString("channel");
        server.store.calls.get(channel).put("status", 1);
        // reply_type 1 accepts; the leading spaces are part of the message text as the app sends
        // it.
        reply(peer, channel, 1, "  接听了电话");
        return started(call, VideoLineActivity.class);
    }

    /** peer calls the user (its call request, then its IM invite): the incoming-call screen. */
    private VideoCallWaitActivity incoming(MainActivity main, JSONObject peer, int callType) {
        VideoLineMessage invite = new VideoLineMessage();
        // The call is recorded on the server first, so the channel the invite names already exists
        // when the app replies to it.
        invite.setChannel(ring(peer, me(), callType).getString("channel_id"));
        invite.setCall_type(callType);
        deliver(peer, invite);
        // The invite opens the incoming-call screen straight from the IM message, so no request is
        // awaited.
        return next(main, VideoCallWaitActivity.class);
    }

    /** The last IM message sent to peer, as JSON. */
    private static JSONObject lastSent(JSONObject peer) {
        // One-element array because the anonymous callback can only write through an effectively
        // final variable; last[0] is read right after the call, so the callback has to have run by
        // then.
        final TIMMessage[] last = new TIMMessage[1];
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer.getString("id")).getLocalMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) { }
                    public void onSuccess(List<TIMMessage> msgs) { last[0] = msgs.get(0); }
                });
        // The custom element's data is UTF-8 JSON; fields such as type, channel, reply_type and
        // msg are read from it.
        return JSON.parseObject(new String(((TIMCustomElem) last[0].getElement(0)).getData(), StandardCharsets.UTF_8));
    }

    /** The peer's app sends msg to the user (IM inbound path). */
    private static void deliver(JSONObject from, TXBaseMsg msg) {
        // The sender is the peer converted to LoginResponse through a JSON round trip, so the app
        // shows the peer's nick and id.
        msg.setSender(JSON.parseObject(from.toJSONString(), LoginResponse.class));
        TIMManager.getInstance().deliverC2CMessage(from.getString("id"),
                MessageInfoUtil.buildCustomMessage(JSON.toJSONString(msg)).getTIMMessage());
        // Runs the main looper, so the app has handled the message before the helper returns.
        idle();
    }

    /** The peer's IM reply to the call on channel (13), or its end of the call (14) when channel is null. */
    private static void reply(JSONObject peer, String channel, int type, String msg) {
        // Both messages are built but only one is sent: a VideoCallEnd when channel is null,
        // otherwise the reply; type only reaches the reply.
        VideoCallReply reply = new VideoCallReply();
        reply.setChannel(channel);
        reply.setReply_type(type);
        reply.setMsg(msg);
        VideoCallEnd end = new VideoCallEnd();
        end.setMsg(msg);
        deliver(peer, channel == null ? end : reply);
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or the latest one is dismissed, so waits on a dialog's
        // text never match one already closed.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    private static void clickDialog() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward, firing delayed callbacks without real waiting; 31
        // seconds runs past the ring timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View page(MainActivity main, int tab) {
        // Returns the view of a main pager tab; the tests use tab 0 for the home page and tab 3,
        // after the msg click, for the messages page.
        return ((FragAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(tab).getView();
    }

    @Test
    public void callFromUserPageWaitsAndARefusalEndsWithItsMessage() {
        JSONObject callee = peer("13710000001", 10);
        MainActivity main = start("13710000002", 100);
        VideoCallActivity call = started(callFromPage(main, callee), VideoCallActivity.class);
        assertTrue(screen(call).contains(callee.getString("nick") + "\n正在等待对方接受邀请..."));
        JSONObject invite = lastSent(callee);
        // Type 12 is the call invite, and the stored call stays at status 0 while it rings.
        assertEquals(12, invite.getIntValue("type"));
        assertEquals(0, server.store.calls.get(invite.getString("channel")).getIntValue("status"));

        // reply_type 2 refuses: the toast joins the peer's nick with the message, and the waiting
        // screen closes.
        reply(callee, invite.getString("channel"), 2, "  很抱歉，不方便接听您的电话");
        assertEquals(callee.getString("nick") + "  很抱歉，不方便接听您的电话", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void callFromTheFeedRingsAndAnUnansweredCallTimesOut() {
        JSONObject callee = peer("13710000011", 0);
        synchronized (server.store) {
            // A video by the callee, so the feed shows a card carrying its call button.
            server.store.addVideo(callee, "视频10011", "", "", "1", null);
        }
        MainActivity main = start("13710000012", 0);
        idleFor(2);
        ViewGroup feed = ((FragAdapter) ((ViewPager) page(main, 0).findViewById(R.id.view_page)).getAdapter())
                .getItem(1).getView().findViewById(R.id.viewPager);
        View[] video = new View[1];
        // Cards are scanned again on each poll, since the feed fills asynchronously; the callee's
        // card is the one with this title.
        waitFor(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                if ("视频10011".equals(((VideoPlayWrap) feed.getChildAt(i)).getVideoBean().getTitle())) video[0] = feed.getChildAt(i);
            }
            return video[0] != null;
        });
        sends("video_call_api/video_call_1215", () -> click(video[0].findViewById(R.id.ll_video_line)));
        VideoCallActivity call = started(main, VideoCallActivity.class);
        String channel = lastSent(callee).getString("channel");

        // After 31 seconds unanswered, the app sends hang_up, the call gets status 3, and the
        // callee receives type 13 with reply_type 3.
        sends("video_call_api/hang_up_video_call_0907", () -> idleFor(31));
        waitFor(call::isFinishing);
        assertEquals(3, server.store.calls.get(channel).getIntValue("status"));
        JSONObject timeout = lastSent(callee);
        assertEquals(13, timeout.getIntValue("type"));
        assertEquals(3, timeout.getIntValue("reply_type"));
        assertEquals("  呼叫超时", timeout.getString("msg"));
    }

    @Test
    public void offlineDoNotDisturbAndLowBalanceShowTheCodesDialogs() {
        JSONObject offline = peer("13710000021", 0);
        // Three refusals set up in turn: no online_at, do-not-disturb on, and a price of 50 above
        // the caller's 10 coins.
        offline.remove("online_at");
        JSONObject resting = peer("13710000022", 0);
        resting.put("is_open_do_not_disturb", 1);
        JSONObject dear = peer("13710000023", 50);
        MainActivity main = start("13710000024", 10);
        callFromPage(main, offline);
        waitFor(() -> dialogText().startsWith("对方不在线,预约需要支付一分钟的视频消费"));
        callFromPage(main, resting);
        waitFor(() -> dialogText().startsWith("对方开启勿扰,预约需要支付一分钟的视频消费"));
        UserPageActivity page = callFromPage(main, dear);
        waitFor(() -> dialogText().equals("余额不足,请充值\n取消\n去充值\n"));
        clickDialog();
        next(page, RechargeActivity.class);
        // None of the three attempts may leave a call in the store from this user.
        assertTrue(server.store.calls.values().stream().noneMatch(c -> c.getString("from").equals(me().getString("id"))));
    }

    @Test
    public void anIncomingCallIsAnsweredAndThePeersEndShowsTheSummary() {
        JSONObject caller = peer("13710000031", 0);
        MainActivity main = start("13710000032", 0);
        // The user must be callable, so the test waits for the main screen's heartbeat to set
        // online_at.
        waitFor(() -> me().getLongValue("online_at") > 0); // the main screen's heartbeat: callable (not 10017)
        VideoCallWaitActivity wait = incoming(main, caller, 0);
        assertTrue(screen(wait).contains(caller.getString("nick") + "\n邀请你进行视频通话..."));
        sends("video_call_api/reply_video_call_0907", () -> click(wait.findViewById(R.id.accept_call)));
        VideoLineActivity line = started(wait, VideoLineActivity.class);
        JSONObject answer = lastSent(caller);
        assertEquals(1, answer.getIntValue("reply_type"));
        assertEquals(1, server.store.calls.get(answer.getString("channel")).getIntValue("status"));
        assertTrue(wait.isFinishing());
        assertEquals(answer.getString("channel"), RtcEngine.current().getChannel());
        waitFor(() -> screen(line).contains(caller.getString("nick") + "\n关注：0\n关注\n00:00\n通话收益:0\n礼物收益:0\n"));
        // Once a remote user joins, the local video is no longer the big view.
        RtcEngine.remoteUserJoined(7);
        idle();
        assertFalse(line.mLocalViewIsBig);

        // Counts taken before the peer ends the call: the summary fetches end info, while the
        // equal end count checked below shows the app sent no end request of its own.
        int ends = count("video_call_api/end_video_call_0907");
        int infos = count("video_call_api/get_video_call_end_info");
        reply(caller, null, 0, "  结束了通话");
        VideoLineEndActivity summary = next(line, VideoLineEndActivity.class);
        waitForRequest("video_call_api/get_video_call_end_info", infos);
        waitFor(() -> screen(summary).contains("通话时长 \n00:00\n本次收益\n0金币\n"));
        assertTrue(line.isFinishing());
        assertEquals(ends, count("video_call_api/end_video_call_0907"));
    }

    @Test
    public void rejectingAnIncomingCallTellsTheCallerAndTheCallersCancelClosesIt() {
        JSONObject caller = peer("13710000041", 0);
        MainActivity main = start("13710000042", 0);
        VideoCallWaitActivity wait = incoming(main, caller, 0);
        // Rejecting sends a reply and sets status 3; the caller gets reply_type 2 with the refusal
        // text.
        sends("video_call_api/reply_video_call_0907", () -> click(wait.findViewById(R.id.repulse_call)));
        waitFor(wait::isFinishing);
        JSONObject refusal = lastSent(caller);
        assertEquals(2, refusal.getIntValue("reply_type"));
        assertEquals("  很抱歉，不方便接听您的电话", refusal.getString("msg"));
        assertEquals(3, server.store.calls.get(refusal.getString("channel")).getIntValue("status"));

        VideoCallWaitActivity again = incoming(main, caller, 0);
        // The caller's cancel arrives as a reply_type 2 on the ringing channel and closes the
        // screen with a toast.
        reply(caller, again.getIntent().getStringExtra(VideoCallWaitActivity.CALL_CHANNEL_ID), 2, "  挂断了电话");
        assertEquals(caller.getString("nick") + "  挂断了电话", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void inTheCallEachMinuteIsChargedUntilTheTopUpPromptAndTheEnd() {
        JSONObject callee = peer("13710000051", 10);
        MainActivity main = start("13710000052", 25);
        VideoLineActivity[] line = new VideoLineActivity[1];
        // Worked numbers: 25 coins at 10 a minute. Answering charges the first minute, leaving 15
        // with the callee at 10. After 60 seconds the second charge leaves 5, under one minute's
        // price, so the top-up prompt shows. A minute later 5 cannot pay, the call ends with the
        // callee at 20.
        sends("video_call_api/video_call_time_charging", () -> line[0] = answeredCall(main, callee));
        // Robolectric leaves windows GONE; as on a device, the shown timer ticks.
        line[0].videoChatTimer.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(15, me().getIntValue("coin"));
        assertEquals(10, callee.getIntValue("coin"));
        // The caller's screen has no earnings row.
        assertFalse(screen(line[0]).contains("通话收益"));

        sends("video_call_api/video_call_time_charging", () -> idleFor(60));
        waitFor(() -> dialogText().equals("余额不足一分钟,请及时充值\n取消\n去充值\n"));
        // The shown timer must read one minute after the charge.
        assertEquals("01:00", line[0].videoChatTimer.getText().toString());
        assertEquals(5, me().getIntValue("coin"));
        // The dialog's top-up button opens the recharge page, whose data request is awaited.
        sends("recharge_api/get_recharge_page_data", VideoCallTest::clickDialog);

        // The next minute cannot be paid: the app ends the call, shows the low-balance toast and
        // opens the summary.
        sends("video_call_api/end_video_call_0907", () -> idleFor(60));
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(5, me().getIntValue("coin"));
        assertEquals(20, callee.getIntValue("coin"));
        next(line[0], VideoLineEndActivity.class);
    }

    @Test
    public void aGiftInTheCallShowsAndCountsAndAMeetingGiftIsAccepted() {
        JSONObject callee = peer("13710000061", 0);
        MainActivity main = start("13710000062", 100);
        // The store's first gift; the callee starts at 0 coins, so afterwards its balance equals
        // the gift's coin value.
        JSONObject gift = server.store.gifts.get(0);
        VideoLineActivity line = answeredCall(main, callee);
        sends("page_data_api/get_gift_list", () -> click(line.findViewById(R.id.videochat_gift)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_content_list);
        // Waits until the grid has bound its first row before clicking it.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        sends("deal_api/send_gift", () -> click(dialog.findViewById(R.id.btn_send)));
        waitFor(() -> screen(line).contains("系统消息:送给" + callee.getString("nick") + "1个" + gift.getString("name")));
        // The gift is also sent to the peer as an IM message of type 23.
        assertEquals(23, lastSent(callee).getIntValue("type"));
        assertEquals(gift.getIntValue("coin"), callee.getIntValue("coin"));
        dialog.dismiss();

        // The peer's meeting gift (its send_gift held 8 coins as meeting gift mid) is accepted: the coins reach the
        // user and the peer is told.
        GiftMessage meeting = new GiftMessage();
        synchronized (server.store) {
            // MeetingApi.hold holds 8 of the peer's coins and returns the meeting gift's mid;
            // delivering the message leads to get_video_call_time_info and then an accept dialog.
            meeting.setMid(MeetingApi.hold(server.store, callee, me(), 8));
        }
        meeting.setTo_msg(callee.getString("nick") + "送给你见面礼");
        int coin = me().getIntValue("coin");
        sends("video_call_api/get_video_call_time_info", () -> deliver(callee, meeting));
        waitFor(() -> dialogText().equals("是否接受见面礼？\n拒绝\n接受\n"));
        sends("meeting_api/meeting_accept", VideoCallTest::clickDialog);
        assertEquals(coin + 8, me().getIntValue("coin"));
        // The acceptance notice goes out after meeting_accept is answered, so this polls until the
        // last message has isgreet set.
        waitFor(() -> lastSent(callee).getBooleanValue("isgreet"));
        assertEquals(me().getString("nick") + "接受了你的见面礼", lastSent(callee).getString("to_msg"));
        waitFor(() -> screen(line).contains("系统消息:" + callee.getString("nick") + "送给你见面礼"));
    }

    @Test
    public void hangingUpTellsThePeerAndTheSummaryIsRated() {
        JSONObject callee = peer("13710000071", 10);
        MainActivity main = start("13710000072", 100);
        VideoLineActivity[] line = new VideoLineActivity[1];
        sends("video_call_api/video_call_time_charging", () -> line[0] = answeredCall(main, callee));
        String channel = lastSent(callee).getString("channel");
        click(line[0].findViewById(R.id.close_video_chat));
        // Hanging up asks first; confirming sends end_video_call_0907, the call gets status 2, and
        // the peer gets type 14 sent by this user.
        assertEquals("是否挂断视频通话？\n取消\n确定\n", dialogText());
        int infos = count("video_call_api/get_video_call_end_info");
        int labels = count("page_data_api/request_get_evaluate_list");
        sends("video_call_api/end_video_call_0907", VideoCallTest::clickDialog);
        assertEquals(2, server.store.calls.get(channel).getIntValue("status"));
        JSONObject end = lastSent(callee);
        assertEquals(14, end.getIntValue("type"));
        assertEquals("  结束了通话", end.getString("msg"));
        assertEquals(me().getString("id"), end.getJSONObject("sender").getString("id"));
        VideoLineEndActivity summary = next(line[0], VideoLineEndActivity.class);
        waitForRequest("video_call_api/get_video_call_end_info", infos);
        // One minute at the callee's price of 10 shows as 10 coins spent, with no gift spending.
        waitFor(() -> screen(summary).contains("本次消费\n10金币\n10\n通话消费\n0\n礼物消费\n"));
        sends("user_api/fabulous", () -> click(summary.findViewById(R.id.tv_zan)));
        waitFor(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The callee's likes are stored as a JSON array of liker ids.
        assertEquals("[\"" + me().getString("id") + "\"]", callee.getString("fabulous"));

        click(summary.findViewById(R.id.tv_evaluate));
        VideoEndEvaluateActivity rate = next(summary, VideoEndEvaluateActivity.class);
        waitForRequest("page_data_api/request_get_evaluate_list", labels);
        ViewGroup tags = rate.findViewById(R.id.id_flowlayout);
        // Six labels load; clicking the first two stores them joined with a trailing dash each
        // under evaluate_<user id>.
        waitFor(() -> tags.getChildCount() == 6);
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        sends("user_api/request_submit_evaluate", () -> click(rate.findViewById(R.id.tv_submit)));
        waitFor(rate::isFinishing);
        assertEquals("热情-有趣-", server.store.calls.get(channel).getString("evaluate_" + me().getString("id")));
    }

    @Test
    public void thePeerDroppingOutOfTheChannelEndsTheCall() {
        JSONObject callee = peer("13710000111", 0);
        MainActivity main = start("13710000112", 0);
        VideoLineActivity line = answeredCall(main, callee);
        String channel = lastSent(callee).getString("channel");
        RtcEngine.remoteUserJoined(9);
        // The remote user 9 joins and then goes offline with reason 1; the app then ends the call
        // with its own end message.
        sends("video_call_api/end_video_call_0907", () -> RtcEngine.remoteUserOffline(9, 1));
        assertEquals(2, server.store.calls.get(channel).getIntValue("status"));
        assertEquals("  通话已结束", lastSent(callee).getString("msg"));
        next(line, VideoLineEndActivity.class);
    }

    @Test
    public void aVoiceCallIsAnsweredAndEndsWithThePeersEnd() {
        JSONObject caller = peer("13710000081", 0);
        MainActivity main = start("13710000082", 0);
        // callType 1 makes a voice call, so accepting opens the voice screen instead of the video
        // one.
        VideoCallWaitActivity wait = incoming(main, caller, 1);
        click(wait.findViewById(R.id.accept_call));
        VoiceCallActivity voice = started(wait, VoiceCallActivity.class);
        assertEquals(lastSent(caller).getString("channel"), RtcEngine.current().getChannel());
        assertTrue(screen(voice).contains("通话消费:0\n礼物打赏:0\n对方余额:"));
        // The lucky button opens the H5 dialog activity, whose web page must be the turntable
        // served by the stub server.
        click(voice.findViewById(R.id.videochat_lucky_corn));
        WebView turntable = next(voice, DialogH5Activity.class).findViewById(R.id.webview);
        assertTrue(fetch(shadowOf(turntable).getLastLoadedUrl()).contains("<h1>幸运转盘</h1>"));

        reply(caller, null, 0, "  结束了通话");
        VideoLineEndActivity summary = next(voice, VideoLineEndActivity.class);
        assertTrue(voice.isFinishing());
        assertTrue(screen(summary).contains("通话时长 \n00:00\n"));
    }

    @Test
    public void hangingUpAVoiceCallEndsItAndTellsThePeer() {
        JSONObject caller = peer("13710000121", 0);
        MainActivity main = start("13710000122", 0);
        VideoCallWaitActivity wait = incoming(main, caller, 1);
        sends("video_call_api/reply_video_call_0907", () -> click(wait.findViewById(R.id.accept_call)));
        VoiceCallActivity voice = started(wait, VoiceCallActivity.class);
        String channel = lastSent(caller).getString("channel");
        click(voice.findViewById(R.id.close_video_chat));
        // The voice call's confirmation text differs from the video call's.
        assertEquals("是否挂断音频通话\n取消\n确定\n", dialogText());
        sends("video_call_api/end_video_call_0907", VideoCallTest::clickDialog);
        assertEquals(2, server.store.calls.get(channel).getIntValue("status"));
        assertEquals(14, lastSent(caller).getIntValue("type"));
        assertEquals("  结束了通话", lastSent(caller).getString("msg"));
        next(voice, VideoLineEndActivity.class);
        assertTrue(voice.isFinishing());
    }

    @Test
    public void aBusyUserIsReservedAndCalledBackFromTheList() {
        JSONObject callee = peer("13710000091", 10);
        // A ringing call between another peer and the callee makes the callee busy, so the app
        // offers a reservation that costs one minute: 100 minus 10 leaves 90.
        JSONObject talk = ring(peer("13710000092", 0), callee, 0);
        MainActivity main = start("13710000093", 100);
        UserPageActivity page = callFromPage(main, callee);
        waitFor(() -> dialogText().equals("对方忙碌中,预约需要支付一分钟的视频消费\n取消\n确定\n"));
        sends("video_call_api/subscribe_user", VideoCallTest::clickDialog);
        waitFor(() -> "预约成功，扣除一分钟的通话费用！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, me().getIntValue("coin"));
        page.finish();

        // The other call is marked ended so the callee is free when called back from the list.
        talk.put("status", 2);
        click(main.findViewById(R.id.msg));
        // The subscribe entry on the messages tab opens the reservation list.
        click(page(main, 3).findViewById(R.id.subscribe_msg_num_rl));
        SubscribeActivity[] list = new SubscribeActivity[1];
        sends("page_data_api/get_my_subscribe_user_list", () -> list[0] = next(main, SubscribeActivity.class));
        RecyclerView rows = ((FragAdapter) ((ViewPager) list[0].findViewById(R.id.view_page)).getAdapter()).getItem(0)
                .getView().findViewById(R.id.rv_content_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).startsWith("您预约了 " + callee.getString("nick") + "\n在线\n您花费了 10金币\n"));
        sends("video_call_api/video_call_1215", () -> click(rows.getChildAt(0).findViewById(R.id.ll_call)));
        started(list[0], VideoCallActivity.class);
        // Calling back from the list sets the newest reservation's status to 1.
        assertEquals(1, server.store.subscribes.get(server.store.subscribes.size() - 1).getIntValue("status"));
    }

    @Test
    public void theCallHistoryListsTheCallsNewestFirst() {
        JSONObject first = peer("13710000101", 0);
        JSONObject second = peer("13710000102", 0);
        MainActivity main = start("13710000103", 0);
        // One outgoing and one incoming call are recorded in that order, so the history shows the
        // second peer and its time first.
        String earlier = ring(me(), first, 0).getString("create_time");
        String later = ring(second, me(), 0).getString("create_time");
        click(main.findViewById(R.id.msg));
        click(page(main, 3).findViewById(R.id.ll_call_list));
        VideoCallListActivity[] history = new VideoCallListActivity[1];
        sends("video_call_api/get_video_call_list", () -> history[0] = next(main, VideoCallListActivity.class));
        RecyclerView rows = history[0].findViewById(R.id.rv_content_list);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(second.getString("nick") + "\n" + later + "\n" + first.getString("nick") + "\n" + earlier + "\n", texts(rows));
    }
}

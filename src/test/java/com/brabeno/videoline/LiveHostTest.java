/*
 * Drives the host side of live broadcasting through Robolectric against the stub server. openReady
 * goes from the main screen's add tab to the setup page, and goLive fills in the title and
 * category and starts the room. Before each step that sends a request, the test takes that path's
 * request count, so waitForRequest can wait for one more. The tests then check the server's room
 * record, the RtcEngine channel and role, the camera popup, the messages a viewer causes through
 * LiveApi, and the end screen after a normal stop or a forced close. popup reads the application's
 * latest popup window, so it only means something after the click that shows one.
 */
package com.brabeno.videoline;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.LiveActivity;
import com.brabeno.videoline.activity.LiveEndActivity;
import com.brabeno.videoline.activity.LiveReadyActivity;
import com.brabeno.videoline.activity.LiveSquareActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.widget.wheel.WheelPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.RtcEngine;
import stubserver.LiveApi;

import static com.brabeno.videoline.LiveAudienceTest.dialogText;
import static com.brabeno.videoline.LiveAudienceTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live broadcast as host, from the add tab's live button. */
public class LiveHostTest extends AppTestCase {

    /** The add tab's live button opens the setup page, which loads the categories. */
    private LiveReadyActivity openReady() {
        // Counting config requests before main opens lets the add tab be used only after main's
        // config answer has arrived.
        int config = count("app_api/config");
        MainActivity main = open(MainActivity.class);
        waitForRequest("app_api/config", config);
        click(main.findViewById(R.id.add));
        // The setup page asks for the category list as it starts, so the count is taken before the
        // click that opens it.
        int types = count("live_fee_api/get_classified_list");
        click(main.findViewById(R.id.ll_start_live));
        LiveReadyActivity ready = next(main, LiveReadyActivity.class);
        waitForRequest("live_fee_api/get_classified_list", types);
        return ready;
    }

    /** Title, the category at position type in the picker, start: the live room opens. */
    private LiveActivity goLive(String title, int type) {
        LiveReadyActivity ready = openReady();
        // Grants camera and microphone so starting the broadcast is not held at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ((EditText) ready.findViewById(R.id.live_title)).setText(title);
        click(ready.findViewById(R.id.ll_set_clasify));
        // The category picker is a popup: setValue picks position type and tv_sure confirms it. In
        // the first test, position 1 is saved on the server as classified_id 2.
        View picker = popup().getContentView();
        ((WheelPicker) picker.findViewById(R.id.picker)).setValue(type);
        click(picker.findViewById(R.id.tv_sure));
        int starts = count("live_api/live_start");
        click(ready.findViewById(R.id.start_live_btn));
        waitForRequest("live_api/live_start", starts);
        // The setup page finishes once the start answer is handled; only then is the live room the
        // next started activity.
        waitFor(ready::isFinishing);
        return next(ready, LiveActivity.class);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void prepareAndStartABroadcastThatShowsInTheSquare() {
        JSONObject me = loginAs("13800900101");
        LiveReadyActivity ready = openReady();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With an empty title the start button only shows a toast. The page is finished so goLive
        // can open a fresh one.
        click(ready.findViewById(R.id.start_live_btn));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ready.finish();

        LiveActivity live = goLive("开播0101", 1);
        JSONObject room = LiveApi.liveRoomOf(server.store, me.getString("id"));
        assertEquals("开播0101", room.getString("title"));
        assertEquals("2", room.getString("classified_id"));
        assertEquals(me.getString("nick"), text(live, R.id.this_player_name));
        assertEquals(room.getString("lid"), RtcEngine.current().getChannel());
        // Role 1 is the engine's broadcaster role, and the engine's channel is the room's lid from
        // the store.
        assertEquals(1, RtcEngine.current().getClientRole());

        // A second user sees the room in the square, under the tab of the category that was
        // picked.
        loginAs("13800900102");
        LiveSquareActivity square = open(LiveSquareActivity.class);
        LiveAudienceTest.tab(square, "才艺");
        waitFor(() -> texts(square.findViewById(R.id.view_page)).contains("开播0101"));
    }

    @Test
    public void broadcastHeartbeatCameraPopupAndViewersMessages() throws Exception {
        JSONObject me = loginAs("13800900201");
        // updateLive is the room's heartbeat; taking the count before goLive lets the wait see a
        // beat sent after the room opens.
        int beats = count("live_api/updateLive");
        LiveActivity live = goLive("开播0201", 0);
        waitForRequest("live_api/updateLive", beats);
        JSONObject room = LiveApi.liveRoomOf(server.store, me.getString("id"));

        click(live.findViewById(R.id.camera_set));
        // With the front camera in use, the torch button only shows this toast and leaves the
        // torch off.
        click(popup().getContentView().findViewById(R.id.camera_light_layout));
        assertEquals("闪光灯在后置摄像头中开启", ShadowToast.getTextOfLatestToast());
        click(popup().getContentView().findViewById(R.id.change_camera_layout));
        assertFalse(RtcEngine.current().isFrontCamera());
        // After the switch to the rear camera the same button turns the torch on, and the popup is
        // dismissed.
        click(popup().getContentView().findViewById(R.id.camera_light_layout));
        assertTrue(RtcEngine.current().isCameraTorchOn());
        assertFalse(popup().isShowing());
        click(live.findViewById(R.id.camera_set));
        View pop = popup().getContentView();
        // Switching back to the front camera turns the torch off and resets its icon to icon_sg.
        click(pop.findViewById(R.id.change_camera_layout));
        assertTrue(RtcEngine.current().isFrontCamera());
        assertFalse(RtcEngine.current().isCameraTorchOn());
        assertEquals(R.mipmap.icon_sg, shadowOf(((ImageView) pop.findViewById(R.id.iv_live_light)).getDrawable()).getCreatedFromResId());
        click(pop.findViewById(R.id.camera_sound_layout));
        assertEquals("声音关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(RtcEngine.current().isAudioEnabled());

        // A viewer created in the store with coins joins, chats and sends a gift. Each event
        // appears in the chat as the nick, a full-width colon and the text.
        JSONObject viewer = server.store.newUser("13800900202", 1);
        viewer.put("coin", 50);
        View chat = live.findViewById(R.id.room_content_view);
        // The store is changed under its own lock, as in the other LiveApi calls that change it
        // here.
        synchronized (server.store) {
            LiveApi.join(server.store, viewer, room.getString("lid"));
        }
        waitFor(() -> texts(chat).contains(viewer.getString("nick") + "：进入了直播间"));
        LiveApi.push(room, viewer, 0, "主播好");
        waitFor(() -> texts(chat).contains(viewer.getString("nick") + "：主播好"));
        synchronized (server.store) {
            // Two of gift 3 show as a chat line and as x2 in the gift area.
            LiveApi.gift(server.store, viewer, room.getString("lid"), 3, 2);
        }
        waitFor(() -> texts(chat).contains(viewer.getString("nick") + "：送出 啤酒 x2"));
        assertTrue(texts(chat.findViewById(R.id.ll_gift_area)).contains("x2"));
        synchronized (server.store) {
            LiveApi.join(server.store, server.store.newUser("13800900203", 1), room.getString("lid"));
        }
        // A second viewer raises the count to 2. The charm value of 20 matches the host's coin
        // total in the store after the two gifts.
        waitFor(() -> "魅力值  20".equals(text(live, R.id.charm_num)) && "2".equals(text(live, R.id.this_player_number)));
        assertEquals(20, me.getIntValue("coin"));
    }

    @Test
    public void endTheBroadcastShowsViewersAndIncome() throws Exception {
        JSONObject me = loginAs("13800900301");
        LiveActivity live = goLive("开播0301", 0);
        JSONObject room = LiveApi.liveRoomOf(server.store, me.getString("id"));
        JSONObject viewer = server.store.newUser("13800900302", 1);
        viewer.put("coin", 100);
        // One viewer and three of gift 4 before the stop give the end page a count of 1 and income
        // of 60.
        synchronized (server.store) {
            LiveApi.join(server.store, viewer, room.getString("lid"));
            LiveApi.gift(server.store, viewer, room.getString("lid"), 4, 3);
        }
        click(live.findViewById(R.id.live_shut_down));
        assertTrue(dialogText().contains("是否结束当前直播？"));
        int stops = count("live_api/stop");
        // Confirming sends stop. The room's status becomes 0 and the live room finishes into the
        // end screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        waitForRequest("live_api/stop", stops);
        waitFor(live::isFinishing);
        assertEquals(0, room.getIntValue("status"));
        LiveEndActivity end = next(live, LiveEndActivity.class);
        assertEquals("1", text(end, R.id.tv_live_look_num));
        assertEquals("60", text(end, R.id.tv_live_income));
        assertEquals(me.getString("nick"), text(end, R.id.tv_live_user_name));
        assertEquals("本场收益(金币)", text(end, R.id.diamod));
    }

    @Test
    public void forcedCloseByThePlatformEndsTheRoomWithItsNotice() throws Exception {
        JSONObject me = loginAs("13800900401");
        LiveActivity live = goLive("开播0401", 0);
        JSONObject room = LiveApi.liveRoomOf(server.store, me.getString("id"));
        synchronized (server.store) {
            // forceClose ends the room on the server with this notice. The host sees it in a
            // dialog, and the status is already 0 before any stop request.
            LiveApi.forceClose(server.store, room.getString("lid"), "直播内容违规，本场直播已被关闭");
        }
        waitFor(() -> dialogText().contains("直播内容违规，本场直播已被关闭"));
        assertEquals(0, room.getIntValue("status"));
        int stops = count("live_api/stop");
        // The stop request is awaited only after idleFor(5) from LiveAudienceTest lets the room's
        // close run; the count is taken before, so that request is counted.
        idleFor(5);
        waitForRequest("live_api/stop", stops);
        waitFor(live::isFinishing);
        LiveEndActivity end = next(live, LiveEndActivity.class);
        // No viewer joined this room, so the end screen counts 0.
        assertEquals("0", text(end, R.id.tv_live_look_num));
    }
}

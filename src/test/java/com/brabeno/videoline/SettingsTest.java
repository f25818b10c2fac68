/*
 * Exercises the account screens reached from the me tab against the stub server: real-name
 * authentication, the three price dialogs, cache clearing, the settings' web pages, logout, the
 * invite page, the avatar viewer and the chat's map dialog. settings() opens the settings screen
 * only once its get_set_info request has been answered. setPrice drives one price dialog until the
 * success toast appears. Each test logs in through loginAs and then checks two things: what the
 * screen shows, and what the stub store recorded on the user's JSON, such as the submitted auth
 * form, the prices, the invitees or the cleared token.
 */
package com.brabeno.videoline;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.brabeno.videoline.activity.*;
import com.brabeno.videoline.activity.chat.ChatActivity;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.utils.ConfigUtils;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication, the settings, the invite page, the picture viewer and the map. */
public class SettingsTest extends AccountTestCase {

    /**
     * Opened from the me tab's settings icon; next with a route hands back the new activity once
     * get_set_info has been answered, so the rows hold the server's values.
     */
    private MoreSettingActivity settings(MainActivity main) {
        click(mine(main).findViewById(R.id.iv_setting));
        return next(main, MoreSettingActivity.class, "user_api/get_set_info");
    }

    /** Sets a price in the settings' dialog of row, which shows prefill first. */
    private static void setPrice(MoreSettingActivity settings, int row, String route, String prefill, String price) {
        click(settings.findViewById(row));
        // The dialog is taken as the latest one shown, so the click on row must be what opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals(prefill, input.getText().toString());
        input.setText(price);
        // Cleared so the wait below can only match this save's toast; otherwise a second setPrice
        // would pass at once on the first call's toast.
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.ok_btn), route);
        // The expected text comes from the activity's own string resources, so it matches
        // whichever locale is in use.
        waitFor(() -> settings.getString(R.string.change_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void realNameAuthSendsTheIdPicturesNameAndPhoneAndSettingsShowsReviewing() throws Exception {
        JSONObject me = loginAs("13800120001");
        MainActivity main = meTab();
        MoreSettingActivity settings = settings(main);
        // A fresh account has an empty auth status; after the submit below, a newly opened
        // settings screen must show the reviewing text.
        assertEquals("", text(settings, R.id.auth_tv));
        click(settings.findViewById(R.id.ll_video_auth));
        RealNameAuthActivity auth = next(settings, RealNameAuthActivity.class);
        click(auth.findViewById(R.id.auth_user_nickname));
        EditAuthRealUserActivity name = next(auth, EditAuthRealUserActivity.class);
        type(name, R.id.et_input, "张三");
        click(name.findViewById(R.id.btn_submit));
        // returnResult hands the edit screen's result back to auth, which fills its name row; the
        // phone row below goes the same way.
        returnResult(auth, name);
        click(auth.findViewById(R.id.auth_bind_phone));
        EditAuthPhoneActivity phone = next(auth, EditAuthPhoneActivity.class);
        type(phone, R.id.et_phone, "13800120009");
        click(phone.findViewById(R.id.btn_submit));
        returnResult(auth, phone);
        File front = picture("front");
        File back = picture("back");
        // setNextResult queues the path the picker hands back on its next use, so it is set just
        // before each image click: front first, then back.
        PictureSelector.setNextResult(front.getPath());
        click(auth.findViewById(R.id.iv_id_card_fore));
        PictureSelector.setNextResult(back.getPath());
        click(auth.findViewById(R.id.iv_id_card_back));
        tap(auth.findViewById(R.id.btn_submit), "user_api/request_submit_auth_info");
        waitFor(() -> "提交成功，等待管理员审核！".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server keeps the submitted form under the user's auth key; card1 and card2 are
        // upload paths whose served bytes must equal the picked files.
        JSONObject sent = me.getJSONObject("auth");
        assertArrayEquals(Files.readAllBytes(front.toPath()), served(sent.getString("card1")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), served(sent.getString("card2")));
        assertEquals("张三 13800120009", sent.getString("nickname") + " " + sent.getString("phone"));
        // A new settings screen is opened instead of refreshing the old one, so its own
        // get_set_info returns the reviewing state.
        MoreSettingActivity again = settings(main);
        waitFor(() -> "审核中".equals(text(again, R.id.auth_tv)));
    }

    @Test
    public void settingsSetThePricesClearTheCacheShowAboutUsAndLogOut() throws Exception {
        JSONObject me = loginAs("13800120002");
        MainActivity main = meTab();
        MoreSettingActivity settings = settings(main);
        // The video and live price rows both use change_video_line_money, and the meeting row uses
        // set_meeting_coin; a new account prefills 0 in each dialog.
        setPrice(settings, R.id.ll_set_call_mony, "user_api/change_video_line_money", "0", "30");
        setPrice(settings, R.id.ll_set_live_mony, "user_api/change_video_line_money", "0", "20");
        setPrice(settings, R.id.ll_meet_money, "user_api/set_meeting_coin", "0", "50");
        assertEquals("30 20 50", me.get("video_deduction") + " " + me.get("live_deduction") + " " + me.get("meeting_coin"));
        // Reopening the video price dialog must prefill the saved 30; it is then dismissed without
        // saving.
        click(settings.findViewById(R.id.ll_set_call_mony));
        assertEquals("30", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // A one-byte file in the app's music cache folder; the clear-cache row must delete it
        // along with the rest of the cache.
        File cached = new File(Constants.Path.FILE_PATH, "music/a.mp3");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        click(settings.findViewById(R.id.ll_clear_cache));
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        click(settings.findViewById(R.id.ll_about_me));
        WebViewActivity about = next(settings, WebViewActivity.class);
        assertEquals("关于我们", about.getTitle().toString());
        String aboutUrl = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        // The about URL is the configured page with uid and token appended, which is how the stub
        // server renders it for this user, with the nick in its body.
        assertEquals(ConfigUtils.getConfig().getApp_h5().getAbout_me() + "?uid=" + me.getString("id") + "&token=" + me.getString("token"), aboutUrl);
        assertTrue(fetch(aboutUrl).contains("<title>关于我们</title></head><body><h1>关于我们</h1><p>" + me.getString("nick") + "</p>"));
        // Parallel arrays: rows[i] must open a web page whose heading is titles[i]; each page is
        // fetched from the stub server by its loaded URL.
        int[] rows = {R.id.ll_feed_back, R.id.ll_new_guide, R.id.ll_invite, R.id.ll_level};
        String[] titles = {"意见反馈", "新手引导", "邀请好友", "我的等级"};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            WebViewActivity web = next(settings, WebViewActivity.class);
            assertTrue(fetch(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).contains("<h1>" + titles[i] + "</h1>"));
        }

        click(settings.findViewById(R.id.ll_login_out));
        // Confirming logout must clear the token in the store and the local user data, finish both
        // settings and main, and start the login screen from the application.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn), "user_api/loginout");
        assertNull(me.getString("token"));
        assertNull(ConfigUtils.getUserData());
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both prices share one route, so after setting the video fee to 30 and then the live fee to
     * 20, the locally stored video fee must still read 30.
     */
    @Test
    public void settingTheLiveFeeKeepsTheStoredVideoFee() {
        loginAs("13800120008");
        MoreSettingActivity settings = settings(meTab());
        setPrice(settings, R.id.ll_set_call_mony, "user_api/change_video_line_money", "0", "30");
        setPrice(settings, R.id.ll_set_live_mony, "user_api/change_video_line_money", "0", "20");
        assertEquals("30", ConfigUtils.getConfig().getVideo_deduction());
    }

    @Test
    public void theInvitePageShowsItsCountsAndCopiesTheCodeAndLink() {
        JSONObject me = loginAs("13800120003");
        // Two users whose invite_code is this user's id are the invitees, so the count reads 2 and
        // each row shows a zero reward.
        user("13800120004", "好友甲").put("invite_code", me.getString("id"));
        user("13800120005", "好友乙").put("invite_code", me.getString("id"));
        MainActivity main = meTab();
        click(mine(main).findViewById(R.id.tv_invite));
        InviteActivity invite = next(main, InviteActivity.class, "invite_api/get_my_invite_page");
        waitFor(() -> "2".equals(text(invite, R.id.tv_invite_count)));
        assertEquals("0", text(invite, R.id.tv_total_income));
        assertTrue(texts(invite.findViewById(R.id.rv_content_list)).startsWith("好友甲\n总奖励:0\n好友乙\n总奖励:0\n"));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        click(invite.findViewById(R.id.btn_invite_copy));
        // Copying the code puts the user's id itself on the clipboard; copying the link gives a
        // URL ending in invite_code=<id>&share_id=0.
        assertEquals(me.getString("id"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        click(invite.findViewById(R.id.btn_invite_url_copy));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("invite_code=" + me.getString("id") + "&share_id=0"));
    }

    @Test
    public void theAvatarOpensFullScreenAndTheMapShowsThePosition() {
        JSONObject me = loginAs("13800120006");
        // Set in the store before the me tab loads, so the avatar click passes this exact URL as
        // IMAGE_PATH.
        me.put("avatar", server.root() + "/upload/a13800120006.jpg");
        MainActivity main = meTab();
        waitFor(() -> text(mine(main), R.id.nickname).equals(me.getString("nick")));
        PerViewImgActivity picture = fromMe(main, R.id.head_iv, PerViewImgActivity.class);
        assertEquals(me.getString("avatar"), picture.getIntent().getStringExtra(PerViewImgActivity.IMAGE_PATH));
        // A single tap on the photo closes the viewer.
        click(picture.findViewById(R.id.photo_view));
        assertTrue(picture.isFinishing());

        // A second user with coordinates; the chat's first menu item opens a map dialog whose
        // camera must centre on them within 1e-5 degrees.
        JSONObject peer = server.store.newUser("13800120007", 2);
        peer.put("lat", 39.9);
        peer.put("lng", 116.4);
        UserPageActivity page = open(UserPageActivity.class, new Intent(main, UserPageActivity.class).putExtra("userId", peer.getString("id")));
        click(page.findViewById(R.id.btn_private_msg));
        // The private-message button starts the chat asynchronously, so this polls for a queued
        // start before next consumes it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ChatActivity chat = next(page, ChatActivity.class);
        shadowOf(chat).clickMenuItem(Menu.FIRST);
        AMap map = ((MapView) ShadowDialog.getLatestDialog().findViewById(R.id.map_view)).getMap();
        assertEquals(39.9, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(116.4, map.getCameraPosition().target.longitude, 1e-5);
    }
}

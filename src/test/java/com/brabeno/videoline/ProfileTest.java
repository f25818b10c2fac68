/*
 * Exercises the profile screens end to end: completing the profile at first login, editing it from
 * the me tab, another user's page with follow, block and report, the fans, follows, contacts and
 * blacklist lists, and a fans page that is requested again after a failed load. follow writes
 * follows straight into the server's store, so the relations exist before any screen opens.
 * Inherited helpers such as meTab, fromMe, mine, user, tap and returnResult carry the navigation.
 * Each test compares what the screens show with what the store recorded, and the test that swaps a
 * server handler restores the original in finally.
 */
package com.brabeno.videoline;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.*;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.utils.ConfigUtils;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Completing and editing the profile, another user's page, the social lists. */
public class ProfileTest extends AccountTestCase {

    private static void follow(JSONObject from, JSONObject to) {
        // computeIfAbsent gives a user with no follows an empty set first; the set is keyed by the
        // follower's id, and as a set it ignores a repeated follow.
        server.store.follows.computeIfAbsent(from.getString("id"), k -> new HashSet<>()).add(to.getString("id"));
    }

    @Test
    public void aFirstLoginCompletesTheProfileThenOpensMain() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, "13800110001");
        // tap is given the request path that the click is expected to send.
        tap(login.findViewById(R.id.tv_send_code), "login_api/code");
        // The code typed is the one the server stored for this mobile.
        type(login, R.id.et_code, server.store.smsCodes.get("13800110001"));
        click(login.findViewById(R.id.btn_submit));
        waitFor(login::isFinishing);
        PerfectInfoActivity perfect = next(login, PerfectInfoActivity.class);
        type(perfect, R.id.nickname_et, "小红");
        File avatar = picture("avatar");
        // Sets the file that the next picture pick returns, so the camera click yields this
        // avatar.
        PictureSelector.setNextResult(avatar.getPath());
        click(perfect.findViewById(R.id.iv_camera));
        click(perfect.findViewById(R.id.cb_female));
        click(perfect.findViewById(R.id.birth_rl));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2000, 4, 20) is stored as "2000-5-20", as asserted
        // below.
        date.updateDate(2000, 4, 20);
        click(date.getButton(BUTTON_POSITIVE));
        tap(perfect.findViewById(R.id.btn_submit), "login_api/perfect_reg_info");
        waitFor(perfect::isFinishing);
        next(perfect, MainActivity.class);
        JSONObject me = server.store.userByMobile("13800110001");
        // Choosing the female box is stored as sex 2.
        assertEquals("小红 2 2000-5-20", me.getString("nick") + " " + me.get("sex") + " " + me.get("birthday"));
        // The bytes served at the stored avatar URL must equal the picked file.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), served(me.getString("avatar")));
        // The locally saved user data must carry the new nick too.
        assertEquals("小红", ConfigUtils.getUserData().getNick());
    }

    @Test
    public void theEditedProfileShowsOnTheMeTab() {
        JSONObject me = loginAs("13800110002");
        MainActivity main = meTab();
        // me is the server's record, so the nick shown must equal the one already stored.
        waitFor(() -> text(mine(main), R.id.nickname).equals(me.getString("nick")));
        click(mine(main).findViewById(R.id.edit_btn));
        // Given a request path, next also waits for the edit screen's load request.
        EditActivity edit = next(main, EditActivity.class, "user_api/edit_user_info");
        click(edit.findViewById(R.id.nick_rl));
        EditAuthRealUserActivity name = next(edit, EditAuthRealUserActivity.class);
        type(name, R.id.et_input, "新昵称");
        click(name.findViewById(R.id.btn_submit));
        // The child screen's result is passed to edit by hand, because Robolectric does not
        // deliver it.
        returnResult(edit, name);
        waitFor(() -> "新昵称".equals(text(edit, R.id.name_tv)));
        click(edit.findViewById(R.id.sign_rl));
        EditAuthIntroduceActivity sign = next(edit, EditAuthIntroduceActivity.class);
        type(sign, R.id.et_input, "爱生活");
        click(sign.findViewById(R.id.btn_submit));
        returnResult(edit, sign);
        waitFor(() -> "爱生活".equals(text(edit, R.id.sign_tv)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // me reflects the server's record, so the edits show in it directly.
        assertEquals("新昵称 爱生活", me.getString("nick") + " " + me.getString("signature"));
        assertEquals(me.getString("user_sign"), ConfigUtils.getUserData().getUser_sign());
        waitFor(() -> texts(mine(main)).contains("新昵称\n") && text(mine(main), R.id.user_signature).equals("爱生活"));
        click(edit.findViewById(R.id.birth_rl));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 is May, so the stored birthday is "1999-5-6".
        picker.updateDate(1999, 4, 6);
        tap(picker.getButton(BUTTON_POSITIVE), "user_api/update_user_info");
        assertEquals("1999-5-6", me.getString("birthday"));
        // Closing and reopening the editor shows that the values come back from the server.
        edit.finish();

        click(mine(main).findViewById(R.id.edit_btn));
        EditActivity again = next(main, EditActivity.class, "user_api/edit_user_info");
        waitFor(() -> "新昵称 爱生活 1999-5-6".equals(text(again, R.id.name_tv) + " " + text(again, R.id.sign_tv) + " " + text(again, R.id.birth_tv)));
    }

    @Test
    public void anotherUsersPageFollowsBlocksAndReports() {
        JSONObject me = loginAs("13800110003");
        JSONObject other = user("13800110004", "阿杰");
        // The other user follows me, so they appear in my fans list.
        follow(other, me);
        MainActivity main = meTab();
        FansActivity fans = fromMe(main, R.id.tv_fans, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_content_list);
        waitFor(() -> texts(list).contains("阿杰"));
        click(list.getChildAt(0).findViewById(R.id.fans_layout));
        UserPageActivity page = next(fans, UserPageActivity.class);
        // Their follow count of "1" is their follow of me.
        waitFor(() -> text(page, R.id.nickname).equals("阿杰") && text(page, R.id.focus_num).equals("1"));
        // The first tap follows and the second unfollows; the store is checked after each.
        tap(page.findViewById(R.id.im_follow), "personal_api/click_attention");
        waitFor(() -> "取消关注".equals(text(page, R.id.im_follow)) && "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.isFollowing(me.getString("id"), other.getString("id")));
        tap(page.findViewById(R.id.im_follow), "personal_api/click_attention");
        waitFor(() -> "+ 关注".equals(text(page, R.id.im_follow)));
        assertFalse(server.store.isFollowing(me.getString("id"), other.getString("id")));

        click(page.findViewById(R.id.set_rl));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clears earlier toasts so that the wait below matches only the block's success toast.
        ShadowToast.reset();
        tap(menu.findViewById(R.id.join_black_list), "personal_api/black_user");
        waitFor(() -> page.getString(R.string.action_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.blacks.get(me.getString("id")).contains(other.getString("id")));
        click(page.findViewById(R.id.set_rl));
        // After the block, the reopened menu's item reads as the unblock label.
        assertEquals(page.getString(R.string.relieve_black), text(menu, R.id.join_black_list));
        click(menu.findViewById(R.id.report_this_user));
        ReportActivity report = next(page, ReportActivity.class, "page_data_api/get_report_type");
        click(report.findViewById(R.id.inform_cause));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告骚扰");
        // Two proof pictures, matched by the image count of 2 asserted below.
        PictureSelector.setNextResult(picture("proof1").getPath(), picture("proof2").getPath());
        click(report.findViewById(R.id.right_iv));
        type(report, R.id.edit_text, "发广告");
        // The request count taken before the submit lets waitForRequest wait for one more report
        // request.
        int before = count("user_api/do_report_user");
        // Item 0 of the toolbar menu submits the report.
        menu((Toolbar) report.findViewById(R.id.id_tool_bar), 0);
        waitForRequest("user_api/do_report_user", before);
        waitFor(() -> report.isFinishing() && "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = server.store.reports.get(server.store.reports.size() - 1);
        // The chosen cause is stored as type 3, together with the text typed and the two images.
        assertEquals(other.getString("id") + " 3 发广告 2", sent.getString("to_user_id") + " " + sent.get("type")
                + " " + sent.getString("content") + " " + sent.getJSONArray("imgs").size());
    }

    @Test
    public void fansFollowsContactsAndTheBlacklistWithUnblock() {
        JSONObject me = loginAs("13800110005");
        JSONObject fan = user("13800110006", "粉丝甲");
        follow(fan, me);
        follow(me, user("13800110007", "偶像乙"));
        user("13800110008", "朋友丙");
        // Contacts are kept as a JSON string on the user: one number belongs to a registered user
        // and one does not, so only the first should be listed, with its contact name.
        me.put("phones", "[{\"name\":\"老丙\",\"phone\":\"13800110008\"},{\"name\":\"路人\",\"phone\":\"13800119999\"}]");
        // The fan is also blacklisted; the fans list still shows them, and the blacklist below
        // unblocks them.
        server.store.blacks.computeIfAbsent(me.getString("id"), k -> new HashSet<>()).add(fan.getString("id"));
        MainActivity main = meTab();
        FansActivity fans = fromMe(main, R.id.tv_fans, FansActivity.class);
        waitFor(() -> texts(fans.findViewById(R.id.rv_content_list)).equals("粉丝甲\nLv1\n关注了您\n+ 关注\n"));
        FocusActivity follows = fromMe(main, R.id.tv_focus, FocusActivity.class);
        waitFor(() -> texts(follows.findViewById(R.id.recycler_view)).equals("偶像乙\nLv1\n关注了您\n取消关注\n"));
        click(main.findViewById(R.id.msg));
        // Page 3 of the main pager is the message fragment that holds the contacts entry.
        click(((FragAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(3).getView().findViewById(R.id.ll_contact));
        ContactsActivity contacts = next(main, ContactsActivity.class);
        waitFor(() -> texts(contacts.findViewById(R.id.rv_content_list)).equals("朋友丙\n通讯录联系人-老丙\n私信\n"));

        MoreSettingActivity settings = fromMe(main, R.id.iv_setting, MoreSettingActivity.class);
        click(settings.findViewById(R.id.ll_black_list));
        RecyclerView list = next(settings, BlackListActivity.class).findViewById(R.id.rv_content_list);
        waitFor(() -> texts(list).contains("粉丝甲"));
        tap(list.getChildAt(0).findViewById(R.id.item_tv_relieve), "personal_api/black_user");
        // Unblocking removes the row, and the store's set ends up empty.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.store.blacks.get(me.getString("id")).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFansPageThatFailsToLoadIsAskedForAgain() throws Exception {
        JSONObject me = loginAs("13800110201");
        // i runs from 10 to 24: fifteen users, 13800110210 to 13800110224, each following me.
        for (int i = 10; i < 25; i++) follow(user("138001102" + i, "粉丝" + i), me);
        // The server's private groups map is read by reflection to get the original user_api
        // handler, so that the wrapper can delegate to it and the finally block can restore it.
        java.lang.reflect.Field groups = StandInServer.class.getDeclaredField("groups");
        groups.setAccessible(true);
        StandInServer.ApiGroup users = ((Map<String, StandInServer.ApiGroup>) groups.get(server)).get("user_api");
        List<Integer> pages = new CopyOnWriteArrayList<>();
        server.register("user_api", (action, req) -> {
            // pages.add always returns true, so every fans-page request is recorded; only the
            // second one, when the size reaches 2, fails.
            if (action.equals("get_fans_list") && pages.add(req.num("page")) && pages.size() == 2) {
                throw new StandInServer.ApiError(0, "网络繁忙");
            }
            return users.handle(action, req);
        });
        try {
            FansActivity fans = fromMe(meTab(), R.id.tv_fans, FansActivity.class);
            RecyclerView list = fans.findViewById(R.id.rv_content_list);
            // The first page holds 10 of the 15 fans.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Scrolling to the end asks for page 2, which fails and shows the error toast.
            list.scrollToPosition(9);
            waitFor(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
            list.scrollBy(0, -10000); // drag back to the top, then jump to the end again
            idle();
            list.scrollToPosition(9);
            // Scrolling to the end again asks for page 2 a second time, which brings the list to
            // 15.
            waitFor(() -> list.getAdapter().getItemCount() == 15);
            // [1, 2, 2] shows that the failed page was requested again and not skipped.
            assertEquals("[1, 2, 2]", pages.toString());
        } finally {
            server.register("user_api", users);
        }
    }
}

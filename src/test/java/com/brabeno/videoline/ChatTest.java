package com.brabeno.videoline;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.MoreSettingActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.chat.ChatActivity;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.utils.ConfigUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM login and logout, private chat, gifts in the chat, blocking, kicked offline. */
public class ChatTest extends AppTestCase {

    /** Logs in as mobile and opens the main screen, which loads the config and logs in to IM. */
    private JSONObject start(String mobile) {
        // The config is cleared after every test, so waiting for a non-null config waits for this
        // test's load and cannot find an earlier one.
        JSONObject me = loginAs(mobile);
        open(MainActivity.class);
        waitFor(() -> ConfigUtils.getConfig() != null);
        return me;
    }

    private JSONObject user(String mobile) {
        // The store lock is held while the user is added, as loginAs holds it, because the server
        // answers requests on other threads over the same store.
        synchronized (server.store) {
            return server.store.newUser(mobile, 2);
        }
    }

    private UserPageActivity userPage(JSONObject user) {
        // The page is chosen only by the userId extra, which is the store id of the user.
        return open(UserPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userId", user.getString("id")));
    }

    /** From the user's page: btn_private_msg, private_chat and get_addr_info, then the chat. */
    private ChatActivity openChat(JSONObject peer) {
        UserPageActivity page = userPage(peer);
        click(page.findViewById(R.id.btn_private_msg));
        // The chat starts only after the page's requests come back on other threads, so the test
        // polls for a started activity before next() takes it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return next(page, ChatActivity.class);
    }

    /** Types text into the chat's input bar and sends it. */
    private static void send(ChatLayout layout, String text) {
        ((EditText) find(layout.getInputLayout(), EditText.class, null)).setText(text);
        // The send control is matched by its exact text, so a changed label makes find return null
        // and the click fail.
        click(find(layout.getInputLayout(), TextView.class, "发送"));
    }

    /**
     * A depth-first search, parent before children, where the first match wins. Unlike the base
     * class's search it does not skip hidden views. When text is given, cls must be TextView or a
     * subclass, because the match casts to TextView.
     */
    private static View find(View v, Class<?> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void imLogsInWithTheAppLoginAndOutWithItsLogout() {
        JSONObject me = start("13900130001");
        // The IM login user is the app user's id, the store's id string.
        assertEquals(me.getString("id"), TIMManager.getInstance().getLoginUser());

        MoreSettingActivity settings = open(MoreSettingActivity.class);
        click(settings.findViewById(R.id.ll_login_out));
        // Logout asks first. Only the dialog's ok button logs out of IM, which leaves the login
        // user empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        next(settings, LoginActivity.class);
    }

    @Test
    public void chatFromAUserPageSendsTextAndShowsTheReply() {
        start("13900130002");
        JSONObject peer = user("13900130003");
        ChatActivity chat = openChat(peer);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);

        // The count is taken before sending, so the wait below is for this message's limit_send
        // request and not one from an earlier test on the shared server.
        int before = count("user_api/limit_send");
        send(layout, "你好");
        waitForRequest("user_api/limit_send", before);
        waitFor(() -> texts(layout.getMessageLayout()).contains("你好"));

        // The reply arrives as if the peer had sent it through IM, without passing through the
        // server.
        TIMManager.getInstance().deliverC2CMessage(peer.getString("id"), MessageInfoUtil.buildTextMessage("在的").getTIMMessage());
        idle();
        String shown = texts(layout.getMessageLayout());
        // A missing reply makes indexOf return -1, so the check also fails when the reply never
        // shows.
        assertTrue(shown.indexOf("你好") < shown.indexOf("在的"));
    }

    @Test
    public void chattingWithYourselfIsRefused() {
        JSONObject me = start("13900130004");
        UserPageActivity page = userPage(me);
        int before = count("personal_api/private_chat");
        click(page.findViewById(R.id.btn_private_msg));
        assertTrue(ShadowToast.showedToast("不能给自己发送私信消息!"));
        // The refusal comes before any request: the private_chat count is unchanged.
        assertEquals(before, count("personal_api/private_chat"));
    }

    @Test
    public void aGiftInTheChatTakesTheCoinsAndShowsTheGiftMessage() {
        JSONObject me = start("13900130005");
        JSONObject peer = user("13900130006");
        // me is the store's record of the user, so the coin set here is the balance the server
        // charges, and the change to it is read back below.
        me.put("coin", 100);
        // The store's first gift is expected to be the one at position 0 of the dialog's grid.
        JSONObject gift = server.store.gifts.get(0);
        ChatActivity chat = openChat(peer);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);

        int before = count("page_data_api/get_gift_list");
        click(find(layout.getInputLayout(), TextView.class, "礼物"));
        waitForRequest("page_data_api/get_gift_list", before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_content_list);
        // The grid fills only after the gift list reply arrives, so its first holder is polled
        // for.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        before = count("deal_api/send_gift");
        click(dialog.findViewById(R.id.btn_send));
        waitForRequest("deal_api/send_gift", before);

        // With a price of 30, for instance, the sender drops from 100 to 70, the peer gains 30,
        // and the dialog's balance starts with 70.
        int price = gift.getIntValue("coin");
        waitFor(() -> texts(layout.getMessageLayout()).contains("送给" + peer.getString("nick") + "1个" + gift.getString("name")));
        assertEquals(100 - price, me.getIntValue("coin"));
        assertEquals(price, peer.getIntValue("coin"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_money_count)).getText().toString().startsWith(String.valueOf(100 - price)));
    }

    @Test
    public void blockingAUserBlocksOnTheServerAndInIm() {
        JSONObject me = start("13900130007");
        JSONObject peer = user("13900130008");
        // This message arrives before the block and must stay in the chat history.
        TIMManager.getInstance().deliverC2CMessage(peer.getString("id"), MessageInfoUtil.buildTextMessage("拉黑前的消息").getTIMMessage());
        int loaded = count("personal_api/get_user_page_info");
        UserPageActivity page = userPage(peer);
        // The menu is opened only after this page's info request has been answered.
        waitForRequest("personal_api/get_user_page_info", loaded);
        click(page.findViewById(R.id.set_rl));
        // The menu is a PopupWindow, so it is taken from the application's shadow and not from the
        // activity.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(page.getString(R.string.join_black_list), ((TextView) menu.findViewById(R.id.join_black_list)).getText().toString());
        int before = count("personal_api/black_user");
        click(menu.findViewById(R.id.join_black_list));
        waitForRequest("personal_api/black_user", before);
        waitFor(() -> page.getString(R.string.action_success).equals(ShadowToast.getTextOfLatestToast()));
        // blacks maps the blocker's id to the ids that user has blocked.
        assertTrue(server.store.blacks.get(me.getString("id")).contains(peer.getString("id")));

        // Logged out and in again: the IM blacklist keeps the blocked user's messages away, the earlier chat stays.
        MoreSettingActivity settings = open(MoreSettingActivity.class);
        click(settings.findViewById(R.id.ll_login_out));
        // The count is taken after the logout tap but before ok, because only ok sends loginout.
        before = count("user_api/loginout");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        waitForRequest("user_api/loginout", before);
        next(settings, LoginActivity.class);
        // With the same mobile, loginAs finds the existing user, so IM logs in again with the same
        // id.
        start("13900130007");
        assertEquals(me.getString("id"), TIMManager.getInstance().getLoginUser());
        TIMManager.getInstance().deliverC2CMessage(peer.getString("id"), MessageInfoUtil.buildTextMessage("拉黑后的消息").getTIMMessage());
        idle();
        String shown = texts(openChat(peer).findViewById(R.id.chat_layout));
        assertTrue(shown.contains("拉黑前的消息"));
        assertFalse(shown.contains("拉黑后的消息"));

        // The server's blacklist: the blocked user cannot write to the user.
        loginAs("13900130008");
        // loginAs switches the saved session to the blocked user without any logout, and the chat
        // is opened from the blocker's page.
        ChatLayout layout = openChat(me).findViewById(R.id.chat_layout);
        send(layout, "hello");
        // The server refuses the send and the app shows its toast. The refused message is not
        // added to the list.
        waitFor(() -> "对方已将你拉黑，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(layout.getMessageLayout()).contains("hello"));
    }

    @Test
    public void kickedOfflineAsksToLogInAgainAndOpensTheLoginScreen() {
        // Unlike start(), this does not wait for the config: the forced-offline event is raised as
        // soon as the main screen is open.
        loginAs("13900130009");
        MainActivity main = open(MainActivity.class);
        TIMManager.getInstance().forceOffline();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录"));
        click(dialog.findViewById(R.id.ok_btn));
        // Confirming clears the saved user data and finishes the main screen, and then the login
        // screen starts.
        assertNull(ConfigUtils.getUserData());
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }
}

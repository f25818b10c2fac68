/*
 * Drives the login screen and the ways in and out of it against the stub server. It covers opening
 * main without a saved login, sending and checking the SMS code, the WeChat and agreement links,
 * and the return to login when the server refuses the session. sendCode is the shared first step:
 * it fills in the mobile number, waits for the code request and leaves the send button in its
 * countdown state. Sessions come from loginAs or from the SMS flow, whose code is read back from
 * the store's smsCodes. The last two tests make a session stale by changing the token in the
 * store.
 */
package com.brabeno.videoline;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.WebViewActivity;
import com.brabeno.videoline.mvp.ui.LoginActivity;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.UserOnlineHeartUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, SMS login, WeChat login, the agreement and the forced re-login. */
public class LoginTest extends AccountTestCase {

    @Test
    public void startShowsLoginWithoutSavedLoginAndMainWithIt() {
        // Without a saved login, main finishes at once and starts the login page.
        MainActivity main = open(MainActivity.class);
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);

        loginAs("13800000001");
        MainActivity again = open(MainActivity.class);
        assertFalse(again.isFinishing());
        assertTrue(texts(again.findViewById(R.id.rg_tab_bar)).contains("首页"));
    }

    private LoginActivity sendCode(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        TextView sendCode = login.findViewById(R.id.tv_send_code);
        int before = count("login_api/code");
        click(sendCode);
        waitForRequest("login_api/code", before);
        // The countdown replaces the button text and makes the button unclickable.
        waitFor(() -> sendCode.getText().toString().startsWith("重新获取（"));
        assertEquals("验证码已发送,请注意查收", ShadowToast.getTextOfLatestToast());
        assertFalse(sendCode.isClickable());
        return login;
    }

    @Test
    public void smsLoginSavesTheSessionAndOpensMain() {
        server.store.newUser("13800000002", 1).put("is_reg_perfect", 1); // registered before (a first login completes the profile: ProfileTest)
        LoginActivity login = sendCode("13800000002");
        // The code the stub generated for this number is read back from the store.
        String code = server.store.smsCodes.get("13800000002");
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        int before = count("login_api/do_login");
        click(login.findViewById(R.id.btn_submit));
        waitForRequest("login_api/do_login", before);
        waitFor(login::isFinishing);
        JSONObject user = server.store.userByMobile("13800000002");
        // After login, ConfigUtils' user data holds the server user's id and token.
        assertEquals(user.getString("id"), ConfigUtils.getUserData().getId());
        assertEquals(user.getString("token"), ConfigUtils.getUserData().getToken());
        next(login, MainActivity.class);
    }

    @Test
    public void wrongOrEmptyCodeShowsTheMessageAndSendCodeWorksAgain() {
        LoginActivity login = sendCode("13800000003");
        // An empty code is refused on the device with a toast, before any request.
        click(login.findViewById(R.id.btn_submit));
        assertEquals(login.getString(R.string.mobile_login_code_not_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_code)).setText("0000");
        int before = count("login_api/do_login");
        click(login.findViewById(R.id.btn_submit));
        waitForRequest("login_api/do_login", before);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After the server refuses the code, the send button is clickable again and shows its
        // first text in place of the countdown.
        TextView sendCode = login.findViewById(R.id.tv_send_code);
        assertTrue(sendCode.isClickable());
        assertEquals("发送验证码", sendCode.getText().toString());
    }

    @Test
    public void weChatLoginAnswersNotInstalled() {
        LoginActivity login = open(LoginActivity.class);
        // Robolectric has no WeChat client installed, so the button only shows this toast.
        click(login.findViewById(R.id.btn_wx_login));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensTheWebPage() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.agree_tv));
        Intent intent = shadowOf(login).peekNextStartedActivity();
        // The agreement link passes its address in the url extra. fetch loads the page the WebView
        // was given and checks its title.
        assertTrue(intent.getStringExtra("url").endsWith("/admin/public/portal/article/index/id/7.html"));
        WebViewActivity web = next(login, WebViewActivity.class);
        assertFalse(web.isFinishing());
        assertTrue(fetch(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).contains("<title>用户协议</title>"));
    }

    @Test
    public void code10001ClosesTheScreensAndBringsBackLogin() {
        JSONObject user = loginAs("13800000004");
        // Changing the token in the store makes the saved session stale. The first interval
        // request after main opens is refused, and main finishes and starts login.
        user.put("token", "expired");
        int before = count("app_api/interval");
        MainActivity main = open(MainActivity.class);
        waitForRequest("app_api/interval", before);
        waitFor(main::isFinishing);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void code10001ToARequestOfTheMessagesOrMeTabBringsBackLogin() {
        // Runs once for the messages tab and once for the me tab, each time with a fresh login and
        // a fresh main screen.
        for (int tab : new int[]{R.id.msg, R.id.my}) {
            JSONObject user = loginAs("13800000005");
            int beats = count("app_api/interval");
            MainActivity main = open(MainActivity.class);
            waitForRequest("app_api/interval", beats); // the main screen's own requests are answered
            View mine = mine(main);
            waitFor(() -> text(mine, R.id.nickname).equals(user.getString("nick")));
            // The token is made stale only after the me tab shows the nick, so the refused request
            // is one sent after the tab change.
            user.put("token", "expired");
            click(main.findViewById(tab));
            // On the me tab, a do-not-disturb click is what sends the request that gets refused.
            if (tab == R.id.my) click(mine.findViewById(R.id.iv_disturb));
            waitFor(main::isFinishing);
            next(main, LoginActivity.class);
            UserOnlineHeartUtils.getInstance().stopHeartTime(); // as after a test: the next main screen starts it again
        }
    }
}

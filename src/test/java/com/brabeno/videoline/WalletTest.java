/*
 * Robolectric tests of the recharge page, VIP purchase, the wallet and the mammon page, run
 * against the test server's store. A purchase sends a pay request that records an order, and then
 * the payment step fails in the test environment, either with "支付失败" or because WeChat is not
 * installed. The tests check that the order stays at status 0 and that the user's coins and VIP
 * state are unchanged. The wallet and mammon tests set figures on the store's user object first,
 * then check that the screens and the fetched H5 pages show them.
 */
package com.brabeno.videoline;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.*;
import com.brabeno.videoline.utils.ConfigUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Recharge, VIP, the wallet and the mammon page. */
public class WalletTest extends AccountTestCase {

    /**
     * Reaches the wallet through the me tab, then the settings screen, then its wallet row.
     */
    private WealthActivity wallet() {
        MainActivity main = meTab();
        MoreSettingActivity settings = fromMe(main, R.id.iv_setting, MoreSettingActivity.class);
        click(settings.findViewById(R.id.ll_wallet));
        return next(settings, WealthActivity.class, "page_data_api/get_wealth_page_info");
    }

    /** The user's latest order on the stand-in. */
    private static JSONObject lastOrder(JSONObject me) {
        // Scans every order and keeps the last one whose uid matches, so it returns the newest in
        // store order, or null if there is none.
        JSONObject last = null;
        for (JSONObject o : server.store.orders) if (o.getString("uid").equals(me.getString("id"))) last = o;
        return last;
    }

    @Test
    public void aRechargeOrderStaysUnpaidAndLeavesTheBalance() {
        JSONObject me = loginAs("13800130001");
        // The balance is set on the store's user object, so the later checks read whatever the
        // server holds.
        me.put("coin", 120);
        WealthActivity wallet = wallet();
        click(wallet.findViewById(R.id.recharge));
        RechargeActivity recharge = next(wallet, RechargeActivity.class, "recharge_api/get_recharge_page_data");
        waitFor(() -> recharge.findViewById(R.id.btn_recharge).getVisibility() == View.VISIBLE);
        RecyclerView rules = recharge.findViewById(R.id.rv_recharge_rule_list);
        RecyclerView pays = recharge.findViewById(R.id.rv_content_list_pay);
        // Each of the three rules shows its coins and then its price.
        assertEquals("60\n￥6\n300\n￥30\n980\n￥98\n", texts(rules));
        assertEquals("支付宝\n微信支付\n", texts(pays));
        click(recharge.findViewById(R.id.btn_recharge));
        // Pressing pay with no rule chosen only shows a toast.
        assertEquals(recharge.getString(R.string.please_chose_recharge_rule), ShadowToast.getTextOfLatestToast());

        // Rule 1 is 300 coins for ¥30, and pay option 0 is Alipay, recorded as pid 1.
        click(rules.getChildAt(1));
        click(pays.getChildAt(0));
        assertTrue(((CompoundButton) pays.getChildAt(0).findViewById(R.id.cb_check)).isChecked());
        tap(recharge.findViewById(R.id.btn_recharge), "pay_api/pay");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = lastOrder(me);
        // The order is kept as 300 coins, pid 1 and status 0 (unpaid), and the 120 coins stay as
        // they were.
        assertEquals("300 1 0", order.get("coin") + " " + order.get("pid") + " " + order.get("status"));
        assertEquals(120, me.getIntValue("coin"));
        // Switching to WeChat records a second order, with pid 2.
        click(pays.getChildAt(1));
        tap(recharge.findViewById(R.id.btn_recharge), "pay_api/pay");
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, lastOrder(me).getIntValue("pid"));
        assertEquals(120, me.getIntValue("coin"));
    }

    @Test
    public void theVipPageLoadsItsLevelsAndRightsAndBuyingStaysUnpaid() {
        JSONObject me = loginAs("13800130002");
        MainActivity main = meTab();
        click(mine(main).findViewById(R.id.tv_isvip));
        RechargeVipActivity vip = next(main, RechargeVipActivity.class, "vip_api/get_vip_page_info");
        RecyclerView levels = vip.findViewById(R.id.rechange_Vip_rv);
        RecyclerView pays = vip.findViewById(R.id.pay_way_rv);
        // The first level costs ¥88 for 30 days, and 88 / 30 = 2.933, shown as 2.93 per day; the
        // page holds three levels.
        waitFor(() -> texts(levels).startsWith("月度会员\n¥88/30天\n约2.93元/天\n") && levels.getAdapter().getItemCount() == 3);
        assertEquals("支付宝\n微信支付\n", texts(pays));
        assertEquals("尊贵VIP标识\n与仅限VIP的主播视频聊天\n私信不限条数\n", texts(vip.findViewById(R.id.rv_content_list)));
        assertEquals("未开通VIP", text(vip, R.id.vip_state));
        click(pays.getChildAt(0));
        // Tapping a level starts the purchase with the chosen pay option.
        tap(levels.getChildAt(0), "pay_api/pay_vip");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = lastOrder(me);
        // The VIP order records level 1 and 88 as unpaid; after the failure the dialog is closed
        // and no vip_end is set.
        assertEquals("vip 1 88 0", order.get("kind") + " " + order.get("rid") + " " + order.get("money") + " " + order.get("status"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(me.containsKey("vip_end"));
    }

    @Test
    public void theWalletShowsTheServersBalanceAndOpensWithdrawAndDetail() {
        // The coins (75) and income (30) set here must appear both in the wallet and in the H5
        // pages.
        JSONObject me = loginAs("13800130003").fluentPut("coin", 75).fluentPut("income", 30);
        WealthActivity wallet = wallet();
        assertEquals("75", text(wallet, R.id.tv_coin));
        assertEquals("总金币", text(wallet, R.id.tv_total_coin_name));
        click(wallet.findViewById(R.id.income_cash));
        WebView withdraw = next(wallet, WebViewActivity.class).findViewById(R.id.webview);
        // The withdraw page loads the URL from the app's H5 config.
        assertEquals(ConfigUtils.getConfig().getApp_h5().getUser_withdrawal(), shadowOf(withdraw).getLastLoadedUrl());
        String figures = "<p>" + me.getString("nick") + "</p><p>金币 75</p><p>收益 30</p>";
        assertTrue(fetch(shadowOf(withdraw).getLastLoadedUrl()).contains("<h1>收益提现</h1>" + figures));
        // The toolbar's first menu item opens the detail page.
        menu((Toolbar) wallet.findViewById(R.id.id_tool_bar), 0);
        WebViewActivity detail = next(wallet, WebViewActivity.class);
        assertEquals(wallet.getString(R.string.detail), detail.getTitle().toString());
        String detailUrl = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(ConfigUtils.getConfig().getApp_h5().getMy_detail(), detailUrl);
        assertTrue(fetch(detailUrl).contains("<h1>明细</h1>" + figures));
    }

    @Test
    public void mammonCollectsThePacketUsesASpeedCardAnswersAndShares() {
        JSONObject me = loginAs("13800130004");
        // A second user is registered with an invite code equal to the viewer's id.
        user("13800130005", "好友").put("invite_code", me.getString("id"));
        MainActivity main = open(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.money_god).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.money_god));
        MammonActivity mammon = next(main, MammonActivity.class, "mammon_api/info");
        waitFor(() -> mammon.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        // The initial state is a balance of 0.00, one speed card and 0.10 ready to collect.
        assertEquals("0.00 1 当前可以领取:  0.10￥", text(mammon, R.id.money) + " " + text(mammon, R.id.speed_num) + " " + text(mammon, R.id.red_money));
        tap(mammon.findViewById(R.id.get_money), "mammon_api/get_packet");
        // The regex allows a countdown from 02:00:00 down to 01:50:00, to cover the seconds that
        // pass during the test.
        waitFor(() -> text(mammon, R.id.red_money).matches("距离下次领取:  (01:5\\d:\\d\\d|02:00:00)"));
        assertEquals("0.10", text(mammon, R.id.money));
        assertFalse(mammon.findViewById(R.id.get_money).isClickable());
        click(mammon.findViewById(R.id.use_fast_card));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok), "mammon_api/use_speed");
        // Using the card leaves 0 cards and shortens the countdown to about one hour.
        waitFor(() -> "0".equals(text(mammon, R.id.speed_num)) && text(mammon, R.id.red_money).matches("距离下次领取:  (00:5\\d:\\d\\d|01:00:00)"));

        click(mammon.findViewById(R.id.click_in_rl));
        AskQuestionActivity ask = next(mammon, AskQuestionActivity.class, "answer_api/info");
        waitFor(() -> texts(ask.findViewById(R.id.result_choice)).equals("A\nB\nC\n"));
        assertEquals("剩余次数：3", text(ask, R.id.ask_times));
        click(ask.findViewById(R.id.ok)); // nothing chosen: nothing is sent
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // Odds of 2x are chosen with answer B, and the right answer pays 0.20, lowering the tries
        // from 3 to 2.
        clickText(ask.findViewById(R.id.odds_item), "2倍");
        clickText(ask.findViewById(R.id.result_choice), "B");
        tap(ask.findViewById(R.id.ok), "answer_api/sure_result");
        waitFor(() -> ask.findViewById(R.id.over_img_rl).getVisibility() == View.VISIBLE);
        assertEquals("回答正确 获得0.20元 0.20 剩余次数：2", text(ask, R.id.question_result) + " " + text(ask, R.id.result)
                + " " + text(ask, R.id.total_money) + " " + text(ask, R.id.ask_times));

        click(mammon.findViewById(R.id.invite_friend));
        // Inviting a friend opens a popup share panel, and its WeChat option gives the same
        // not-installed toast.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(share.findViewById(R.id.tv_wechat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}

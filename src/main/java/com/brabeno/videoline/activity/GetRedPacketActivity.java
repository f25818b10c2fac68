/*
 * Shows a red packet passed in by the launching intent and drives its withdrawal, with the
 * packet's type choosing both how the rules are laid out and what the main button does. initView
 * reads the packet and wires the button; initData then fills the texts, and for invite packets
 * draws one point per required invite. Type 1 needs a WeChat auth code first, types 2 and 99
 * withdraw after a moments share event, and type 3 withdraws once enough invites are counted.
 * Every withdrawal goes through packetWithdrawRequest, and a successful response posts the result
 * on EventBus and moves on to RedPacketEndActivity.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.PacketWithdrawRequest;
import com.brabeno.videoline.bean.response.RedPacketInfoResponse;
import com.brabeno.videoline.event.RedPacketWithdrawEvent;
import com.brabeno.videoline.event.WXRespEvent;
import com.brabeno.videoline.event.WXShareEvent;
import com.brabeno.videoline.inter.OnClickListener;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.ShareUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.MyToolbar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领取红包
 */

public class GetRedPacketActivity extends BaseActivity implements VListener {

    @BindView(R.id.tool_bar)
    MyToolbar toolbar;
    /**
     * Read from the "packet_info" extra in initView; initData, the button and both event handlers
     * all read it, so the intent must carry it.
     */
    private RedPacketInfoResponse packetInfo;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.packet_rule)
    TextView packet_rule;
    @BindView(R.id.packet_rule1)
    TextView packet_rule1;
    @BindView(R.id.packet_tip)
    TextView packet_tip;
    @BindView(R.id.packet_value)
    TextView packet_value;


    /**
     * Stays empty until a WXRespEvent arrives; once set, a type 1 press withdraws directly instead
     * of asking WeChat for a code again.
     */
    private String authCode = "";
    @BindView(R.id.global_tip_tv)
    TextView global_tip_tv;
    @BindView(R.id.with_draw_wx_btn)
    TextView with_draw_wx_btn;
    @BindView(R.id.invite_progress)
    LinearLayout invite_progress;
    @BindView(R.id.packet_rule_ll)
    LinearLayout packet_rule_ll;
    @BindView(R.id.invite_percent_ll)
    LinearLayout invite_percent_ll;

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_get_red_packet;
    }

    @Override
    public void initView() {
        super.initView();
        packetInfo = (RedPacketInfoResponse) getIntent().getSerializableExtra("packet_info");

        with_draw_wx_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                // Type 1: with no code yet, the press only starts the WeChat request, and
                // authRespEvent sends the withdrawal when the code comes back.
                if (packetInfo.getType() == 1) {
                    if (!StringUtils.isNull(authCode)) {
                        packetWithdrawRequest(authCode, packetInfo.getShare_id());
                    } else {
                        ShareUtils.getInstance().sendReq2WX();
                    }
                } else if (packetInfo.getType() == 2 || packetInfo.getType() == 99) {
                    // Types 2 and 99 share to moments here; the withdrawal itself is sent from
                    // wXShareEvent.
                    ShareUtils.getInstance().sharePyq(getContext(), packetInfo.getShare_url(), packetInfo.getShare_title(), packetInfo.getShare_content());
                } else if (packetInfo.getType() == 3) {//邀请领取
                    // Example: with number 5 and num 3 the press shares the invite link to WeChat;
                    // at num 5 or more it withdraws, sending authCode as it stands.
                    if (packetInfo.getNum() >= packetInfo.getNumber()) {//可以领取
                        packetWithdrawRequest(authCode, packetInfo.getShare_id());
                    } else {
                        ShareUtils.getInstance().shareWechat(getContext(), packetInfo.getShare_url(), packetInfo.getShare_title(), packetInfo.getShare_content());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(packetInfo.getName());
        //你的运气已打败了全国xx%的用户
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .setFontSize(14, true)
                .append("你的运气已打败了全国")

                .setFontSize(20, true)
                .append(packetInfo.getDesc())

                .setFontSize(14, true)
                .append("%的用户")
                .create();
        // The desc value sits at size 20 between fixed text at size 14, and the whole line is
        // shown as one styled string.
        global_tip_tv.setText(spannableStringBuilder);

        packet_value.setText(packetInfo.getMoney());
        packet_tip.setText(packetInfo.getExt_name());
        with_draw_wx_btn.setText(packetInfo.getBtn_name());
        if (packetInfo.getType() == 1) {

            // Rules arrive as HTML; type 1 shows them in packet_rule1 on the default background,
            // the other types in packet_rule on a rounded solid background.
            packet_rule1.setText(Html.fromHtml(packetInfo.getRules()));
            packet_rule1.setVisibility(View.VISIBLE);
        } else if (packetInfo.getType() == 2 || packetInfo.getType() == 99) {
            packet_rule_ll.setBackground(getResources().getDrawable(R.drawable.bg_red_packet_text_bg_corner_solid_shap));
            packet_rule.setText(Html.fromHtml(packetInfo.getRules()));
            packet_rule.setVisibility(View.VISIBLE);
        } else if (packetInfo.getType() == 3) {//邀请领取
            packet_rule.setText(Html.fromHtml(packetInfo.getRules()));
            packet_rule_ll.setBackground(getResources().getDrawable(R.drawable.bg_red_packet_text_bg_corner_solid_shap));

            invite_percent_ll.setVisibility(View.VISIBLE);
            packet_rule.setVisibility(View.VISIBLE);

            // one numbered point per required invite, filled for those already reached
            for (int i = 0; i < packetInfo.getNumber(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText((i + 1) + "");
                textView.setGravity(Gravity.CENTER);
                // Example: with number 5 and num 2, labels 1 to 5 are added, points 1 and 2 filled
                // and points 3 to 5 empty.
                if (i < packetInfo.getNum()) {
                    textView.setBackground(getResources().getDrawable(R.mipmap.ponit_solid));
                } else {
                    textView.setBackground(getResources().getDrawable(R.mipmap.point_empty));
                }
                textView.setTextColor(getResources().getColor(R.color.red_packet_text_yellow_color));
                // The 8 dp margin is turned into pixels for this screen and set on all four sides
                // of each point.
                int dp = DisplayUtil.dip2px(getContext(), 8.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dp, dp, dp, dp);
                textView.setLayoutParams(layoutParams);
                invite_progress.addView(textView);
            }
        } else {
            // Any other type is treated as unusable: listeners get a failed withdrawal event and
            // the page closes.
            showDebugToast("无效红包");
            EventBus.getDefault().post(new RedPacketWithdrawEvent(false));
            finish();
        }
    }


    //微信分享的朋友圈(主动领取)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wXShareEvent(WXShareEvent shareEvent) {
        // Only packets that were shared to moments turn the share event into a withdrawal; other
        // types ignore it.
        if (packetInfo.getType() == 2 || packetInfo.getType() == 99) {
            packetWithdrawRequest(authCode, packetInfo.getShare_id());
        }
    }

    //获取微信授权码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRespEvent(WXRespEvent respEvent) {
        LogUtils.d("WXHAVELOGIN===" + respEvent.authCode);

        // The code is kept so a later type 1 press can resend it without another WeChat round
        // trip.
        this.authCode = respEvent.authCode;
        packetWithdrawRequest(authCode, packetInfo.getShare_id());
    }

    //红包提现
    private void packetWithdrawRequest(String code, String share_id) {
        PacketWithdrawRequest packetWithdrawRequest = new PacketWithdrawRequest();
        packetWithdrawRequest.setCode(code);
        packetWithdrawRequest.setShare_id(share_id);
        // The method string names the request, and this activity is handed to the presenter as the
        // listener for the callbacks below.
        packetWithdrawRequest.setMethod("packetWithdrawRequest");
        pListener.sendHttp(this, packetWithdrawRequest);
    }

    @Override
    public void showProg(String tag) {
        // The tag is ignored, so every request shows the same withdrawal text.
        showLoadingDialog("正在提现...");
    }

    @Override
    public void dismissProg(String tag) {
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object result, String tag) {
        LogUtils.d("onResponseWithdraw==>" + JSON.toJSONString(result));
        if (packetInfo.getType() == 3) {
            EventBus.getDefault().post(new RedPacketWithdrawEvent(true));
        } else {
            EventBus.getDefault().post(new RedPacketWithdrawEvent(true));
        }
        // The result page shows the amount withdrawn with the packet's rules.
        Intent intent = new Intent(this, RedPacketEndActivity.class);
        intent.putExtra("money", packetInfo.getMoney());
        intent.putExtra("rule", packetInfo.getRules());
        intent.putExtra("title", packetInfo.getName());
        startActivity(intent);
        // Finishing removes this page from the back stack, so leaving the result page does not
        // return to the withdrawn packet.
        finish();
    }

    @Override
    public void onError(ApiException e, String tag) {
        // On failure the page stays open with the server's message, so the button can be pressed
        // again.
        ToastUtils.showShort(e.getDisplayMessage());
    }

}

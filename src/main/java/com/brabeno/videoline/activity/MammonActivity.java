/*
 * Drives a reward-pool screen. It loads the pool state from the server on each resume or
 * pull-to-refresh, caches it in response, and initViewData renders money, speed cards, rules and a
 * red-packet countdown from that cache. Clicks do nothing until a first load succeeds, and while
 * offline they only show a toast. Withdrawal is a chain: a count query picks the dialog text, and
 * confirming either withdraws directly or first requests WeChat authorisation, whose code comes
 * back through authRespEvent. Claiming a packet and using a speed card also go through P requests
 * and then re-render, and the single timer is cancelled before each re-render and on destroy.
 */
package com.brabeno.videoline.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.GetPacketMoneyRequest;
import com.brabeno.videoline.bean.request.MammonInfoRequest;
import com.brabeno.videoline.bean.request.MammonWithdrawNumRequest;
import com.brabeno.videoline.bean.request.MammonWithdrawRequest;
import com.brabeno.videoline.bean.request.UseSpeedCardRequest;
import com.brabeno.videoline.bean.response.GetPacketMoneyResponse;
import com.brabeno.videoline.bean.response.MammonInfoResponse;
import com.brabeno.videoline.bean.response.MammonWithdrawNumResponse;
import com.brabeno.videoline.bean.response.MammonWithdrawResponse;
import com.brabeno.videoline.dialog.MammonSharePopWindow;
import com.brabeno.videoline.dialog.MyDialog;
import com.brabeno.videoline.dialog.MyPopWindow;
import com.brabeno.videoline.event.WXRespEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.ShareUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.JustifyTextView;
import com.brabeno.videoline.widget.MyToolbar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//聚宝盆
public class MammonActivity extends BaseActivity {

  @BindView(R.id.tool_bar) MyToolbar toolbar;
  @BindView(R.id.with_draw_btn) TextView with_draw_btn;
  @BindView(R.id.speed_num) TextView speed_num;
  @BindView(R.id.get_money) TextView get_money;
  @BindView(R.id.use_fast_card) TextView use_fast_card;
  @BindView(R.id.invite_friend) TextView invite_friend;
  @BindView(R.id.click_in) TextView click_in;
  @BindView(R.id.mammon_desc) TextView mammon_desc;
  @BindView(R.id.scroll_view) ScrollView scroll_view;
  @BindView(R.id.money) TextView money;
  @BindView(R.id.red_money) TextView red_money;
  @BindView(R.id.card_rules) TextView card_rules;
  @BindView(R.id.refresh) SwipeRefreshLayout refresh;
  /**
   * Latest pool state from getMammonInfo. It is null until the first successful load and is
   * patched in place after a claim or a withdrawal. The click handlers read it, so onClick refuses
   * to act while it is null.
   */
  private MammonInfoResponse response;
  /**
   * Set before a claim request and cleared in dismissProg, so taps made during the request do not
   * send a second claim.
   */
  private boolean isGetMoney = false;
  /**
   * Dialogs are kept so that a second tap does not stack another copy while one is still showing.
   */
  private MyDialog mWithdraw;
  private MyDialog mCardDialog;
  /**
   * Millisecond spans used to pick the countdown unit, with a year taken as 365 days and a month
   * as 30. The L suffix on the last factor makes the product a long; the int part, 86,400,000,
   * still fits in an int.
   */
  private long year = 1000 * 60 * 60 * 24 * 365L;
  private long month = 1000 * 60 * 60 * 24 * 30L;
  private long day = 1000 * 60 * 60 * 24L;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSupportActionBar(toolbar);
  }

  @Override public void initScreenBeforeCreateSuper() {
    super.initScreenBeforeCreateSuper();
    deleteToolbar();
  }

  @Override public void initView() {
    super.initView();
    // The page stays hidden until the first successful getMammonInfo reveals it, so empty fields
    // are never shown.
    scroll_view.setVisibility(View.INVISIBLE);
    startAnimation();
    // Pull-to-refresh reloads the whole state. The spinner is driven by that request's showProg
    // and dismissProg.
    refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getMammonInfo();
      }
    });
  }

  @Override public void initData() {
    super.initData();
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_mammon;
  }

  @OnClick({
      R.id.with_draw_btn, R.id.mammon_desc, R.id.use_fast_card, R.id.get_money, R.id.invite_friend,
      R.id.click_in_rl
  }) @Override public void onClick(View view) {
    // Offline shows a toast, while online with no data yet returns silently. Either way no branch
    // below sees a null response.
    if (response == null || !NetworkUtils.isConnected()) {
      if (!NetworkUtils.isConnected()) {
        ToastUtils.showShort("网络异常");
      }
      return;
    }

    switch (view.getId()) {
      case R.id.with_draw_btn:
        // The threshold is 0.3. For example, money "0.25" compares below it and only shows a
        // notice, while "0.5" goes on to query the withdrawal count.
        Double withDraw = Double.valueOf("0.3");
        if (Double.valueOf(response.getMoney()).compareTo(withDraw) < 0) {
          DialogHelp.getNoticeDialog(this, getResources().getString(R.string.withdraw_notice),
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              }).show();
        } else {
          mammonWithdrawNumRequest();
        }
        break;
      case R.id.use_fast_card:
        // With zero cards a notice appears instead of the confirm dialog, so the server is never
        // asked to spend a card the user lacks.
        if (response.getSpeed_num() == 0) {
          DialogHelp.getNoticeDialog(this, "您当前没有加速卡,邀请好友可以获得加速卡，赶快邀请好友吧！",
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              }).show();
        } else {
          showUseSpeedCardDialog();
        }
        break;
      case R.id.get_money:
        // Rejects a second tap while a claim is still in flight.
        if (isGetMoney) {
          return;
        }
        isGetMoney = true;
        getPacketMoney();//领取红包

        break;
      case R.id.invite_friend:
        //邀请好友
        new MammonSharePopWindow(this).showPopupWindow(response.getShare_url(),
            response.getShare_title(), response.getShare_content());
        break;
      case R.id.click_in_rl:
        startActivity(AskQuestionActivity.class);
        break;
      case R.id.mammon_desc:
        // The integer division runs first. A 1080-pixel screen gives 1080 / 25 = 43, and 43 * 17 =
        // 731, about 68% of the width.
        int pwWidth = ScreenUtils.getScreenWidth() / 25 * 17;
        View view1 = getLayoutInflater().inflate(R.layout.layout_mammon_desc, null);
        JustifyTextView desc = (JustifyTextView) view1.findViewById(R.id.desc);
        desc.setText(response.getDes());
        MyPopWindow myPopWindow =
            new MyPopWindow(this, pwWidth, view1, R.style.AnimTopRight);
        myPopWindow.showAsDropDown(mammon_desc);
        break;
    }
  }

  private void startAnimation() {
    // Scales click_in between full size and 85% around its centre, 500 ms each way, reversing
    // forever so it pulses.
    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(500);
    scaleAnimation.setInterpolator(new AccelerateInterpolator());
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    click_in.startAnimation(scaleAnimation);
  }

  private void showWithdrawDialog(String msg, boolean canClickOk) {
    // The early return keeps a visible dialog instead of stacking a second one. A dismissed dialog
    // is replaced with one carrying fresh text.
    if (mWithdraw != null && mWithdraw.isShowing()) {
      return;
    }
    mWithdraw = new MyDialog(this).setTitle("温馨提示")
        .setOk("继续提现")
        .setCancel("取消提现")
        .setMsg(msg)

        .setCanClickOk(canClickOk)
        .setOnlyOkClickListener(new MyDialog.OnlyOkClickListener() {
          @Override public void okOnClickListener() {
            //没有微信昵称时先发起微信授权
            if (StringUtils.isNull(response.getNickname())) {
              ShareUtils.getInstance().sendReq2WX();
            } else {
              mammonWithdrawRequest("");
            }
          }
        });
    mWithdraw.show();
  }

  private void showUseSpeedCardDialog() {
    if (mCardDialog != null && mCardDialog.isShowing()) {
      return;
    }
    mCardDialog = new MyDialog(this).setTitle("温馨提示")
        .setOk("确认使用")
        .setCancel("取消使用")
        .setMsg(getResources().getString(R.string.money_user_speed_card))
        .setOnlyOkClickListener(new MyDialog.OnlyOkClickListener() {
          @Override public void okOnClickListener() {
            useSpeedCardRequest();
          }
        });
    mCardDialog.show();
  }

  /*
  * 使用加速卡
  * */
  private void useSpeedCardRequest() {
    UseSpeedCardRequest request = new UseSpeedCardRequest();
    new P(new VListener() {
      @Override public void showProg(String requestTag) {
        showLoadingDialog("正在使用...");
      }

      @Override public void dismissProg(String requestTag) {
        hideLoadingDialog();
      }

      @Override public void onResponse(Object data, String requestTag) {
        // Reloads everything so the card count and the countdown match the server after the card
        // is spent.
        getMammonInfo();
      }

      @Override public void onError(ApiException e, String requestTag) {
        ToastUtils.showShort(e.getDisplayMessage());
      }
    }).sendHttp(this, request);
  }

  /*
  * 查询提现次数
  * */
  private void mammonWithdrawNumRequest() {
    MammonWithdrawNumRequest request = new MammonWithdrawNumRequest();
    new P(new VListener() {
      @Override public void showProg(String requestTag) {showLoadingDialog("请稍后...");}

      @Override public void dismissProg(String requestTag) {hideLoadingDialog();}

      @Override public void onResponse(Object data, String requestTag) {
        // This local response shadows the field, so the pool values are read through
        // MammonActivity.this.response.
        MammonWithdrawNumResponse response = (MammonWithdrawNumResponse) data;
        // There are three outcomes. If used >= limit, the dialog's OK is disabled. Otherwise,
        // money above limit_money shows withdraw_more_money, and anything else shows
        // withdraw_more_num2 with the limit and used counts. For example, limit 3 and used 3
        // blocks; limit 3, used 1, money 5 and limit_money 2 takes the second branch.
        if (response.getUse_num() >= response.getLimit_num()) {
          String notice = String.format(getResources().getString(R.string.withdraw_more_num), response.getLimit_num(), response.getUse_num());
          showWithdrawDialog(notice, false);
        } else if (Float.valueOf(MammonActivity.this.response.getMoney()) - Float.valueOf(MammonActivity.this.response.getLimit_money()) > 0) {
          String notice = getResources().getString(R.string.withdraw_more_money);
          showWithdrawDialog(notice, true);
        } else {
          String notice = String.format(getResources().getString(R.string.withdraw_more_num2), response.getLimit_num(), response.getUse_num());
          showWithdrawDialog(notice, true);
        }
      }

      @Override public void onError(ApiException e, String requestTag) {
        ToastUtils.showShort(e.getDisplayMessage());
      }
    }).sendHttp(this, request);
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloading on every resume also refreshes the page after returning from other screens, and it
    // is what first fills response.
    getMammonInfo();
  }

  @Override protected void onDestroy() {
    // Cancelling stops onTick from updating views after the activity is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  /**
   * 微信登录授权回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void authRespEvent(final WXRespEvent event) {
    LogUtils.d("WXHAVELOGIN===" + event.authCode);
    //拿到微信的code，直接提现
    mammonWithdrawRequest(event.authCode);
  }

  /*
  * 提现
  * */
  private void mammonWithdrawRequest(String code) {
    MammonWithdrawRequest request = new MammonWithdrawRequest();
    request.setCode(code);
    new P(new VListener() {
      @Override public void showProg(String requestTag) {showLoadingDialog("正在提现...");}

      @Override public void dismissProg(String requestTag) {hideLoadingDialog();}

      @Override public void onResponse(Object data, String requestTag) {
        MammonWithdrawResponse response = (MammonWithdrawResponse) data;
        // The button is disabled and money shown as 0 right away, before the reload below replaces
        // response with the server's values.
        with_draw_btn.setClickable(false);
        with_draw_btn.setBackground(getResources().getDrawable(R.drawable.bg_gray_corner_solid));
        with_draw_btn.setTextColor(getResources().getColor(R.color.white_gray));
        MammonActivity.this.response.setMoney("0");
        money.setText(MammonActivity.this.response.getMoney());
        getMammonInfo();//提现之后，再执行一次
        String msg = response.getMsg();
        String titleWithDraw = "提现成功";
        DialogHelp.getNoticeDialog(getContext(), msg, titleWithDraw,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).show();
      }

      @Override public void onError(ApiException e, String requestTag) {
        ToastUtils.showShort(e.getDisplayMessage());
      }
    }).sendHttp(this, request);
  }

  /*
  * 领取红包
  * */
  private void getPacketMoney() {
    GetPacketMoneyRequest request = new GetPacketMoneyRequest();
    new P(new VListener() {
      @Override public void showProg(String requestTag) {
        showLoadingDialog("正在领取...", false);
      }

      @Override public void dismissProg(String requestTag) {
        hideLoadingDialog();
        // Clearing the flag here, and not in onResponse, re-enables claiming after failures as
        // well as after successes.
        isGetMoney = false;
      }

      @Override public void onResponse(Object data, String requestTag) {
        GetPacketMoneyResponse response = (GetPacketMoneyResponse) data;
        // Only the three claim-related fields are merged into the cached state. Everything is then
        // re-rendered, which restarts the countdown from the new times.
        MammonActivity.this.response.setTimes(response.getTimes());
        MammonActivity.this.response.setRed_money(response.getRed_money());
        MammonActivity.this.response.setMoney(response.getMoney());
        initViewData();
      }

      @Override public void onError(ApiException e, String requestTag) {
        ToastUtils.showShort(e.getDisplayMessage());
      }
    }).sendHttp(this, request);
  }

  /*
  * 获取到聚宝盆的数据
  * */
  private void getMammonInfo() {
    MammonInfoRequest request = new MammonInfoRequest();
    new P(new VListener() {
      @Override public void showProg(String requestTag) {refresh.setRefreshing(true);}

      @Override public void dismissProg(String requestTag) {refresh.setRefreshing(false);}

      @Override public void onResponse(Object data, String requestTag) {
        // The page is revealed on the first successful load. A failed load leaves it hidden,
        // because onError only shows a message.
        if (scroll_view.getVisibility() == View.INVISIBLE) {
          scroll_view.setVisibility(View.VISIBLE);
        }
        // Replaces the cached state wholesale, so any earlier local patches are discarded.
        response = (MammonInfoResponse) data;
        initViewData();
      }

      @Override public void onError(ApiException e, String requestTag) {
        ToastUtils.showShort(e.getDisplayMessage());
      }
    }).sendHttp(this, request);
  }

  private void initViewData() {
    // The previous countdown is cancelled first, so only one timer ever writes to red_money.
    if (timer != null) {
      timer.cancel();
    }
    // Withdraw is enabled for any money string other than exactly "0".
    if ("0".equals(response.getMoney())) {
      with_draw_btn.setClickable(false);
      with_draw_btn.setBackground(getResources().getDrawable(R.drawable.bg_gray_corner_solid));
      with_draw_btn.setTextColor(getResources().getColor(R.color.white_gray));
    } else {
      with_draw_btn.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_solid));
      with_draw_btn.setClickable(true);
      with_draw_btn.setTextColor(getResources().getColor(R.color.mammon_red));
    }
    money.setText(response.getMoney());
    speed_num.setText(response.getSpeed_num() + "");
    card_rules.setText(Html.fromHtml(response.getRules()));
    // times is the remaining wait in seconds. "0" means a packet can be claimed now, and no timer
    // starts.
    if ("0".equals(response.getTimes())) {
      String title = "当前可以领取: " + " " + response.getRed_money() + "￥";
      get_money.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_solid));
      red_money.setText(title);
      get_money.setClickable(true);
      get_money.setTextColor(getResources().getColor(R.color.mammon_red));
    } else {
      get_money.setBackground(getResources().getDrawable(R.drawable.bg_gray_corner_solid));
      get_money.setClickable(false);
      get_money.setTextColor(getResources().getColor(R.color.white_gray));
      // A missing value becomes "0". That gives a zero-length countdown, which goes straight to
      // onFinish and makes the button claimable.
      if (StringUtils.isNull(response.getTimes())) {
        showDebugToast("倒计时为空");
        response.setTimes("0");
      }
      // Ticks every second for times seconds. For example, times 90000 gives 90,000,000 ms, which
      // is at least one day (86,400,000), so the label shows 1 day. Below a day, the remaining
      // seconds go to TimeUtils.countTimer.
      timer = new CountDownTimer(Long.valueOf(response.getTimes()) * 1000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
          if (millisUntilFinished >= year) {
            red_money.setText("距离下次领取:  " + (millisUntilFinished / year) + "（年）");
          } else if (millisUntilFinished >= month) {
            red_money.setText("距离下次领取:  " + (millisUntilFinished / month) + "（月）");
          } else if (millisUntilFinished >= day) {
            red_money.setText("距离下次领取:  " + (millisUntilFinished / day) + "（天）");
          } else {
            red_money.setText("距离下次领取:  " + TimeUtils.countTimer(millisUntilFinished / 1000));
          }
        }

        // Restores the same claimable state that the "0" branch sets, using the cached red_money.
        @Override public void onFinish() {
          String title1 = "当前可以领取: " + " " + response.getRed_money() + "￥";
          get_money.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_solid));
          red_money.setText(title1);
          get_money.setClickable(true);
          get_money.setTextColor(getResources().getColor(R.color.mammon_red));
        }
      };
      timer.start();
    }
  }

  /**
   * Shared by initViewData, which replaces it, and onDestroy, which cancels it. It stays null
   * until a countdown is first needed.
   */
  CountDownTimer timer;
}

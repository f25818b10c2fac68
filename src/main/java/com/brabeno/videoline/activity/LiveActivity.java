/*
 * Runs the host side of a live broadcast: an Agora RTC engine publishes the camera as broadcaster
 * into a channel named by the live id, while an IM group carries chat, danmu, enter/exit and gift
 * messages into the room views. The `LiveStartInfo` passed in the intent supplies the live id,
 * group id, host name and avatar used throughout. A `Timer` heartbeat sends `UpdateLive` every few
 * seconds, and its replies refresh the viewer count and charm value. Every HTTP call goes through
 * `pListener.sendHttp` and comes back to `showProg`, `onResponse` or `onError`, keyed by the
 * request's method string. Ending the live runs confirm dialog, then `CloseLive`, then leaving the
 * group, opening the end screen and finishing.
 */
package com.brabeno.videoline.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
import com.brabeno.live.adapter.DanmuAdapter;
import com.brabeno.live.adapter.live.LiveAudienceAdapter;
import com.brabeno.live.bean.CustomLiveGiftMsg;
import com.brabeno.live.bean.CustomLiveMsg;
import com.brabeno.live.bean.DanmuEntity;
import com.brabeno.live.fragment.UserInfoDialogFragment;
import com.brabeno.live.im.IMMessage;
import com.brabeno.live.view.LiveUserListDialog;
import com.brabeno.live.view.RoomContentView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.chat.LiveForceCloseMessage;
import com.brabeno.videoline.bean.info.LiveAudInfo;
import com.brabeno.videoline.bean.info.LiveStartInfo;
import com.brabeno.videoline.bean.request.CloseLiveRequest;
import com.brabeno.videoline.bean.request.LiveUserInfoRequest;
import com.brabeno.videoline.bean.request.LiveUserListRequest;
import com.brabeno.videoline.bean.request.UpdateLiveRequest;
import com.brabeno.videoline.bean.response.LiveEndResponse;
import com.brabeno.videoline.bean.response.LiveUpdateResponse;
import com.brabeno.videoline.bean.response.LiveUserInfoResponse;
import com.brabeno.videoline.bean.response.LiveUserListResponse;
import com.brabeno.videoline.dialog.AlertDialog;
import com.brabeno.videoline.dialog.LiveAlertDialog;
import com.brabeno.videoline.event.EImOnPrivateMessage;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout-change callback detects the soft keyboard closing, the IM listener receives room
 * messages, and `VListener` receives progress, response and error callbacks for each HTTP request,
 * tagged by its method name.
 */
public class LiveActivity extends BaseActivity implements View.OnLayoutChangeListener, IMMessage.IMMessageListener, VListener {

    @BindView(R.id.live_top_recyclerview)
    RecyclerView liveAudienceRecyclerview;
    @BindView(R.id.live_shut_down)
    ImageView liveShutDown;
    @BindView(R.id.live_root_layout)
    RelativeLayout liveRootLayout;
    @BindView(R.id.danmuView)
    DanmuContainerView danmuView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.rl_user_top)
    RelativeLayout rlUserTop;
    @BindView(R.id.room_content_view)
    RoomContentView roomContentView;
    @BindView(R.id.bottom_input)
    RelativeLayout bottomInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_send)
    TextView ivSend;
    @BindView(R.id.head_iv)
    ImageView thisPlayerImg;
    @BindView(R.id.this_player_name)
    TextView thisPlayerName;
    @BindView(R.id.this_player_number)
    TextView thisPlayerNumber;
    @BindView(R.id.charm_num)
    TextView giftNum;
    @BindView(R.id.ll_label_center_info)
    LinearLayout llLabelCenterInfo;
    @BindView(R.id.live_left_top_layout)
    RelativeLayout liveLeftTopLayout;
    /**
     * Created in `initAgoraEngineAndJoinChannel` from `initData` and set to null after `destroy`
     * in `doLogout` and `onDestroy`; the camera popup handlers call it directly, so they depend on
     * the engine already existing.
     */
    private RtcEngine mRtcEngine;
    /**
     * Holds the most recently shown camera popup; each `showCameraHandlePop` call replaces it, and
     * the light and sound handlers dismiss it after acting.
     */
    private PopupWindow window;
    Random random;

    @Override
    public void createPListener() {
        super.createPListener();
        // Every `sendHttp` call below goes through this `P`, which reports back to this activity
        // through the `VListener` methods.
        pListener = new P(this);
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        delFitsSystemWindows();
        deleteToolbar();
    }

    /**
     * Shared by reference with `liveAudienceAdapter`; the `LiveUserList` response clears and
     * refills this same list so the adapter sees the new contents.
     */
    private List<LiveAudInfo> audiencelist = new ArrayList<>();
    private LiveAudienceAdapter liveAudienceAdapter;
    private LiveUserListDialog liveUserListDialog;
    private LiveStartInfo startLiveBean;
    private IMMessage imMessage;
    //软件盘的高度
    private int keyHeight = 0;
    /**
     * Both are set in `initView`: `keyHeight` becomes a third of `screenHeight`, and it is the
     * threshold `onLayoutChange` uses to decide the keyboard has closed.
     */
    private int screenHeight = 0;
    /**
     * Uid of the user last clicked in the chat list, the danmu layer or the user list dialog;
     * `getUserInfo` reads it.
     */
    private String toUid;
    /**
     * Non-null while a `UserInfo` request is pending; `getUserInfo` refuses new requests until
     * `onResponse` or `onError` clears it, so rapid clicks send only one request.
     */
    private String userInfoUid;
    /**
     * Mirror the engine's audio, torch and camera state for the popup icons. The start values
     * match `initAgoraEngineAndJoinChannel` enabling audio with the torch untouched.
     */
    private boolean soundstate = true, lightstate = false, cameraFront = true;
    /**
     * The displayed viewer count: each enter or exit message adds or subtracts one, and each
     * `UpdateLive` response overwrites it with the server's number.
     */
    private int personNum = 0;
    /**
     * Incremented on each enter message and overwritten by `UpdateLive`; the end screen takes its
     * count from the `CloseLive` response instead.
     */
    private int looknum = 0;
    /**
     * One background timer thread drives the heartbeat; it is cancelled in `onDestroy`.
     */
    private Timer timer = new Timer();
    /**
     * The last close-confirm dialog; `closeLive` returns early while it is showing, so repeated
     * back or close taps do not stack dialogs.
     */
    private AlertDialog closeDialog;

    @Override
    public void initView() {
        // Starts the on-screen countdown animation before anything else is set up.
        countDownTimer.start();
        random = new Random();
        // Worked example: a 1920-pixel-high display gives `keyHeight` 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        findViewById(R.id.live_root_layout).addOnLayoutChangeListener(this);
        // `initView`, the request builders and `initIM` read the live id, group id, avatar and
        // name from this extra.
        startLiveBean = (LiveStartInfo) getIntent().getSerializableExtra("startlive");
        GlideImageLoader.ImageCircleLoader(getContext(), startLiveBean.getHead_image(), thisPlayerImg);
        // A notice from the app config goes into the chat as type 9; the click handler below
        // ignores type 9 entries.
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(ConfigUtils.getConfig(getContext()).getLive_in_alert());
        customLiveMsg.setType(9);
        roomContentView.addCustomMsg(customLiveMsg);
        if (!TextUtils.isEmpty(startLiveBean.getLive_user_name())) {
            thisPlayerName.setText(startLiveBean.getLive_user_name());
        }
        initTopAudience();
        initDanmuView();
        roomContentView.setItemClickHelp(new RoomContentView.ItemClickHelp() {
            @Override
            public void onItemClick(String uid, int type) {
                // Type 9 is the config notice added above, so clicking it opens no user card.
                if (type == 9) {
                    return;
                }
                toUid = uid;
                getUserInfo();
            }
        });
        initIM();
        // A configured value of "0" falls back to 30 seconds; otherwise the string is parsed, e.g.
        // "15" gives a 15000 ms period.
        int heartTime = 0;
        if ("0".equals(ConfigUtils.getConfig(getContext()).getLive_heart_time())) {
            heartTime = 30;
        } else {
            heartTime = StringUtils.toInt(ConfigUtils.getConfig(getContext()).getLive_heart_time());
        }
        // The first heartbeat fires after one second, then repeats every `heartTime` seconds until
        // `timer.cancel()` in `onDestroy`.
        timer.schedule(new MyTask(), 1000, heartTime * 1000);

    }

    /**
     * Runs on the `Timer`'s own thread, so it posts the `UpdateLive` request to the UI thread
     * instead of sending it directly.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getUpdateInfo();
                }
            });
        }
    }

    /**
     * Shows the audience avatars in a horizontal strip. Tapping an avatar image opens the full
     * user list dialog, not a single user's card.
     */
    private void initTopAudience() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveAudienceAdapter = new LiveAudienceAdapter(getContext(), audiencelist);
        liveAudienceRecyclerview.setLayoutManager(layoutManager);
        liveAudienceRecyclerview.setAdapter(liveAudienceAdapter);
        liveAudienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.live_top_circle_imageview:
                        showLiveUserListDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * `addDanMu` only ever adds `DanmuEntity` objects, which is what lets the click handler cast
     * the model and open that sender's info card.
     */
    private void initDanmuView() {
        DanmuAdapter adapter = new DanmuAdapter(this);
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(1);
        danmuView.setGravity(7);
        danmuView.setOnItemClickListener(new DanmuContainerView.OnItemClickListener() {
            @Override
            public void onItemClick(Model entity) {
                DanmuEntity danmuEntity = (DanmuEntity) entity;
                toUid = danmuEntity.getUid();
                getUserInfo();

            }
        });
    }

    /**
     * Builds the dialog on first use and reuses it afterwards; picking a user in it goes through
     * `toUid` and `getUserInfo` like the other click paths.
     */
    private void showLiveUserListDialog() {
        if (liveUserListDialog != null) {
            liveUserListDialog.show();
            return;
        }
        liveUserListDialog = new LiveUserListDialog(this, startLiveBean.getLid(), new LiveUserListDialog.LiveUserListDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.user_list_shut_down:
                        liveUserListDialog.dismiss();
                        break;
                }
            }

            @Override
            public void adaptClick(int pos, String id) {
                toUid = id;
                getUserInfo();
            }
        });
        liveUserListDialog.setCanceledOnTouchOutside(true);
        liveUserListDialog.show();
    }

    /**
     * The group id and listener are set before `jionGroup` is called; the group id comes from
     * `startLiveBean`.
     */
    private void initIM() {
        imMessage = new IMMessage(this);
        imMessage.initialize();
        imMessage.setGroupID(startLiveBean.getGroup_id());
        imMessage.setIMMessageListener(this);
        imMessage.jionGroup(null);
    }

    /**
     * Starts the RTC engine, the camera preview and the channel join; `initData` calls it.
     */
    public void initSet() {
        initAgoraEngineAndJoinChannel();
    }

    /**
     * Builds one type-0 danmu from the message text plus the sender's avatar, nick and id; the id
     * is what a later click on it uses to look up the user.
     */
    private void addDanMu(CustomLiveMsg customLiveMsg) {

        List<DanmuEntity> danmuEntities = new ArrayList<>();
        DanmuEntity entity = new DanmuEntity();
        entity.setContent(customLiveMsg.getMsg());
        entity.setImg(customLiveMsg.getSender().getAvatar());
        entity.setName(customLiveMsg.getSender().getNick());
        entity.setUid(customLiveMsg.getSender().getId());
        entity.setType(0);
        danmuView.addDanmu(entity);
    }


    @BindView(R.id.live_message)
    TextView liveMessage;
    @BindView(R.id.camera_set)
    ImageView cameraSet;
    @BindView(R.id.video_chat_small)
    FrameLayout localVideoView;
    @BindView(R.id.input_checkbox)
    CheckBox inputCheckbox;


    /**
     * Rejects empty text, text over 30 characters and text that fails the dirty-word filter, each
     * with a toast. The checkbox picks type 2 (danmu) or type 0 (chat), and the message goes to
     * the group as JSON. The input is cleared and the bottom bar restored only in `onSuccess`, so
     * on failure the text stays for another try.
     */
    private void sendMessage(boolean isDanMu) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShort("发送内容不能为空!");
            return;
        }
        // Counts characters: 30 are accepted, 31 are rejected.
        if (etInput.getText().length() > 30) {
            ToastUtils.showShort("发送内容长度不能超过30!");
            return;
        }
        //脏字过滤
        if (!StringUtils.dirtyWordFilter(etInput.getText().toString())) {
            ToastUtils.showShort("发送内容包含敏感词汇!");
            return;
        }
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(etInput.getText().toString());
        if (isDanMu) {
            customLiveMsg.setType(2);   //设置为弹幕
        } else {
            customLiveMsg.setType(0);
        }
        String content = JSON.toJSONString(customLiveMsg);
        KeyboardUtils.hideSoftInput(this);
        imMessage.sendGroupCustomMessage(content, new IMMessage.Callback() {
            @Override
            public void onError(int errCode, String errInfo) {
                LogUtils.e("直播间IM消息发送失败!" + " errorInfo:" + errInfo + " code:" + errCode);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                etInput.setText("");
                bottomLayout.setVisibility(View.VISIBLE);
                bottomInput.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(LiveActivity.this);
            }
        });

    }

    @Override
    public void initData() {
        initSet();
        // The close button sends a heartbeat as well as opening the confirm dialog.
        liveShutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLive(null);
                getUpdateInfo();
            }
        });

        // Swaps the bottom button bar for the input row and opens the keyboard; `onLayoutChange`
        // or a successful send swaps them back.
        liveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomLayout.setVisibility(View.GONE);
                bottomInput.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(etInput);
            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(inputCheckbox.isChecked());
            }
        });
        cameraSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraHandlePop(LiveActivity.this, v);
            }
        });

    }

    /**
     * Runs 4 s with 1 s ticks. Each tick shows the remaining whole seconds, e.g. 2990 ms shows 2;
     * a tick with under a second left gives 0 and is skipped, so 0 is never shown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long l) {
            long timeSpan = l / 1000;
            if (timeSpan == 0) {
                return;
            }
            startCountDownAnimation((int) timeSpan);

        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Adds a temporary white number to the centre of the root layout and scales it from 5x to 1x
     * over 600 ms. When the animation ends the view is removed, unless the bound layout is null by
     * then.
     */
    private void startCountDownAnimation(int numTime) {
        final TextView tvNum;
        tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(String.valueOf(numTime));
        tvNum.setTextSize(30);
        liveRootLayout.addView(tvNum);
        // The params are only present, and of the `RelativeLayout` kind, because `addView` ran
        // first on a `RelativeLayout` parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(params);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvNum, "scaleX", 5, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvNum, "scaleY", 5, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (liveRootLayout == null) {
                    return;
                }
                liveRootLayout.removeView(tvNum);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(600);
        set.start();
    }

    /**
     * Measures the popup before showing it so it can be centred above the anchor. Worked example:
     * anchor x = 100, anchor width 80, popup width 200 gives x = 100 + 40 - 100 = 40, and y is the
     * anchor's top minus the popup height. The icons are set from the current sound and light
     * flags each time the popup opens.
     */
    private void showCameraHandlePop(Context context, View vv) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_live_camera_handle, null);
        contentView.measure(0, 0);
        int[] location = new int[2];
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        final ImageView lightIv = (ImageView) contentView.findViewById(R.id.iv_live_light);
        if (lightstate) {
            lightIv.setImageResource(R.mipmap.icon_pbsk);
        } else {
            lightIv.setImageResource(R.mipmap.icon_sg);
        }
        ImageView soundIv = (ImageView) contentView.findViewById(R.id.iv_live_sound);
        if (soundstate) {
            soundIv.setImageResource(R.mipmap.icon_sy_kq);
        } else {
            soundIv.setImageResource(R.mipmap.icon_yl);
        }

        RelativeLayout rl_cam_rev = (RelativeLayout) contentView.findViewById(R.id.change_camera_layout);
        rl_cam_rev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, then `doCutCamera` switches the engine camera, so the
                // flag tracks the camera after the switch.
                if (cameraFront) {//前置向后置切换
                    cameraFront = false;
                } else {//后置想前置切换
                    cameraFront = true;
                    //关闭闪光灯
                    if (lightstate) {
                        mRtcEngine.setCameraTorchOn(false);
                        lightstate = false;
                        // Back on the front camera the torch is off, and its icon shows it.
                        lightIv.setImageResource(R.mipmap.icon_sg);
                    }
                }
                doCutCamera();
            }
        });
        RelativeLayout camera_light_layout = (RelativeLayout) contentView.findViewById(R.id.camera_light_layout);
        camera_light_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The torch toggles only while on the back camera; on the front camera a toast is
                // shown and the popup stays open.
                if (cameraFront) {
                    ToastUtils.showLong("闪光灯在后置摄像头中开启");
                } else {
                    if (lightstate) {
                        mRtcEngine.setCameraTorchOn(false);
                        lightstate = false;
                        ToastUtils.showLong("闪光灯关闭");
                    } else {
                        mRtcEngine.setCameraTorchOn(true);
                        lightstate = true;
                        ToastUtils.showLong("闪光灯开启");
                    }
                    window.dismiss();
                }
            }
        });
        RelativeLayout camera_sound_layout = (RelativeLayout) contentView.findViewById(R.id.camera_sound_layout);
        camera_sound_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the engine's whole audio module and the flag that the popup icon
                // reflects next time it opens.
                if (soundstate) {
                    mRtcEngine.disableAudio();
                    soundstate = false;
                    ToastUtils.showLong("声音关闭");
                } else {
                    mRtcEngine.enableAudio();
                    soundstate = true;
                    ToastUtils.showLong("声音开启");
                }
                window.dismiss();
            }
        });
        // The popup is focusable and dismisses on outside touch. Setting a background drawable is
        // what older platform versions need for outside touches to dismiss a `PopupWindow`.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        vv.getLocationOnScreen(location);
        window.showAtLocation(vv, Gravity.NO_GRAVITY,
                location[0] + vv.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);
        // The camera button shows the open icon while the popup is up, and its dismiss listener
        // restores the normal icon.
        cameraSet.setImageResource(R.mipmap.icon_cc);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cameraSet.setImageResource(R.mipmap.icon_gd_b);
            }
        });
    }

    private void doCutCamera() {
        mRtcEngine.switchCamera();
    }

    private void leaveChannel() {
        // The null check lets this run after `doLogout` or `onDestroy` has already cleared the
        // engine.
        if (mRtcEngine != null) {

            mRtcEngine.leaveChannel();

        }
    }

    /**
     * Joins with a null token, the live id as the channel name and a numeric uid.
     */
    private void joinChannel(String channelName, int uiduid) {

        Log.d("lyjoin", "roomid:" + channelName + "uid:" + uiduid);
        // token为空, channelName, info(已忽略), optionalUid
        mRtcEngine.joinChannel(null, channelName, null, uiduid);
    }

    /**
     * The callbacks are empty: this screen only publishes its own video and shows no remote
     * streams.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
        }

    };

    /**
     * Engine creation failure is rethrown as a `RuntimeException` with the stack trace, so the
     * screen stops here. The profile, role, encoder settings, video and audio are configured
     * first; then the local view is attached and the preview started; the join comes last.
     */
    private void initAgoraEngineAndJoinChannel() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), ConfigUtils.getConfig().getApp_qgorq_key(), mRtcEventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }


        mRtcEngine.setBeautyEffectOptions(true, new BeautyOptions());
        //直播模式
        mRtcEngine.setChannelProfile(1);
        //直播者身份
        mRtcEngine.setClientRole(1);
        //配置视频分辨率
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        );

        mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
        mRtcEngine.enableVideo();
        mRtcEngine.enableAudio();
        mRtcEngine.enableWebSdkInteroperability(true);
        mRtcEngine.enableDualStreamMode(true);
        //渲染器，视频组件,创建一个渲染器对象
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        localVideoView.addView(surfaceView);
        LogUtils.d("ly","uid:"+getUserId_2());
        smallVideoCanvas = new VideoCanvas(surfaceView, 1, 0);
        mRtcEngine.setupLocalVideo(smallVideoCanvas);
        mRtcEngine.startPreview();
        // The channel name is the same live id sent in every HTTP request, and the user id string
        // is converted to an int for the engine.
        joinChannel(startLiveBean.getLid(),  StringUtils.toInt(getUserId_2()));
        LogUtils.d("lyzhbo", startLiveBean.getLid() + "uid:" + getUserId_2());
    }

    private VideoCanvas smallVideoCanvas;

    @Override
    public void doLogout() {
        // Logging out leaves the channel and destroys the engine; the null assignment keeps
        // `leaveChannel` from touching the destroyed instance.
        super.doLogout();
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    /**
     * Only growth of the bottom edge by more than `keyHeight` counts as the keyboard closing; that
     * restores the bottom bar and hides the input row. Worked example: `keyHeight` 640,
     * `oldBottom` 1100, `bottom` 1920 gives 820 > 640. Shrinks, small changes and first layouts
     * where either value is 0 change nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //oldBottom 开始变化的bottom值 bottom 软键盘收起时的bottom值
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom <= keyHeight))) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            bottomInput.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPersonNum(int num) {
        thisPlayerNumber.setText(num + "");
    }

    @Override
    public void onLiveTextMessage(final CustomLiveMsg msg) {
        LogUtils.i("onLiveTextMessage-------" + JSON.toJSONString(msg));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg.getMsg() == null) {
                    return;
                }
                if (msg.getType() == 5) {
                    //进入直播间
                    getUserAvatarList(startLiveBean.getLid(), 1);
                    roomContentView.addEnterMsg(msg);
                    roomContentView.addCustomMsg(msg);
                    personNum = personNum + 1;
                    setPersonNum(personNum);

                    //直播间观看人数加一
                    looknum = looknum + 1;
                    getUpdateInfo();
                } else if (msg.getType() == 6) {
                    //退出直播间
                    getUserAvatarList(startLiveBean.getLid(), 1);
                    personNum = personNum - 1;
                    setPersonNum(personNum);
                } else if (msg.getType() == 0) {
                    //普通消息
                    roomContentView.addCustomMsg(msg);
                } else if (msg.getType() == 2) {
                    //弹幕消息
                    roomContentView.addCustomMsg(msg);
                    addDanMu(msg);
                } else if (msg.getType() == 8) {
                    roomContentView.addCustomMsg(msg);
                } else if (msg.getType() == 21) {

                }
            }
        });

    }

    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg msg) {
        msg.getInfo().getCoin();
        roomContentView.addGift(msg);
        roomContentView.addCustomMsg(msg);
    }

    @Override
    public void onGroupCustomMessage(String sendId, String nickName, String content) {

    }

    @Override
    public void onGroupTextMessage(String sendId, String nickName, String headPic, String isVip, String content) {

    }

    @Override
    public void onC2CCustomMessage(String userID, String content, String type) {

    }


    @Override
    public void onGroupDestroyed(String groupId) {
    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onPusherChanged() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateGiftEvent(EImOnPrivateMessage event) {
    }

    /**
     * A force-close event shows the server's text, or the default notice when it is empty, in a
     * dialog that cannot be cancelled. The dialog closes itself after 5000 ms, and its dismiss
     * listener calls `endLive` directly, with no confirm step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveForceCloseMessage(LiveForceCloseMessage e) {
        //直播间被关闭了
        String awd = "系统检测到非法直播内容，将在5秒后自动关闭，如有疑问请联系客服解决！";
        if (!StringUtils.isNull(e.getMsg_content())) {
            awd = e.getMsg_content();
        }
        final LiveAlertDialog liveAlertDialog = new LiveAlertDialog(getContext());
        liveAlertDialog.setCancelable(false);
        liveAlertDialog.setMessage(awd);
        liveAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                endLive(startLiveBean.getLid());


            }
        });
        liveAlertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                liveAlertDialog.dismiss();
            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        getUpdateInfo();
        closeLive(null);
    }

    /**
     * A non-empty `drawmessage` replaces the default prompt; `onError` uses this to show the
     * server's message. Only a confirm sends `CloseLive`; cancel just dismisses. The dialog is not
     * shown while the activity is finishing.
     */
    public void closeLive(String drawmessage) {
        if (closeDialog != null && closeDialog.isShowing()) {
            return;
        }
        String mess = "是否结束当前直播？";
        if (!TextUtils.isEmpty(drawmessage)) {
            mess = drawmessage;
        }
        AlertDialog dialog = new AlertDialog(this);
        closeDialog = dialog;
        dialog.setTitle(getString(R.string.tips));
        dialog.setMessage(mess);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isConfirm, AlertDialog dia) {
                dia.dismiss();
                if (isConfirm) {
                    dia.dismiss();
                    endLive(startLiveBean.getLid());
                }
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imMessage.unInitialize();
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        timer.cancel();

        countDownTimer.cancel();

    }

    /**
     * ****************************************************************************************************************************
     * ****************************************************************************************************************************
     * **********************************************************HTTP****************************************************************
     * ****************************************************************************************************************************
     * ****************************************************************************************************************************
     * ****************************************************************************************************************************
     */
    @Override
    public int getLayoutRes() {

        return R.layout.activity_live_room;
    }

    /**
     * 结束直播
     *
     * @param lid
     */
    private void endLive(String lid) {
        // The "CloseLive" method string is also the tag that `showProg` shows a loading dialog for
        // and that `onResponse` handles by opening the end screen.
        CloseLiveRequest request = new CloseLiveRequest();
        request.setLid(lid);
        request.setMethod("CloseLive");
        pListener.sendHttp(this, request);
    }

    /**
     * 点击用户头像 获取用户信息方法
     */
    private void getUserInfo() {
        // While a lookup is pending, further clicks are ignored; the uid being fetched is fixed in
        // `userInfoUid` so a later click cannot change which card is shown.
        if (userInfoUid != null) {
            return;
        }
        userInfoUid = toUid;
        LiveUserInfoRequest request = new LiveUserInfoRequest();
        request.setToUid(userInfoUid);
        request.setMethod("UserInfo");
        pListener.sendHttp(this, request);
    }

    /**
     * 定时器给后台传输
     */
    private void getUpdateInfo() {
        // Sent by the timer, by enter messages, by the close button and by back; the reply
        // overwrites the counts and charm value.
        UpdateLiveRequest request = new UpdateLiveRequest();
        request.setLid(startLiveBean.getLid());
        request.setMethod("UpdateLive");
        pListener.sendHttp(this, request);
    }


    /**
     * 直播间用户列表请求
     *
     * @param lid
     */
    private void getUserAvatarList(String lid, int page) {
        // Always called with page 1 here; the reply replaces the whole audience strip.
        LiveUserListRequest request = new LiveUserListRequest();
        request.setLid(lid);
        request.setPage(page);
        request.setMethod("LiveUserList");
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String tag) {
        // Only `CloseLive` and `LiveUserList` show a loading dialog, while heartbeats and user
        // lookups run silently; `dismissProg` hides the loading dialog for every tag.
        if ("CloseLive".equals(tag)) {
            showLoadingDialog("正在关闭...");
        } else if ("LiveUserList".equals(tag)) {
            showLoadingDialog("正在获取...");
        }
    }

    @Override
    public void dismissProg(String tag) {
        hideLoadingDialog();

    }

    @Override
    public void onResponse(Object responseInfo, String tag) {
        // Dispatch is by method tag. `UserInfo` clears the pending uid after building the card, so
        // the next click can send a new request.
        if ("UserInfo".equals(tag)) {
            LiveUserInfoResponse response = (LiveUserInfoResponse) responseInfo;
            // The dialog is built with the uid that was requested.
            UserInfoDialogFragment fragment = new UserInfoDialogFragment(userInfoUid, response);
            userInfoUid = null;
            fragment.show(getSupportFragmentManager(), "");
        } else if ("UpdateLive".equals(tag)) {
            LiveUpdateResponse updateResponse = (LiveUpdateResponse) responseInfo;
            // The server's numbers replace the local counts, so drift from missed enter or exit
            // messages is corrected at each heartbeat.
            looknum = updateResponse.getWatch_number_log();
            personNum = updateResponse.getWatch_number();
            setPersonNum(personNum);
            giftNum.setText("魅力值  " + updateResponse.getVote_number());
        } else if ("CloseLive".equals(tag)) {
            // Leaves the IM group, passes the show count, profit and host name to the end screen,
            // then finishes this activity.
            LiveEndResponse endResponse = (LiveEndResponse) responseInfo;
            // 退出群组
            imMessage.quitGroup(startLiveBean.getGroup_id(), null);
            Intent intent = new Intent(getContext(), LiveEndActivity.class);
            intent.putExtra("looknum", endResponse.getShow_num());
            intent.putExtra("coins", endResponse.getProfit());
            intent.putExtra("live_username", startLiveBean.getLive_user_name());
            startActivity(intent);
            finish();
        } else if ("LiveUserList".equals(tag)) {
            LiveUserListResponse userListResponse = (LiveUserListResponse) responseInfo;
            LogUtils.d("观看直播人数", "num：" + userListResponse.getData().size());
            // The list is cleared and refilled in place because the adapter holds this same list.
            audiencelist.clear();
            audiencelist.addAll(userListResponse.getData());
            liveAudienceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        // A failed heartbeat opens the close dialog with the server's message as the prompt. A
        // failed close finishes without the end screen. A failed user lookup clears the pending
        // uid so a retry is possible; every other error only shows a toast.
        if ("UpdateLive".equals(tag)) {
            closeLive(e.getDisplayMessage());
        } else if ("CloseLive".equals(tag)) {
            finish();
        } else {
            if ("UserInfo".equals(tag)) {
                userInfoUid = null;
            }
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }

}

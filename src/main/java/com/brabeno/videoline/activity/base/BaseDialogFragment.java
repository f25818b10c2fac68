/*
 * Base class for the app's dialog fragments, mirroring BaseActivity's helpers for toasts,
 * navigation, user and config lookups, and a lazily created loading dialog. onCreate reads
 * arguments through getBundleValues, and onCreateView inflates getLayoutRes(), binds ButterKnife
 * and then calls initView and initData. The host activity is kept as baseActivity so requests can
 * be sent through it. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy, tracked by isRegisterEventBus. Its user getters read ConfigUtils data without null
 * checks, and its location getters fall back to fixed coordinates.
 */
package com.brabeno.videoline.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;
import com.brabeno.videoline.activity.MyUserPageActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.chat.ChatActivity;
import com.brabeno.videoline.bean.request.PrivateChatRequest;
import com.brabeno.videoline.bean.response.PrivateChatResponse;
import com.brabeno.videoline.dialog.CustomProgressDialog;
import com.brabeno.videoline.event.UpdateUserInfoEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LocationUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment extends DialogFragment implements IFragment {
    protected Unbinder unbinder;
    protected BaseActivity baseActivity;
    /**
     * Stored from onAttach(Context) and returned by the getContext override, so it is null before
     * attach.
     */
    private Context mContext;
    /**
     * True between the register in onStart and the unregister in onDestroy. It stops a second
     * register when onStart runs again after the fragment was stopped.
     */
    public boolean isRegisterEventBus = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to extend BaseActivity; any other host throws a
        // ClassCastException here.
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleValues();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView and initData so those hooks can use them; unbinder is
        // released in onDestroy.
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void getBundleValues() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void createPListener() {

    }

    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        // Centered, unlike BaseActivity's toasts, which use the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showToast(int msgId) {
        Toast toast = Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getUserId() {
        return ConfigUtils.getUserData().getId();

    }

    @Override
    public String getToken() {
        return ConfigUtils.getUserData().getToken();
    }

    @Override
    public String getCurrencyName() {

        return ConfigUtils.getConfig().getCurrency_name();
    }

    @Override
    public String getUserSign() {

        return ConfigUtils.getUserData().getUser_sign();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = !isRegisterEventBus;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
            isRegisterEventBus = !isRegisterEventBus;
        }
        // unbinder is assigned in onCreateView, so this expects the view to have been created.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public String getLocationLat() {
        // A null or "0.0" latitude counts as unknown and is replaced by a fixed default; longitude
        // below follows the same rule.
        if (LocationUtils.lat == null || "0.0".equals(LocationUtils.lat)) {
            return "36.202834";
        }
        return LocationUtils.lat;
    }

    @Override
    public String getLocationLng() {
        if (LocationUtils.lng == null || "0.0".equals(LocationUtils.lng)) {
            return "117.092475";
        }
        return LocationUtils.lng;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserInfoEvent event) {

    }


    private CustomProgressDialog progressDialog;

    /**
     * Handles three cases: on the first call it creates and shows the dialog, when the dialog is
     * already showing it only updates the text, and when it is hidden it updates the text and
     * shows it again.
     */
    public void showLoadingDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity(), msg);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void startUserPageActivity(Context context, String uid) {
        if (uid.equals(getUserId())) {
            startActivity(MyUserPageActivity.class);
        } else {
            Intent intent = new Intent(context, UserPageActivity.class);
            intent.putExtra("userId", uid);
            startActivity(intent);
        }
    }

    /**
     * Unlike BaseActivity's version, this makes a single PrivateChatRequest and opens the chat
     * from its user info with no gps lookup. The request is sent with baseActivity as its host.
     */
    public void startChatActivity(final Context context, final String uid) {
        if (getUserId().equals(uid)) {
            showToast("不能给自己发送私信消息!");
            return;
        }
        PrivateChatRequest request = new PrivateChatRequest();
        request.setToUid(uid);
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String tag) {
                showLoadingDialog("正在获取信息...");
            }

            @Override
            public void dismissProg(String tag) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String tag) {
                PrivateChatResponse bean = (PrivateChatResponse) response;
                ChatInfo chatInfo = new ChatInfo();

                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(bean.getUser_info().getId());
                chatInfo.setAvatar(bean.getUser_info().getAvatar());
                chatInfo.setChatName(bean.getUser_info().getNick());

                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started from the stored context; the NEW_TASK flag lets this start work even
                // when that context is not an activity.
                getContext().startActivity(intent);


            }


            @Override
            public void onError(ApiException e, String tag) {
                // On failure only the server's message is shown, and no chat opens.
                ToastUtils.showShort(e.getDisplayMessage());

            }
        });
        httpPresenter.sendHttp(baseActivity, request);

    }

    private void navToChat(Context mContext, String id, String name, String avatar, int is_Pay, String payCoin, int sex, int is_Auth, TIMConversationType conversationType) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("identify", id);
        intent.putExtra("user_nickname", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("type", conversationType);
        //是否付费
        intent.putExtra("is_pay", is_Pay);
        intent.putExtra("pay_coin", payCoin);
        intent.putExtra("sex", sex);
        intent.putExtra("is_auth", is_Auth);
        startActivity(intent);
    }
}

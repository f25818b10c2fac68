/*
 * Gives fragments a fixed setup order. onCreate reads arguments through getBundleValues, and
 * onCreateView inflates getLayoutRes, binds ButterKnife, then calls createPListener, initView and
 * initData. That order lets subclasses use bound views in initView and a pListener in initData.
 * The class also holds the EventBus registration from onStart to onDestroy, reports resume and
 * pause to MobclickAgent, and offers helpers for toasts, a reused loading dialog and the signed-in
 * user's data from ConfigUtils.
 */
package com.brabeno.videoline.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.brabeno.videoline.activity.MyUserPageActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.dialog.CustomProgressDialog;
import com.brabeno.videoline.event.UpdateUserInfoEvent;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：onCreateView 设置布局、绑定控件，然后依次调用 createPListener、initView、initData
 */
public abstract class BaseFragment extends Fragment implements IFragment {
    protected Unbinder unbinder;
    /**
     * Set by a cast in onAttach(Activity), so the host activity must be a BaseActivity or
     * attaching throws ClassCastException.
     */
    protected BaseActivity baseActivity;
    protected PListener pListener;
    private Context mContext;
    public boolean isRegisterEventBus = false;
    private CustomProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding happens before initView so that annotated fields are ready; the binding is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        createPListener();
        initView();
        initData();
        return view;
    }

    @Override
    public Context getContext() {
        // Returns the Context saved in onAttach, so it is null before the fragment is attached.
        return mContext;
    }

    @Override
    public void getBundleValues() {
    }

    @Override
    public void createPListener() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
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
        // Each of these getters falls back to an empty string when ConfigUtils holds no user data
        // or config.
        return ConfigUtils.getUserData() != null ? ConfigUtils.getUserData().getId() : "";
    }

    @Override
    public String getToken() {
        return ConfigUtils.getUserData() != null ? ConfigUtils.getUserData().getToken() : "";
    }

    @Override
    public String getCurrencyName() {
        return ConfigUtils.getConfig() != null ? ConfigUtils.getConfig().getCurrency_name() : "";
    }

    @Override
    public String getUserSign() {
        return ConfigUtils.getUserData() != null ? ConfigUtils.getUserData().getUser_sign() : "";
    }

    @Override
    public String getLocationLat() {
        // The value is read live from LocationUtils, whatever was last stored there.
        return LocationUtils.lat;
    }

    @Override
    public String getLocationLng() {
        return LocationUtils.lng;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the fragment is stopped but
        // still alive.
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
            isRegisterEventBus = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserInfoEvent event) {
    }

    public void showLoadingDialog(String msg) {
        // Each fragment has one dialog, created on first use and reused afterwards with new text.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity(), msg);
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    public void showLoadingDialog(String msg, boolean cancel) {
        showLoadingDialog(msg);
        // The cancel settings stay on the reused dialog, so a later plain showLoadingDialog keeps
        // them.
        progressDialog.setCancelable(cancel);
        progressDialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Debug-only message, shown nowhere (as in BaseActivity).
     */
    public void showDebugToast(String msg) {
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was created or it is not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 自己的 id 打开我的主页，其他用户打开其主页
     */
    public void startUserPageActivity(Context context, String uid) {
        // uid must be non-null. When no user is stored, getUserId returns "", so every non-empty
        // uid opens UserPageActivity. The context argument is used only for that other-user
        // intent.
        if (uid.equals(getUserId())) {
            startActivity(MyUserPageActivity.class);
        } else {
            Intent intent = new Intent(context, UserPageActivity.class);
            intent.putExtra("userId", uid);
            startActivity(intent);
        }
    }
}

/*
 * Base class for the app's activities. onCreate keeps the screen on, inflates getLayoutRes(),
 * binds ButterKnife views, then runs the createPListener, initView and initData hooks in that
 * order for subclasses to override. It supplies the IActivity helpers for toasts, navigation and
 * reading the logged-in user and config from ConfigUtils, plus one shared loading dialog. Across
 * the lifecycle it registers with EventBus from onStart to onDestroy and holds a screen wake lock
 * from resume to pause. Only for MainActivity it listens for connectivity changes and runs the
 * update check, and an OfflineEvent raises a non-cancelable re-login dialog.
 */
package com.brabeno.videoline.activity.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brabeno.videoline.NetBroadcastReceiver;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.MyUserPageActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.chat.ChatActivity;
import com.brabeno.videoline.bean.request.GetAddrInfoRequest;
import com.brabeno.videoline.bean.request.PrivateChatRequest;
import com.brabeno.videoline.bean.response.CheckIsChargingResponse;
import com.brabeno.videoline.bean.response.PrivateChatResponse;
import com.brabeno.videoline.dialog.AlertDialog;
import com.brabeno.videoline.dialog.AppUpdateDialog;
import com.brabeno.videoline.dialog.CustomProgressDialog;
import com.brabeno.videoline.event.NetEvent;
import com.brabeno.videoline.event.OfflineEvent;
import com.brabeno.videoline.event.UpdateUserInfoEvent;
import com.brabeno.videoline.inter.MenuDialogClick;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.LocationUtils;
import com.brabeno.videoline.utils.LoginUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends PermissionActivity implements IActivity, View.OnClickListener {
	/**
	 * Set in onCreate by ButterKnife.bind once the layout is in place.
	 */
	private   Unbinder unbinder;

	/**
	 * Single loading dialog, created lazily by showLoadingDialog and reused for every later
	 * message.
	 */
	private CustomProgressDialog progressDialog;

	/**
	 * Replaced by checkUpdate each time MainActivity starts; the previous one is dismissed first.
	 */
	public AppUpdateDialog appUpdateDialog;
	PowerManager   pManager;
	/**
	 * A new lock is created and acquired in every onResume and released in onPause, so the screen
	 * stays bright only while the activity is in the foreground.
	 */
	PowerManager.WakeLock mWakeLock;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies to every activity derived from this class, on top of the wake lock taken in
		// onResume.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The layout must be set before ButterKnife.bind so the bound views exist; the hooks below
		// then run with views available.
		setContentView(getLayoutRes());
		unbinder = ButterKnife.bind(this);
		createPListener();
		initView();
		initData();

		LogUtils.d("当前Activity", "name:" + getLocalClassName());
		PushAgent.getInstance(this).onAppStart();

		// Only MainActivity registers the connectivity receiver, so networkChangeReceiver stays
		// null elsewhere and onDestroy skips unregistering it.
		if (this instanceof MainActivity) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			networkChangeReceiver = new NetBroadcastReceiver(this);
			registerReceiver(networkChangeReceiver, filter);
		}
	}

	@Override
	public void createPListener() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void initData() {

	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(int msgId) {
		Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void startActivity(Class clazz) {
		startActivity(new Intent(this, clazz));
	}

	@Override
	public void startActivity(Class clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	/**
	 * Returns the id as a string, or an empty string when no user data is stored, so callers can
	 * compare with equals without a null check.
	 */
	@Override
	public String getUserId_2() {
		if (ConfigUtils.getUserData() != null) {
			return ConfigUtils.getUserData().getId() + "";
		} else {
			return "";
		}
	}

	/**
	 * Like getUserId_2 and the getters below, falls back to an empty string when the user data or
	 * config is not loaded.
	 */
	@Override
	public String getToken() {

		if (ConfigUtils.getUserData() != null) {
			return ConfigUtils.getUserData().getToken();
		} else {
			return "";
		}
	}

	@Override
	public String getCurrencyName() {

		if (ConfigUtils.getConfig() != null) {
			return ConfigUtils.getConfig().getCurrency_name();

		} else {
			return "";

		}

	}

	@Override
	public String getUserSign() {
		if (ConfigUtils.getUserData() != null) {
			return ConfigUtils.getUserData().getUser_sign();
		} else {
			return "";
		}


	}


	@Override
	protected void onStart() {
		super.onStart();
		// The isRegistered check avoids registering twice, since onStart runs again after each
		// stop while the registration lasts until onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		checkUpdate();
	}

	//更新版本
	public void checkUpdate() {
		// Skips the update check until config has been loaded.
		if (ConfigUtils.getConfig(getContext()) == null) {
			return;
		}
		if (this instanceof MainActivity) {
			// Dismissing the old dialog first keeps repeated returns to MainActivity from stacking
			// update dialogs.
			if (appUpdateDialog != null) {
				appUpdateDialog.dismiss();
			}

			appUpdateDialog = AppUpdateDialog.checkUpdate(this, false);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		pManager = ((PowerManager) getSystemService(POWER_SERVICE));
		// ON_AFTER_RELEASE keeps the screen lit a little longer after the release in onPause; the
		// tag is the concrete subclass name.
		mWakeLock = this.pManager.
				newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getName());
		mWakeLock.acquire();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mWakeLock != null) {
			mWakeLock.release();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Non-null only in MainActivity, as set up in onCreate.
		if (networkChangeReceiver != null) {
			unregisterReceiver(networkChangeReceiver);
		}
	}


	/**
	 * The click callback gets the item index and the dialog is then closed; the builder is
	 * returned after the dialog is already shown.
	 */
	protected QMUIDialog.MenuDialogBuilder showMenuDialog(String[] items, final MenuDialogClick menuDialogClick) {
		QMUIDialog.MenuDialogBuilder dialogBuilder = new QMUIDialog.MenuDialogBuilder(this);
		dialogBuilder.addItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				menuDialogClick.OnMenuItemClick(dialog, which);
				dialog.dismiss();
			}
		}).show();
		return dialogBuilder;
	}


	public void showDebugToast(String msg) {
	}

	/**
	 * The first call creates and shows the dialog, and later calls update the text and show it
	 * again. The overridden isFinishing both blocks showing on a finishing activity and dismisses
	 * a dialog that is already showing, so that dialog is briefly hidden and then reshown with the
	 * new text.
	 */
	public void showLoadingDialog(String msg) {
		if (this.isFinishing()) {
			return;
		}

		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this, msg);
			progressDialog.show();
		} else {
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	/**
	 * Same as showLoadingDialog(String), but the cancel flags for back press and outside touch are
	 * applied again on each call because the dialog is reused.
	 */
	public void showLoadingDialog(String msg, boolean cancel) {
		if (this.isFinishing()) {
			return;
		}

		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this, msg);
			progressDialog.setCancelable(cancel);
			progressDialog.setCanceledOnTouchOutside(cancel);
			progressDialog.show();
		} else {
			progressDialog.setCancelable(cancel);
			progressDialog.setCanceledOnTouchOutside(cancel);
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog was ever created or it is already hidden.
	 */
	public void hideLoadingDialog() {
		if (progressDialog == null) {
			return;
		}
		if (!progressDialog.isShowing()) {
			return;
		}
		progressDialog.dismiss();
	}


	/**
	 * Every call dismisses the loading dialog as a side effect before reporting the finishing
	 * state.
	 */
	@Override
	public boolean isFinishing() {
		hideLoadingDialog();
		return super.isFinishing();

	}

	protected PListener pListener;


	//注销
	@Override
	public void doLogout() {

	}

	/**
	 * Opens the own-profile screen when uid matches the logged-in id, otherwise the other-user
	 * page with uid in the "userId" extra; uid must be non-null because equals is called on it.
	 */
	public void startUserPageActivity(Context context, String uid){
		if (uid.equals(getUserId_2())) {
			//适用于从别的页面跳转到我的主页也可以根据我的登陆ID跳转
			startActivity(MyUserPageActivity.class);
		} else {
			Intent intent = new Intent(context, UserPageActivity.class);
			intent.putExtra("userId", uid);
			startActivity(intent);
		}
	}

	/**
	 * Runs two chained requests. PrivateChatRequest fetches the target's user info, then
	 * GetAddrInfoRequest fetches a gps string for that user, and the chat screen opens whether the
	 * second request succeeds or fails. The logged-in user's own id is refused with a toast before
	 * any request.
	 */
	public void startChatActivity(final Context context,final String uid){
		if (getUserId_2().equals(uid)) {
			showToast("不能给自己发送私信消息!");
			return;
		}
			PrivateChatRequest request = new PrivateChatRequest();
			request.setToUid(uid);
			// Both presenters drive the same shared loading dialog, so the second request reuses
			// it with the same message.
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

					GetAddrInfoRequest request1 = new GetAddrInfoRequest();
					request1.setToUid(bean.getUser_info().getId());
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
							// Cast to CheckIsChargingResponse only to read its gps value for the
							// chat info.
							CheckIsChargingResponse response1 = (CheckIsChargingResponse) response;
							ChatInfo chatInfo = new ChatInfo();

							chatInfo.setType(TIMConversationType.C2C);
							chatInfo.setId(bean.getUser_info().getId() + "");
							chatInfo.setAvatar(bean.getUser_info().getAvatar());
							chatInfo.setChatName(bean.getUser_info().getNick());
							chatInfo.setGps(response1.getGps());

							Intent intent = new Intent(getContext(), ChatActivity.class);
							intent.putExtra("chatInfo", chatInfo);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}

						@Override
						public void onError(ApiException e, String tag) {
							// Falls back to opening the chat with an empty gps, built from the
							// first response's user info.
							ChatInfo chatInfo = new ChatInfo();

							chatInfo.setType(TIMConversationType.C2C);
							chatInfo.setId(bean.getUser_info().getId() + "");
							chatInfo.setAvatar(bean.getUser_info().getAvatar());
							chatInfo.setChatName(bean.getUser_info().getNick());
							chatInfo.setGps("");

							Intent intent = new Intent(getContext(), ChatActivity.class);
							intent.putExtra("chatInfo", chatInfo);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

						}
					});
					httpPresenter.sendHttp(request1);

				}


				// A failure of the first request only shows the server's message, and no chat
				// opens.
				@Override
				public void onError(ApiException e, String tag) {
					ToastUtils.showShort(e.getDisplayMessage());
				}
			});
			httpPresenter.sendHttp(BaseActivity.this, request);



	}


	@Override
	public String getLocationLat() {
		return LocationUtils.lat;
	}

	@Override
	public String getLocationLng() {
		return LocationUtils.lng;
	}




	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateUserInfoEvent event) {

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void imOfflineEvent(OfflineEvent event) {
		// Ignores the event while a re-login dialog is already showing, so repeated offline events
		// lead to one dialog.
		if (dialog != null && dialog.isShowing()) {

		} else {
			doAgainLogin(event.title, event.msg);
		}

	}

	private AlertDialog dialog;

	/**
	 * The dialog is non-cancelable so the user must press a button. Both buttons log out through
	 * LoginUtils, passing which button was chosen as the boolean.
	 */
	private void doAgainLogin(String title, String msg) {
		if (this.isFinishing()) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new AlertDialog(this);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDialogButtonClickListener(new AlertDialog.OnDialogButtonClickListener() {
			@Override
			public void onDialogButtonClick(boolean isPositive, AlertDialog dialog) {
				dialog.dismiss();
				if (isPositive) {

					LoginUtils.doLoginOut(getContext(), true);

				} else {
					LoginUtils.doLoginOut(getContext(), false);
				}
			}
		});
		dialog.show();
	}

	NetBroadcastReceiver networkChangeReceiver;

	@Override
	public void onNetChange(NetworkUtils.NetworkType netWorkState) {
		NetEvent event = new NetEvent();
		event.netWorkState = netWorkState;
		EventBus.getDefault().post(event);
	}


}

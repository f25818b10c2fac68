/*
 * Runs a real-name verification form: the user sets a nickname and a phone number on separate
 * screens, picks two ID card photos from the gallery, and submits. Submitting validates the inputs
 * and requests an upload token. With that token it starts both photo uploads to Qiniu back to
 * back, and only after both have completed does it send the nickname, phone and the two resulting
 * URLs for review. The photo paths, upload URLs, completion counter and failure flag are state
 * shared by the picker result, the upload callbacks and the final request. The status extra passed
 * at launch decides which panel shows.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.brabeno.videoline.LiveConstant;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.SubmitAuthInfoRequest;
import com.brabeno.videoline.bean.request.VideoUploadTokenRequest;
import com.brabeno.videoline.bean.response.VideoUploadTokenResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.FileUtils;
import com.brabeno.videoline.utils.QiniuUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 真人认证
 */
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

	public static final int RESULT_NICKNAME_CODE = 1;
	public static final int RESULT_PHONE = 5;
	public static final int RESULT_SELF_LABEL = 4;
	public static final String USER_NICKNAME = "USER_NICKNAME";
	public static final String USER_LABEL = "USER_LABEL";
	public static final String USER_PHONE = "USER_PHONE";
	public static final String STATUS = "STATUS";
	public static final String USER_BODY = "USER_BODY";
	private static final int REQUEST_CODE = 1;

	@BindView(R.id.rl_page_2)
	RelativeLayout rl_page_2;
	@BindView(R.id.rl_success)
	LinearLayout rl_success;
	@BindView(R.id.iv_id_card_back)
	ImageView iv_id_card_back;
	@BindView(R.id.iv_id_card_fore)
	ImageView iv_id_card_fore;

	@BindView(R.id.auth_user_nickname)
	TextView itemNickname;
	@BindView(R.id.auth_bind_phone)
	TextView itemPhone;

	@BindView(R.id.view_from)
	ScrollView view_from;
	@BindView(R.id.tip_tv)
	TextView tip_tv;


	/**
	 * Launch state read from the "status" extra: 0 shows the form page, 1 shows the success panel,
	 * 2 only reveals the tip text, and -1 means the extra was missing.
	 */
	private int status = 0;


	/*身份证图片地址*/
	private String idCardIdImgFile1;
	/**
	 * Set from the picker result according to selectCardNum, so 1 writes the first path and 2 the
	 * second; each stays null until a photo is chosen.
	 */
	private String idCardIdImgFile2;

	/*身份证上传七牛地址*/
	private String uploadFileIdCardImgUrl1;
	/**
	 * Filled in by each upload completion as token domain + "/" + upload key, even when that
	 * upload failed; only submitAuthInfo reads it.
	 */
	private String uploadFileIdCardImgUrl2;


	/**
	 * Which photo slot the next picker result fills, 1 for the front image and 2 for the back;
	 * onClick sets it before the picker opens.
	 */
	private int selectCardNum = 1;


	/**
	 * Counts upload completions for the current submit, successful or not; a value of 2 means both
	 * callbacks have run.
	 */
	private int uploadIdCardImgSuccessCount = 0;

	/**
	 * Set when an upload in the current submit does not succeed; submitAuthInfo is then skipped.
	 */
	private boolean uploadIdCardImgFailed = false;


	@Override
	public int getLayoutRes() {
		return R.layout.activity_auth_form;
	}

	@Override
	public void initData() {
		status = getIntent().getIntExtra("status", -1);
		initStatus();
	}

	/***
	 * 初始化页面状态
	 */
	private void initStatus() {
		// Only these three values change visibility; any other value, including the -1 default,
		// leaves the layout as inflated.
		if (status == 0) {
			rl_success.setVisibility(View.GONE);
			rl_page_2.setVisibility(View.VISIBLE);
			view_from.setVisibility(View.GONE);
		} else if (status == 1) {
			rl_success.setVisibility(View.VISIBLE);
			rl_page_2.setVisibility(View.GONE);
			view_from.setVisibility(View.GONE);
		} else if (status == 2) {
			tip_tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击提交审核
	 */
	private void clickSubmit() {
		String nickname = itemNickname.getText().toString();
		String phone = itemPhone.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			showToast(getString(R.string.nickname_not_emtpy));
			return;
		}

		// The phone must be exactly 11 characters, so a 10- or 12-character entry gets the same
		// toast as an empty one.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			showToast(getString(R.string.edit_auth_tips_input_mobile));
			return;
		}

		//判断证件照1是否选了
		if (idCardIdImgFile1 == null || !new File(idCardIdImgFile1).exists()
				) {
			showToast(getString(R.string.edit_auth_tips_id_card_1));
			return;
		}

		//判断证件照2是否选了
		if (idCardIdImgFile2 == null || !new File(idCardIdImgFile2).exists()) {
			showToast(getString(R.string.edit_auth_tips_id_card_2));
			return;
		} else {
			// Reached only when both photo files exist on disk; the rest of the submit runs
			// asynchronously from the token response.
			getUploadOssSign();
		}
	}


	/***
	 * 获取上传授权
	 */
	private void getUploadOssSign() {
		VideoUploadTokenRequest request = new VideoUploadTokenRequest();
		request.setMethod("VideoUploadToken");
		// The loading dialog opened in showProg stays up because dismissProg does nothing; the
		// second upload completion or onError closes it.
		new P(new VListener() {
			@Override
			public void showProg(String loadStr) {
				showLoadingDialog(getString(R.string.loading_upload_info));
			}

			@Override
			public void dismissProg(String loadStr) {
			}

			@Override
			public void onResponse(Object response, String msg) {
				VideoUploadTokenResponse data = (VideoUploadTokenResponse) response;
				// 重新开始计数，以便再次提交时仍能完成
				uploadIdCardImgSuccessCount = 0;
				uploadIdCardImgFailed = false;
				/* 先上传第一张图片*/
				uploadIdCardImg(data, new File(idCardIdImgFile1));
				/* 上传第二张张图片*/
				uploadIdCardImg(data, new File(idCardIdImgFile2));
			}

			@Override
			public void onError(ApiException e, String msg) {
				// A failed token request never starts the uploads, so no completion will close the
				// dialog and it must be closed here.
				hideLoadingDialog();
				ToastUtils.showShort(e.getDisplayMessage());
			}
		}).sendHttp(this, request);

	}

	/**
	 * 上传图片
	 */

	private void uploadIdCardImg(VideoUploadTokenResponse data, File file) {

		// The key is the auth directory, then the current millis, an underscore and the file name,
		// so a.jpg uploaded at millis 123 gets AUTH_IMG_DIR + "123_a.jpg".
		final String upkey = LiveConstant.AUTH_IMG_DIR + System.currentTimeMillis() + "_" + file.getName();
		final String token = data.getToken();
		UploadManager uploadManager = QiniuUtils.uploadManager();
		uploadManager.put(file, upkey, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				uploadIdCardImgSuccessCount++;
				// A failed upload still counts toward the two completions, so the submit finishes
				// and reports the failure instead of waiting forever.
				if (!info.isOK()) {
					uploadIdCardImgFailed = true;
				}
				// Each picture keeps its own slot, whichever upload finishes first.
				if (file.getPath().equals(idCardIdImgFile1)) {
					uploadFileIdCardImgUrl1 = data.getDomain() + "/" + upkey;
				} else {
					uploadFileIdCardImgUrl2 = data.getDomain() + "/" + upkey;
				}
				// Both uploads share one counter, and only the second completion hides the dialog
				// and submits when both succeeded, so submitAuthInfo runs at most once per submit.
				if (uploadIdCardImgSuccessCount == 2) {
					hideLoadingDialog();
					if (uploadIdCardImgFailed) {
						showToast("上传失败，请重试！");
					} else {
						submitAuthInfo();
					}
				}
			}
		}, null);
	}

	/***
	 * 提交认证信息
	 */
	private void submitAuthInfo() {
		// Nickname and phone are read again once the uploads finish, so the values shown at that
		// moment are the ones sent.
		String nickname = itemNickname.getText().toString();
		String phone = itemPhone.getText().toString();
		SubmitAuthInfoRequest request = new SubmitAuthInfoRequest();
		request.setCard1(uploadFileIdCardImgUrl1);
		request.setCard2(uploadFileIdCardImgUrl2);
		request.setNickname(nickname);
		request.setPhone(phone);
		new P(new VListener() {


			@Override
			public void showProg(String loadStr) {
				showLoadingDialog("正在提交审核信息！");
			}

			@Override
			public void dismissProg(String loadStr) {
				hideLoadingDialog();
			}

			@Override
			public void onResponse(Object response, String msg) {
				showToast("提交成功，等待管理员审核！");

			}

			@Override
			public void onError(ApiException e, String msg) {
				ToastUtils.showShort(e.getDisplayMessage());
			}
		}).sendHttp(this, request);

	}


	@Override
	@OnClick({
			R.id.btn_know,
			R.id.iv_id_card_fore,
			R.id.iv_id_card_back,
			R.id.btn_back,
			R.id.btn_submit,
			R.id.auth_user_nickname,
			R.id.auth_bind_phone


	})
	public void onClick(View view) {
		// Both ID card image views set selectCardNum before opening the picker, because
		// onActivityResult reads it to choose the slot for the returned file.
		switch (view.getId()) {
			case R.id.btn_submit:
				clickSubmit();
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_know:
				finish();
				break;
			case R.id.iv_id_card_fore:
				selectCardNum = 1;
				clickSelectIdCardImg();
				break;

			case R.id.iv_id_card_back:
				selectCardNum = 2;
				clickSelectIdCardImg();
				break;

			case R.id.auth_user_nickname:
				clickEditUserNickname();
				break;

			case R.id.auth_bind_phone:
				clickBindPhone();
				break;
		}
	}

	private void clickSelectIdCardImg() {
		// Opens the gallery for a single image, cropped to a fixed 200:124 ratio and compressed;
		// onActivityResult then stores the compressed path of that image.
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(1)
				.enableCrop(true)
				.compress(true)
				.hideBottomControls(false)
				.freeStyleCropEnabled(false)
				.minimumCompressSize(200)
				.withAspectRatio(200, 124)
				.rotateEnabled(true)
				.scaleEnabled(true)
				.cropWH(200, 124)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * 绑定手机号
	 **/
	private void clickBindPhone() {
		Intent intent = new Intent(this, EditAuthPhoneActivity.class);
		// The phone and nickname screens both launch with request code 1, the same value as
		// REQUEST_CODE, so their results reach the first branch of onActivityResult and the result
		// code tells them apart.
		startActivityForResult(intent, RESULT_NICKNAME_CODE);
	}

	/***
	 * 编辑昵称
	 */
	private void clickEditUserNickname() {
		Intent intent = new Intent(this, EditAuthRealUserActivity.class);
		startActivityForResult(intent, RESULT_NICKNAME_CODE);
	}


	/**
	 * 把所有返回的结果分发
	 *
	 * @param requestCode 请求code
	 * @param resultCode  返回code
	 * @param data        返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//编辑页面的时候
		if (requestCode == REQUEST_CODE) {
			/*编辑昵称的返回*/
			if (resultCode == RESULT_NICKNAME_CODE) {
				String string = data.getStringExtra(USER_NICKNAME);
				itemNickname.setText(string);
			}
			// RESULT_PHONE is 5 and RESULT_NICKNAME_CODE is 1, so a result fills at most one of
			// the two fields; any other result code changes nothing.
			if (resultCode == RESULT_PHONE) {
				String string = data.getStringExtra(USER_PHONE);
				itemPhone.setText(string);
			}
			// Returning here keeps request code 1 away from the picker switch below.
			return;
		}
		switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				// 图片选择返回
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

				// An empty selection leaves both stored paths and previews unchanged.
				if (selectList.size() > 0) {
					if (selectCardNum == 1) {
						idCardIdImgFile1 = selectList.get(0).getCompressPath();
						GlideImageLoader.ImageLoader(getContext(), new File(idCardIdImgFile1), iv_id_card_fore);
					} else {
						idCardIdImgFile2 = selectList.get(0).getCompressPath();
						GlideImageLoader.ImageLoader(getContext(), new File(idCardIdImgFile2), iv_id_card_back);

					}
				}
				break;
		}
	}

	private boolean isCanshow(String path) {
		long size = FileUtils.getFileSize(path);
		if (size <= 1024 * 1024 * 6) {
			return true;
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the picture selector's cache directory when the screen is destroyed.
		PictureFileUtils.deleteCacheDirFile(getContext());
	}


}

/*
 * Lets a host set a title and category before going live. initData fetches the live types through
 * the activity's presenter; the reply lands in onResponse and refills typebeans. The category
 * popup reads that list and records the picked index in typeposition. Tapping start first asks for
 * camera and microphone access. startLive then validates the title and category and sends a start
 * request through a separate presenter, whose success opens LiveActivity with the returned info
 * and closes this screen.
 */
package com.brabeno.videoline.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.LiveStartInfo;
import com.brabeno.videoline.bean.info.LiveTypeInfo;
import com.brabeno.videoline.bean.request.LiveStartRequest;
import com.brabeno.videoline.bean.request.LiveTypeRequest;
import com.brabeno.videoline.dialog.LiveTypePopWindow;
import com.brabeno.videoline.dialog.LiveTypeSelectDialog;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 准备开播页面
 */
public class LiveReadyActivity extends BaseActivity implements VListener {

    @BindView(R.id.clasify_tv)
    TextView clasify_tv;
    @BindView(R.id.live_title)
    EditText liveTitle;
    @BindView(R.id.live_wechat_radiobtn)
    CheckBox liveWechatRadiobtn;
    @BindView(R.id.live_wechat_circle_radiobtn)
    CheckBox liveWechatCircleRadiobtn;
    private LiveTypePopWindow liveTypePopWindow;
    /**
     * Filled only by onResponse. startLive refuses to continue while it is empty, and typeposition
     * indexes into it.
     */
    private List<LiveTypeInfo> typebeans = new ArrayList<>();
    private int maxLength = 15;
    private int typeposition = 0;
    private String liveCoverFilepath;
    private LiveTypeSelectDialog liveTypeSelectDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_live_ready;
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        delFitsSystemWindows();
        deleteToolbar();
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // Built with this activity as the listener, so live type replies reach this class's
        // onResponse and onError.
        pListener = new P(this);
    }

    private void checkPermission() {
        // Request code 100 must match the one checked in onRequestPermissionsResult, which
        // forwards the result back to PermissionUtils.
        PermissionUtils.requestPermissions(
                LiveReadyActivity.this,
                100,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // startLive runs only once both camera and microphone are granted.
                        startLive();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        if (deniedPermissions.length == 0) {
                            startLive();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the start-live permission request is forwarded; other request codes are left to the
        // superclass.
        if (requestCode == 100) {
            PermissionUtils.onRequestPermissionsResult(LiveReadyActivity.this, 100, permissions, grantResults);
        }
    }

    @OnClick({R.id.live_ready_shut_down, R.id.start_live_btn, R.id.ll_set_clasify, R.id.live_wechat_radiobtn, R.id.live_wechat_circle_radiobtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_ready_shut_down:
                finish();
                break;
            case R.id.start_live_btn:
                checkPermission();
                break;
            case R.id.ll_set_clasify:
                KeyboardUtils.hideSoftInput(LiveReadyActivity.this);
                if (liveTypePopWindow == null) {
                    // The popup is reused on later taps until the types load.
                    liveTypePopWindow = new LiveTypePopWindow(LiveReadyActivity.this, typebeans);
                }
                liveTypePopWindow.showPopupWindow();
                // The listener is set on every tap. Its callback stores the index that startLive
                // uses for the request type and shows that type's title in the label.
                liveTypePopWindow.setOnClickOkListener(new LiveTypePopWindow.OnClickOkListener() {
                    @Override
                    public void onClick(int position) {
                        // With no types loaded a pick changes nothing, so the label keeps its
                        // prompt and startLive still blocks.
                        if (typebeans == null || typebeans.size() == 0) {
                            return;
                        }
                        typeposition = position;
                        clasify_tv.setText(typebeans.get(position).getTitle());
                    }
                });
                break;
            case R.id.live_wechat_radiobtn:
                // Tapping one share box unchecks the other, so after any tap at most one is
                // checked.
                liveWechatCircleRadiobtn.setChecked(false);
                break;
            case R.id.live_wechat_circle_radiobtn:
                liveWechatRadiobtn.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 开播
     */
    private void startLive() {
        // Checks run in order: types loaded, non-blank title, category chosen. The first failure
        // shows its toast and stops.
        if (typebeans.size() == 0) {
            showToast("未知错误，请退出界面重新尝试直播");
            return;
        }
        if (StringUtils.isNull(liveTitle.getText().toString().trim())) {
            showToast("请输入标题");
            return;
        }
        // A category counts as chosen only once the label no longer reads this prompt; the popup
        // callback overwrites it with a type title.
        if (clasify_tv.getText().toString().equals("选择分类")) {
            showToast("请选择分类");
            return;
        }
        LiveStartRequest request = new LiveStartRequest();
        request.setTitle(liveTitle.getText().toString().trim());
        // Sends the id of the type at typeposition, the index last picked in the popup.
        request.setType(typebeans.get(typeposition).getId());
        // A separate presenter with its own listener keeps the start reply away from the
        // activity's onResponse, which treats every result as the live type list.
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String msg) {
                showLoadingDialog("创建直播...");
            }

            @Override
            public void dismissProg(String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object result, String msg) {
                LiveStartInfo startLiveInfo = (LiveStartInfo) result;
                Intent intent = new Intent(LiveReadyActivity.this, LiveActivity.class);
                // LiveActivity receives the server's start info under the key startlive. Finishing
                // here removes the ready screen from the back stack.
                intent.putExtra("startlive", startLiveInfo);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(ApiException e, String msg) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        httpPresenter.sendHttp(this, request);
    }

    /**
     * 获取直播类型
     */
    private void requestGetLiveType() {
        // Needs pListener from createPListener; the list arrives later in onResponse.
        LiveTypeRequest request = new LiveTypeRequest();
        request.setType(0);
        request.setCache(false);
        pListener.sendHttp(LiveReadyActivity.this, request);
    }

    @Override
    public void initData() {
        super.initData();
        requestGetLiveType();
    }

    @Override
    public void initView() {
        liveTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the field's own text rather than s. Example with maxLength 15:
                // typing a 16th character at the end gives len 16 and cursor 16. The text is cut
                // to 15, the cursor moves to 15 and the toast reads 最多只能输入15个字哦. Typing in the
                // middle instead drops the last character, keeps the cursor in place and shows no
                // toast.
                Editable editable = liveTitle.getText();
                int len = editable.length();
                if (len > maxLength) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLength);
                    // setText calls this watcher again, but the new length is at most maxLength,
                    // so the branch does not repeat.
                    liveTitle.setText(newStr);
                    editable = liveTitle.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        showToast("最多只能输入" + selEndIndex + "个字哦");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResponse(Object result, String msg) {
        List<LiveTypeInfo> typeinfos;
        // The reply may be raw JSON text or an already parsed list; both become a list of
        // LiveTypeInfo.
        if (result instanceof String) {
            String resultStr = (String) result;
            typeinfos = JSON.parseArray(resultStr, LiveTypeInfo.class);
        } else {
            typeinfos = (List<LiveTypeInfo>) result;
        }
        // The list is replaced rather than appended, so a repeated fetch leaves no duplicates. A
        // null parse leaves it empty, and startLive will then refuse.
        typebeans.clear();
        if (typeinfos != null) {
            typebeans.addAll(typeinfos);
        }
        // The popup copies the titles when it is built, so the next tap builds it again.
        liveTypePopWindow = null;
    }

    @Override
    public void onError(ApiException e, String msg) {
        // A failed live type request only shows the message; typebeans stays as it was.
        ToastUtils.showShort(e.getDisplayMessage());
    }

    @Override
    public void showProg(String msg) {
    }

    @Override
    public void dismissProg(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 are read. The first picked file's path is stored in
        // liveCoverFilepath.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                BitmapFactory.decodeFile(selectList.get(0).getPath());
                liveCoverFilepath = selectList.get(0).getPath();
                Log.d("lypath", liveCoverFilepath);
            }
        }
    }
}

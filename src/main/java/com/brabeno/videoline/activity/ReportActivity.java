/*
 * Builds a report against one user from three inputs held in fields: a reason chosen from a
 * fetched list, a text and picked pictures. The reasons load once in initData; the picture grid
 * grows with each gallery result. Submit, reached from the toolbar menu item, needs only the
 * reason and sends the text and picture files in one request, whose answer finishes the screen.
 * Both requests share one P presenter and come back to onResponse by method name.
 */
package com.brabeno.videoline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.ReportInfo;
import com.brabeno.videoline.bean.request.ReportRequest;
import com.brabeno.videoline.bean.request.ReportTypeRequest;
import com.brabeno.videoline.inter.MenuDialogClick;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报 the user in extra REPORT_USER_ID: a reason from page_data_api/get_report_type, a text and
 * up to three pictures, sent with the toolbar's "提交" to user_api/do_report_user.
 */
public class ReportActivity extends BaseActivity implements VListener, MenuItem.OnMenuItemClickListener {

    /**
     * Caps the pictures and sets the grid's column count, so a full set fits one row.
     */
    private static final int MAX_PICTURES = 3;

    @BindView(R.id.edit_text)
    MaterialEditText editText;
    @BindView(R.id.select_text)
    TextView selectText;
    @BindView(R.id.rv_select_pic)
    RecyclerView mRvSelectImage;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    /**
     * Read from the intent once; null if the extra is missing, and sent as it is.
     */
    private String toUserId;
    private List<ReportInfo> reportTypes = new ArrayList<>();
    /**
     * Null until a reason is picked in the dialog; submit refuses to run while it is null.
     */
    private ReportInfo selectType;
    /**
     * Compressed file paths in pick order; the adapter draws this same list, so a change needs a
     * notify to show.
     */
    private List<String> pictures = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> pictureAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_report;
    }

    @Override
    public void createPListener() {
        // The parent's listener is replaced right after, so responses reach this class.
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        toUserId = getIntent().getStringExtra("REPORT_USER_ID");
        mRvSelectImage.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_pic, pictures) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideImageLoader.ImageLoader(mContext, new File(item), (ImageView) helper.getView(R.id.iv_pic));
            }
        };
        mRvSelectImage.setAdapter(pictureAdapter);
        // right_iv adds pictures.
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pictures already, only a toast.
                if (pictures.size() >= MAX_PICTURES) {
                    showToast("最多选择" + MAX_PICTURES + "张图片");
                    return;
                }
                PictureSelector.create(ReportActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(MAX_PICTURES - pictures.size())
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    public void initData() {
        ReportTypeRequest request = new ReportTypeRequest();
        request.setMethod("ReportType");
        pListener.sendHttp(this, request);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared each time the menu is prepared, so "提交" is not added twice.
        menu.clear();
        menu.add("提交").setOnMenuItemClickListener(this).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        submit();
        // true marks the click as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.inform_cause) {
            // Until the reasons arrive the dialog has nothing to show.
            if (reportTypes.size() == 0) {
                showToast("正在获取举报类型...");
                return;
            }
            // Titles are in list order, so the dialog's which indexes reportTypes directly.
            String[] titles = new String[reportTypes.size()];
            for (int i = 0; i < reportTypes.size(); i++) {
                titles[i] = reportTypes.get(i).getTitle();
            }
            showMenuDialog(titles, new MenuDialogClick() {
                @Override
                public void OnMenuItemClick(DialogInterface dialog, int which) {
                    selectType = reportTypes.get(which);
                    selectText.setText(selectType.getTitle());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends every returned picture; the limit set at pick time keeps the total at three at
        // most.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                pictures.add(media.getCompressPath());
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        if (selectType == null) {
            showToast("请选择举报原因");
            return;
        }
        ReportRequest request = new ReportRequest();
        request.setToUid(toUserId);
        request.setType(selectType.getId());
        // The text is trimmed and may be empty; only the reason is required.
        request.setContent(editText.getText().toString().trim());
        List<File> files = new ArrayList<>();
        for (String path : pictures) {
            files.add(new File(path));
        }
        request.setFileList(files);
        request.setMethod("Report");
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String method) {
        // Only the submit shows a dialog; the reason fetch runs quietly.
        if ("Report".equals(method)) {
            showLoadingDialog("正在提交...");
        }
    }

    @Override
    public void dismissProg(String method) {
        // Hides for every method, including the fetch that never showed one.
        hideLoadingDialog();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object data, String method) {
        if ("ReportType".equals(method)) {
            // The list is replaced whole; a reason picked earlier stays in selectType.
            reportTypes.clear();
            reportTypes.addAll((List<ReportInfo>) data);
        } else if ("Report".equals(method)) {
            showToast("举报成功");
            finish();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Errors of both requests only toast; a failed reason fetch leaves the list empty, since
        // initData does not retry.
        ToastUtils.showShort(e.getDisplayMessage());
    }
}

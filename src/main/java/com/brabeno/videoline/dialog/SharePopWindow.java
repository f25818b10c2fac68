/*
 * Shows a bottom share sheet for one video link, with share actions, a QR-code card that is saved
 * to the gallery, and a delete option for the video's owner. The constructor inflates the sheet
 * and routes every button to onClick. showPopupWindow stores the URL that every later action
 * reads, dims the activity, and decides whether the delete row appears. The QR path encodes the
 * URL and loads the cover image with Glide. In the load callback it shows the card dialog, renders
 * it to a bitmap through layoutView and loadBitmapFromView, and saves that bitmap. setVideoId,
 * setUserName and setUid must be called before the sheet is shown, because showPopupWindow, the QR
 * card and deleteVideo read those fields.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.DelVideoRequest;
import com.brabeno.videoline.inter.OnClickListener;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.ImageUtils;
import com.brabeno.videoline.utils.QRCodeUtil;
import com.brabeno.videoline.utils.ShareUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Optional listener, checked for null, told before either share action runs.
     */
    private ShareCallBack mCallBack;
    /**
     * Blocks repeated QR taps while a Glide load is pending; both load callbacks clear it.
     */
    private boolean isClick = false;
    private BaseActivity mBaseActivity;
    private View mMenuView;
    private TextView tv_qrcode;
    private String imgUrl;
    /**
     * Snapshot of the QR card, written by layoutView and read straight after it in
     * onResourceReady.
     */
    private Bitmap viewBitmap;
    /**
     * Set by showPopupWindow and used as the shared link, the QR content and, hashed with MD5, the
     * saved image's file name.
     */
    private String mShareUrl;
    private View line;
    private TextView tv_delete;
    private String mVideoId;
    private String mUid;
    private String mUserName;

    public SharePopWindow(BaseActivity context, String imgUrl) {
        super(context);
        this.mBaseActivity = context;
        this.imgUrl = imgUrl;
        LayoutInflater inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_share_dialog, null);
        setContentView(mMenuView);
        tv_qrcode = mMenuView.findViewById(R.id.tv_qrcode);
        // The QR entry is hidden when there is no cover image URL, since the QR path loads its
        // card image from imgUrl.
        tv_qrcode.setVisibility(StringUtils.isNull(imgUrl) ? View.GONE : View.VISIBLE);
        mMenuView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_pyq).setOnClickListener(this);
        mMenuView.findViewById(R.id.cancel).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_qrcode).setOnClickListener(this);
        line = mMenuView.findViewById(R.id.line);
        tv_delete = mMenuView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);

        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(mBaseActivity.getResources().getColor(R.color.transparent)));
        //设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        // With the popup focusable and touchable outside, a tap outside dismisses it; update()
        // pushes these settings to the window if it is already showing.
        setFocusable(false);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
    }

    @Override
    public void onClick(View v) {
        // Both share actions notify the callback, hand mShareUrl to ShareUtils and close the
        // sheet; cancel only closes it.
        switch (v.getId()) {
            case R.id.tv_wechat:
                if (mCallBack != null) {
                    mCallBack.share();
                }
                ShareUtils.getInstance().shareWechat(mBaseActivity, mShareUrl);
                dismiss();
                break;
            case R.id.tv_pyq:
                if (mCallBack != null) {
                    mCallBack.share();
                }
                ShareUtils.getInstance().sharePyq(mBaseActivity, mShareUrl);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_qrcode:
                // The sheet stays open for the QR action; a second tap during loading does
                // nothing.
                if (isClick) return;

                isClick = true;
                onClickQrcode();
                break;
            case R.id.tv_delete:
                deleteVideo();
                break;
        }
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    /**
     * 页面展示
     *
     * @param url
     */
    public void showPopupWindow(String url) {
        mShareUrl = url;
        // Anchored to the activity's decor view, so the full-width sheet sits at the bottom of the
        // screen.
        showAtLocation(mBaseActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        // Dims the whole activity window to 70% while the sheet is up, and the dismiss listener
        // sets the alpha back to 1.
        setBackgroundAlpha(0.7f, mBaseActivity);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mBaseActivity);
            }
        });
        // Delete and its divider show only when the logged-in user's id equals mUid; a null mUid
        // is just unequal, because equals is called on the user id.
        if (ConfigUtils.getUserData().getId().equals(mUid)) {
            tv_delete.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the QR card for mShareUrl, shows it in a dialog and saves a picture of it; shows a
     * loading dialog that the Glide callbacks hide.
     */
    public void onClickQrcode() {
        mBaseActivity.showLoadingDialog("请稍后...");
        DisplayMetrics dm = new DisplayMetrics();
        mBaseActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size is captured here and used later to lay out the card at full screen width for
        // the snapshot.
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // Encodes mShareUrl into a QR bitmap of 200 by 250 dp, converted to pixels.
        final Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(mShareUrl, ConvertUtils.dp2px(200),
                ConvertUtils.dp2px(250));
        final Dialog dialog = new Dialog(mBaseActivity, R.style.dialogBase);
        final View view = View.inflate(mBaseActivity, R.layout.dialog_qrcode, null);
        final ImageView video_img = view.findViewById(R.id.video_img);
        final ImageView codeImg = view.findViewById(R.id.iv_qrcode);
        TextView user_name = view.findViewById(R.id.user_name);
        TextView user_id = view.findViewById(R.id.user_id);
        TextView desc_tv = view.findViewById(R.id.desc_tv);
        RelativeLayout body = view.findViewById(R.id.body);
        // Tapping the card body closes the dialog.
        body.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                dialog.dismiss();
            }
        });
        user_name.setText("@" + mUserName);
        user_id.setText("抖丽ID:" + mUid);
        desc_tv.setText(ConfigUtils.getConfig().getShare_content());
        // The cover loads asynchronously, so showing, snapshotting and saving all happen in these
        // callbacks.
        Glide.with(mBaseActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                video_img.setImageBitmap(resource);
                codeImg.setImageBitmap(qrCodeBitmap);
                // The dialog is shown first, then layoutView measures and lays the same view out
                // again at screen width before drawing it.
                dialog.setContentView(view);
                dialog.show();
                layoutView(view, width, height);
                if (null == viewBitmap) {
                    ToastUtils.showLong("图片不存在！");
                    return;
                }
                // The file name comes from the MD5 of the share URL, so the same link always maps
                // to the same name.
                Boolean isSaveSuccess = ImageUtils.saveImageToGallery(mBaseActivity, viewBitmap,
                        MD5Utils.getMD5String(mShareUrl));
                if (isSaveSuccess) {
                    ToastUtils.showLong("二维码已经保存到相册！");
                } else {
                    ToastUtils.showLong("保存失败！");
                }
                isClick = false;
                mBaseActivity.hideLoadingDialog();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On a failed cover load no dialog is shown, and the guard and loading dialog are
                // reset.
                isClick = false;
                mBaseActivity.hideLoadingDialog();
                ToastUtils.showLong("保存失败！");
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     * @param activity
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        // Alpha is set on the activity window's attributes, so it affects the whole window, not
        // only the popup.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
    }

    /* 测量布局的宽高  */
    private void layoutView(View v, int width, int height) {
        // validate view
        v.layout(0, 0, width, height);
        // Width is forced to the screen width, and height may grow up to 10000 px, so the content
        // decides it. On a 1080-pixel-wide screen the card measures 1080 wide at its natural
        // height.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(
                width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(
                10000, View.MeasureSpec.AT_MOST);
        // Measure the view at a exact size
        v.measure(measuredWidth, measuredHeight);
        // Lays the view out at its measured size so loadBitmapFromView reads real dimensions.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        viewBitmap = loadBitmapFromView(v);
    }

    /**
     * 将布局转成图片
     * linear 需要转成图片的控件
     */
    private Bitmap loadBitmapFromView(View linear) {
        // Uses the view's current laid-out size, so it must run after a layout with non-zero width
        // and height. Bitmap.createBitmap throws on zero.
        int width = linear.getWidth();
        int height = linear.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so transparent parts of the layout come out white in the saved image.
        canvas.drawColor(Color.WHITE);
        linear.layout(0, 0, width, height);
        linear.draw(canvas);
        return bitmap;
    }

    /**
     * Sends a delete request for mVideoId through P. showProg and dismissProg bracket the call
     * with a loading dialog, and the result is reported by toast.
     */
    private void deleteVideo() {
        DelVideoRequest request = new DelVideoRequest();
        request.setVideoId(mVideoId);
        new P(new VListener() {
            @Override
            public void showProg(String url) {
                mBaseActivity.showLoadingDialog("正在删除...");
            }

            @Override
            public void onError(ApiException e, String url) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponse(Object o, String url) {
                ToastUtils.showShort(R.string.del_success);
            }

            @Override
            public void dismissProg(String url) {
                mBaseActivity.hideLoadingDialog();
            }
        }).sendHttp(mBaseActivity, request);
    }

    public void setOnShareCallBack(ShareCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Lets the owner react when the user picks either share action.
     */
    public interface ShareCallBack {
        void share();
    }
}

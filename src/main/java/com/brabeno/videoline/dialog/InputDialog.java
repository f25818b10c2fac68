/*
 * Bottom dialog for typing a comment or, when given a CommentResponse.Pitem, a reply to that item.
 * onCreate lays out the window, picks reply or comment mode from mPitem, registers a keyboard
 * listener and asks for the keyboard shortly after. The submit button, wired through ButterKnife,
 * checks the trimmed text and hands it, the dialog and mPitem to the onSendListener. Hiding the
 * keyboard dismisses the dialog, and dismiss in turn hides the keyboard.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.utils.SoftKeyBoardListener;

public class InputDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.reply_who)
    TextView reply_who;
    @BindView(R.id.edit_pl)
    AppCompatEditText edit_pl;
    /**
     * Comment being replied to; null means a new top-level comment. It chooses the hint, the "@
     * name" label and the toast shown for empty input.
     */
    private CommentResponse.Pitem mPitem;

    public InputDialog(Context context, CommentResponse.Pitem pitem) {
        super(context, R.style.dialogGift);
        this.mContext = context;
        this.mPitem = pitem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        this.setWindow();
        if (mPitem != null) {
            reply_who.setVisibility(View.VISIBLE);
            reply_who.setText(String.format("@ %s", mPitem.getName()));
            edit_pl.setHint("请输入回复内容");
        } else {
            edit_pl.setHint("请输入评论内容");
        }
        setSoftKeyBoardListener();
        // Posted 50 ms later on the main thread, so onCreate has returned and the field is in a
        // shown window before the keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(edit_pl);
            }
        }, 50);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard after closing. keyBoardHide also calls dismiss, so closing the
        // keyboard closes the dialog.
        super.dismiss();
        KeyboardUtils.hideSoftInput(mContext, edit_pl);
    }

    private SoftKeyBoardListener softKeyBoardListener;

    private void setSoftKeyBoardListener() {
        // The context must be an Activity, or this cast throws ClassCastException.
        softKeyBoardListener = new SoftKeyBoardListener((Activity) mContext);
        //设置监听
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                dismiss();
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Trimmed, so input of only spaces counts as empty: "   " becomes "", the mode's toast
        // shows, and nothing is sent.
        String content = edit_pl.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            if (mPitem != null) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                ToastUtils.showShort("请输入评论内容");
            }
            return;
        }
        // submit never dismisses the dialog. The listener receives it so it can close it after
        // sending.
        if (mOnSendListener != null) {
            mOnSendListener.onSend(this, content, mPitem);
        }
    }

    /**
     * Anchors the dialog at the bottom, full screen width and as tall as its content, with a
     * transparent background and DialogAnimation.
     */
    private void setWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setAttributes(lp);
    }

    private onSendListener mOnSendListener;

    public void setOnSendListener(onSendListener onSendListener) {
        mOnSendListener = onSendListener;
    }

    public interface onSendListener {
        void onSend(Dialog dialog, String content, CommentResponse.Pitem pitem);
    }
}

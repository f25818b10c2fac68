/*
 * Builds the app's standard alert dialogs on AlertDialog.Builder. Each getter returns a builder
 * that is not yet shown, with a message and preset button labels, and leaves the caller to add
 * more and call show. showConfirmDialog is the only helper that shows a dialog itself, and it
 * leads to the recharge page. A button given a null listener only dismisses the dialog.
 */
package com.brabeno.videoline.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brabeno.videoline.activity.RechargeActivity;

/**
 * 常用对话框
 */
public class DialogHelp {

    /**
     * Every dialog starts from this plain builder, so a change made here reaches all of them.
     */
    private static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // The single positive button only closes the dialog.
        return getDialog(context).setMessage(message).setPositiveButton("确定", null);
    }

    /**
     * The negative button has no listener, so cancelling just dismisses; onOkClickListener runs
     * only on confirm.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", null);
    }

    /**
     * Same layout as the confirm dialog, but the positive button carries a share label.
     */
    public static AlertDialog.Builder getConfirmShareDialog(Context context, String message, DialogInterface.OnClickListener onShareClickListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton("去分享", onShareClickListener)
                .setNegativeButton("取消", null);
    }

    public static AlertDialog.Builder getNoticeDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        return getDialog(context).setMessage(message).setPositiveButton("知道了", onClickListener);
    }

    /**
     * Builds the untitled notice first and then adds the title, so both overloads share the same
     * button setup.
     */
    public static AlertDialog.Builder getNoticeDialog(Context context, String message, String title, DialogInterface.OnClickListener onClickListener) {
        return getNoticeDialog(context, message, onClickListener).setTitle(title);
    }

    /**
     * Unlike the confirm dialog, both buttons take listeners here, which lets the caller react to
     * a cancel.
     */
    public static AlertDialog.Builder getPayConfirmDialog(Context context, String message,
                                                          DialogInterface.OnClickListener onPayClickListener,
                                                          DialogInterface.OnClickListener onCancelClickListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton("去充值", onPayClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }

    /**
     * Accept and refuse each run their own listener; either may be null, in which case the button
     * only closes the dialog.
     */
    public static AlertDialog.Builder getGiftDialog(Context context, String message,
                                                    DialogInterface.OnClickListener onAcceptClickListener,
                                                    DialogInterface.OnClickListener onRefuseClickListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton("接受", onAcceptClickListener)
                .setNegativeButton("拒绝", onRefuseClickListener);
    }

    /**
     * 余额不足提示，确定后去充值；message 为空时用默认提示
     */
    public static void showConfirmDialog(final Activity activity, String message) {
        // Example: a null, empty or "null" message falls back to the default insufficient-balance
        // text. The cancel button gets no listener.
        getPayConfirmDialog(activity, StringUtils.isNull(message) ? "余额不足，请充值" : message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the captured activity, so the recharge page starts from the screen
                        // that showed the dialog.
                        RechargeActivity.startRechargeActivity(activity);
                    }
                }, null).show();
    }
}

/*
 * Compares the server config's android_version with the installed version name and, only when the
 * server's is newer, shows an update dialog whose button opens the download URL with ACTION_VIEW.
 * checkUpdate always returns a wrapper, which holds a dialog only when one was shown, so callers
 * can call dismiss either way; it does nothing when there is no dialog or it is already hidden.
 */
package com.brabeno.videoline.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.StringUtils;

/**
 * 版本更新：配置里的 android_version 比当前版本新时提示下载，is_force_upgrade 为 "1" 时不能取消
 */
public class AppUpdateDialog {
    private AlertDialog dialog;

    public static AppUpdateDialog checkUpdate(final Activity activity, boolean isShowNoUpdate) {
        AppUpdateDialog updateDialog = new AppUpdateDialog();
        final ConfigResponse config = ConfigUtils.getConfig(activity);
        // A missing config and a version that is not newer both count as up to date; the "latest
        // version" toast appears only when isShowNoUpdate is true.
        if (config == null || !isNewer(config.getAndroid_version(), currentVersion(activity))) {
            if (isShowNoUpdate) {
                ToastUtils.showShort("已是最新版本");
            }
            return updateDialog;
        }
        // A forced upgrade makes the dialog non-cancelable and leaves out the negative button, so
        // the update button is the only way to act on it.
        boolean force = "1".equals(config.getIs_force_upgrade());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + config.getAndroid_version())
                .setMessage(config.getAndroid_app_update_des())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getAndroid_download_url())));
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        updateDialog.dialog = builder.show();
        return updateDialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String currentVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown version name becomes null, and isNewer treats null as not newer, so no
            // dialog is shown.
            return null;
        }
    }

    /**
     * 按点分各段数字比较
     */
    private static boolean isNewer(String remote, String local) {
        if (remote == null || local == null) {
            return false;
        }
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        // Segments are compared as numbers, and a missing segment counts as 0: remote "1.10"
        // against local "1.9" gives 10 > 9, so true; "2.0" against "2" ends all equal and returns
        // false.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? StringUtils.toInt(r[i]) : 0;
            int b = i < l.length ? StringUtils.toInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}

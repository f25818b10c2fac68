/*
 * Shows the app name and the installed version. On click it either opens a message dialog with the
 * customer-service QQ from the stored config or starts an update check through AppUpdateDialog.
 */
package com.brabeno.videoline.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.dialog.AppUpdateDialog;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;

/**
 * 关于我们: app name and version; shows the customer service contact and checks for an update.
 */
public class AboutUsActviity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.brand)
    TextView brand;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        brand.setText(R.string.app_name);
        try {
            // The label is V plus the versionName from this package's own PackageInfo.
            // getPackageInfo declares NameNotFoundException, and if it is thrown the label is left
            // blank.
            version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_consumer:
                ConfigResponse config = ConfigUtils.getConfig(getContext());
                // Without a stored config the dialog still opens, with nothing after the QQ label.
                String qq = config == null ? "" : config.getCustom_service_qq();
                DialogHelp.getMessageDialog(this, "客服QQ：" + qq).show();
                break;
            case R.id.version_update:
                AppUpdateDialog.checkUpdate(this, true);
                break;
        }
    }
}

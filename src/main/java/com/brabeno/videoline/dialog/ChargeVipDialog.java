/*
 * Shows a VIP purchase prompt from the dialog_charge_vip layout, with a message set at
 * construction and OK and cancel buttons that both go through onClick.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabeno.videoline.R;

/**
 * Asks the user to buy VIP. Both buttons go to the listener, which decides whether to dismiss.
 */
public class ChargeVipDialog extends Dialog implements View.OnClickListener {

    private OnClickListener onClickListener;

    public ChargeVipDialog(Context context, String msg) {
        super(context, R.style.MyAlertMyDialog);
        setContentView(R.layout.dialog_charge_vip);
        ((TextView) findViewById(R.id.message)).setText(msg);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener either button dismisses the dialog; once a listener is set, nothing
        // dismisses it unless the listener does.
        if (onClickListener == null) {
            dismiss();
            return;
        }
        // Any click not from the ok view is treated as cancel.
        if (v.getId() == R.id.ok) {
            onClickListener.ok(this);
        } else {
            onClickListener.cancel(this);
        }
    }

    public interface OnClickListener {
        void cancel(ChargeVipDialog dialog);

        void ok(ChargeVipDialog dialog);
    }
}

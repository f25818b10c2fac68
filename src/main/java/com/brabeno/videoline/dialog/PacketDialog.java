/*
 * Builds a centered dialog from a caller-supplied view and theme, with an optional explicit window
 * size.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PacketDialog extends Dialog {
    public PacketDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The theme's size is kept only when both are 0; (0, 300) still writes a width of 0.
        if (!(width == 0 && height == 0)) {
            lp.width = width;//设置宽度
            lp.height = height;//设置高度
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}

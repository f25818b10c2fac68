/*
 * Two-button QMUI dialog callback, passing the dialog and an index to each.
 */
package com.brabeno.videoline.inter;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public interface MsgDialogClick {
    void doYes(QMUIDialog dialog, int index);//同意
    void doNo(QMUIDialog dialog, int index);//不同意
}

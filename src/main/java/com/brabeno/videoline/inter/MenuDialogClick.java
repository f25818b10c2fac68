/*
 * Receives a dialog and the index of its chosen menu item.
 */
package com.brabeno.videoline.inter;

import android.content.DialogInterface;

public interface MenuDialogClick {
    void OnMenuItemClick(DialogInterface dialog, int which);
}

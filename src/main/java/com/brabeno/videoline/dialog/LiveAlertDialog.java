/*
 * Support AlertDialog subclass that only passes the context to its parent constructor and adds
 * nothing else.
 */
package com.brabeno.videoline.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

public class LiveAlertDialog extends AlertDialog {


    public LiveAlertDialog(@NonNull Context context) {
        super(context);


    }


}

/*
 * Connects a ReportActivity to its layout. The constructor looks up four required views by id and
 * stores them in the activity's fields. It also wires the inform_cause view so that a debounced
 * click reaches the activity's onClick. unbind undoes this and can succeed only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.brabeno.videoline.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View informCauseView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // With no source view given, the lookups search the activity window's decor view, so the
        // content layout has to be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", MaterialEditText.class);
        target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
        target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_pic, "field 'mRvSelectImage'", RecyclerView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.inform_cause, "method 'onClick'");
        // The clicked view is kept in a field so that unbind can later detach its listener.
        informCauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.selectText = null;
        target.mRvSelectImage = null;
        target.rightIv = null;

        // Removing the listener stops a late click from calling onClick on an activity whose
        // fields were already cleared.
        informCauseView.setOnClickListener(null);
        informCauseView = null;
    }
}

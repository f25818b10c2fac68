/*
 * Binds PerfectInfoActivity's avatar image, nickname box, male and female radio buttons and birth
 * date text by id. Clicks on the camera icon, the submit button and the birth row all go to the
 * activity's onClick. Each lookup throws if its id is missing from the layout or the view has the
 * wrong class. The three click views are kept in fields so unbind can remove their listeners.
 * unbind clears the five activity fields and these references, and throws if it is called a second
 * time.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;

    private View cameraView;
    private View submitView;
    private View birthView;

    @UiThread
    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        // Searches the window's decor view, so ids are found anywhere in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        View view;
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickname'", EditText.class);
        target.mRbMale = Utils.findRequiredViewAsType(source, R.id.cb_man, "field 'mRbMale'", RadioButton.class);
        target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'mRbFemale'", RadioButton.class);
        target.birth_tv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birth_tv'", TextView.class);
        // Click-only views: the activity gets no field for them, only onClick calls. Clicks are
        // debounced, so any that arrive before the posted re-enable are dropped.
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_rl, "method 'onClick'");
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInfoActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.nickname = null;
        target.mRbMale = null;
        target.mRbFemale = null;
        target.birth_tv = null;

        cameraView.setOnClickListener(null);
        cameraView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        birthView.setOnClickListener(null);
        birthView = null;
    }
}

/*
 * Binder that ButterKnife.bind uses for MyAlertDialog. It fills the two buttons and the two text
 * views from the dialog's decor view and sends taps on both buttons to MyAlertDialog.onClick.
 * unbind undoes each step.
 */
package com.brabeno.videoline.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class MyAlertDialog_ViewBinding implements Unbinder {
  private MyAlertDialog target;

  private View view2131297319;

  private View view2131297301;

  @UiThread
  public MyAlertDialog_ViewBinding(MyAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlertDialog_ViewBinding(final MyAlertDialog target, View source) {
    this.target = target;

    View view;
    // The view is found once, stored in the field and kept for unbind, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick's switch on its id picks the ok or cancel
        // branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_btn, "field 'mNoBtn' and method 'onClick'");
    target.mNoBtn = Utils.castView(view, R.id.no_btn, "field 'mNoBtn'", Button.class);
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both text views are required. A layout missing either one makes binding throw before
    // onCreate sets their text.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;
    target.mNoBtn = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;

    // Removing the click listeners drops their references to the target dialog.
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
  }
}

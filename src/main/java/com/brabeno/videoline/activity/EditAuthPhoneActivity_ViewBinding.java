/*
 * Binds EditAuthPhoneActivity's phone input and sends taps on both the submit button and the
 * send-code view to the same onClick(View). That method must therefore branch on the view's id.
 * Each clickable view keeps its own field so unbind can remove both listeners after nulling the
 * input field, and calling unbind twice throws.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class EditAuthPhoneActivity_ViewBinding implements Unbinder {
  private EditAuthPhoneActivity target;

  private View viewBtnSubmit;

  private View viewTvSendCode;

  @UiThread
  public EditAuthPhoneActivity_ViewBinding(EditAuthPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAuthPhoneActivity_ViewBinding(final EditAuthPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws during construction if the layout has no et_phone or it is not an EditText.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The send-code view shares the submit button's handler; only the view passed as v tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "method 'onClick'");
    viewTvSendCode = view;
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
    EditAuthPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    // Both listeners are cleared, so neither view can reach the activity after unbind.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
  }
}

/*
 * Binds EditAuthRealUserActivity's single text input and routes submit-button taps to onClick with
 * the button as argument. unbind nulls the input field, removes the button's listener and drops
 * the button reference. It may run once only, because the target is cleared first and checked on
 * entry.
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

public class EditAuthRealUserActivity_ViewBinding implements Unbinder {
  private EditAuthRealUserActivity target;

  private View viewBtnSubmit;

  @UiThread
  public EditAuthRealUserActivity_ViewBinding(EditAuthRealUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAuthRealUserActivity_ViewBinding(final EditAuthRealUserActivity target, View source) {
    this.target = target;

    View view;
    // Construction fails with an exception if et_input is missing from the tree or is not an
    // EditText.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    EditAuthRealUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;

    viewBtnSubmit.setOnClickListener(null);
    // The button field is dropped after its listener is removed, so nothing here holds the view
    // once unbound.
    viewBtnSubmit = null;
  }
}

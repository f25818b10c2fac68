/*
 * Binds EditAuthIntroduceActivity's text input and its count label. Taps on the submit button go
 * to the activity's onClick, with the button passed as the argument. Building the binding needs
 * every id present in the tree with the declared class, and unbind clears both fields and the
 * button's listener. unbind may be called only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class EditAuthIntroduceActivity_ViewBinding implements Unbinder {
  private EditAuthIntroduceActivity target;

  private View viewBtnSubmit;

  @UiThread
  public EditAuthIntroduceActivity_ViewBinding(EditAuthIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAuthIntroduceActivity_ViewBinding(final EditAuthIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tip_num_tv = Utils.findRequiredViewAsType(source, R.id.tip_num_tv, "field 'tip_num_tv'", TextView.class);
    // Only the button is kept in a field, because it alone carries a listener that unbind must
    // remove.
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
    EditAuthIntroduceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.tip_num_tv = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

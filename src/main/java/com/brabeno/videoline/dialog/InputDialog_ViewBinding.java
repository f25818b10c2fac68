/*
 * Binder that ButterKnife.bind uses for InputDialog. It fills edit_pl and reply_who from the
 * dialog's views and routes submit taps to InputDialog.submit. unbind reverses each step.
 */
package com.brabeno.videoline.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View view2131297686;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // Looks the views up in the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.edit_pl = Utils.findRequiredViewAsType(source, R.id.edit_pl, "field 'edit_pl'", AppCompatEditText.class);
    target.reply_who = Utils.findRequiredViewAsType(source, R.id.reply_who, "field 'reply_who'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131297686 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_pl = null;
    target.reply_who = null;

    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}

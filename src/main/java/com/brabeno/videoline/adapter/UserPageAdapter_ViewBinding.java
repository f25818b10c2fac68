/*
 * Butter Knife binding for UserPageAdapter. The constructor looks up iv_show in the source view
 * and assigns it to the target. unbind clears the field and the target reference, and a second
 * unbind throws.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class UserPageAdapter_ViewBinding implements Unbinder {
  private UserPageAdapter target;

  @UiThread
  public UserPageAdapter_ViewBinding(UserPageAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not an ImageView.
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageAdapter target = this.target;
    // Guards against a repeated unbind, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show = null;
  }
}

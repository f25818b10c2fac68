/*
 * Binds PerViewImgActivity's photoView field to the R.id.photo_view view and clears it on unbind;
 * the one-argument constructor searches the activity's decor view.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.widget.PhotoView;
import com.brabeno.videoline.R;

/**
 * Binds the PhotoView of PerViewImgActivity.
 */
public class PerViewImgActivity_ViewBinding implements Unbinder {
  private PerViewImgActivity target;

  @UiThread
  public PerViewImgActivity_ViewBinding(PerViewImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerViewImgActivity_ViewBinding(PerViewImgActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks photo_view or it is not this PhotoView type, rather than leaving
    // the field null.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerViewImgActivity target = this.target;
    // A second unbind fails fast, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}

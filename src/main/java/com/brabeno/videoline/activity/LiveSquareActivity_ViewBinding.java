/*
 * Butter Knife binding for LiveSquareActivity: it finds the pager and tab strip by id, either in
 * the window's decor view or in a given root. It stores them in the activity's fields, and unbind
 * sets those fields back to null.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

public class LiveSquareActivity_ViewBinding implements Unbinder {
  private LiveSquareActivity target;

  @UiThread
  public LiveSquareActivity_ViewBinding(LiveSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSquareActivity_ViewBinding(LiveSquareActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view is of another type, quoting the field
    // name in the error.
    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
    target.qmuiTabSegment = Utils.findRequiredViewAsType(source, R.id.qmui_tab, "field 'qmuiTabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSquareActivity target = this.target;
    // Nulling target below makes a second unbind throw, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_page = null;
    target.qmuiTabSegment = null;
  }
}

/*
 * Binds AboutUsActviity's views to the activity. The constructor finds two text views and two
 * clickable views by id, and sends clicks on both clickable views to the activity's single
 * onClick. unbind later clears those fields and listeners. Construction has to happen before
 * unbind, and unbind may run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class AboutUsActviity_ViewBinding implements Unbinder {
  private AboutUsActviity target;

  private View contactConsumerView;
  private View versionUpdateView;

  @UiThread
  public AboutUsActviity_ViewBinding(AboutUsActviity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActviity_ViewBinding(final AboutUsActviity target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    // This view is not stored on the activity; it is kept here only so unbind can detach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.contact_consumer, "method 'onClick'");
    contactConsumerView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update, "method 'onClick'");
    versionUpdateView = view;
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
    AboutUsActviity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.brand = null;

    // Removing the listeners matters because each anonymous listener captures the activity and
    // would otherwise keep it reachable through the view.
    contactConsumerView.setOnClickListener(null);
    contactConsumerView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
  }
}

/*
 * Connects PinglunDialog's annotated fields and click methods to views in the dialog's layout. The
 * constructor finds each required view, casts it and assigns it to the target, and it wires the
 * send and close rows to edit_tv and onClose through debouncing listeners. unbind undoes all of
 * this once.
 */
package com.brabeno.videoline.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.DYLoadingView;

public class PinglunDialog_ViewBinding implements Unbinder {
  private PinglunDialog target;

  private View view2131296625;

  private View view2131297156;

  @UiThread
  public PinglunDialog_ViewBinding(PinglunDialog target) {
    // Uses the dialog's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinglunDialog_ViewBinding(final PinglunDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pinglun_num = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglun_num'", TextView.class);
    target.reply_who = Utils.findRequiredViewAsType(source, R.id.reply_who, "field 'reply_who'", TextView.class);
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.loading_load = Utils.findRequiredViewAsType(source, R.id.loading_load, "field 'loading_load'", DYLoadingView.class);
    // findRequiredView throws if the layout lacks the id; the view is kept so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'edit_tv'");
    view2131297156 = view;
    // The debouncing listener drops rapid repeated taps, so one burst opens one input dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinglunDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pinglun_num = null;
    target.reply_who = null;
    target.edit_tv = null;
    target.loading_load = null;

    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}

/*
 * Wires MainActivity's layout to its fields and its click handler. The constructor looks up each
 * view by id under a source view, which by default is the window's decor view, and stores typed
 * references on the activity. Clicks from seven views are all routed to the one target.onClick.
 * unbind reverses this by clearing the activity's fields and removing the listeners, and it may
 * run only once after construction.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.DYLoadingView;
import com.brabeno.videoline.widget.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. The first unbind sets it to null, which is how
   * a second call is detected.
   */
  private MainActivity target;

  /**
   * Views that were given a click listener, kept so unbind can detach each of them later.
   */
  private View mainView;
  private View channelView;
  private View addView;
  private View msgView;
  private View myView;
  private View sureView;
  /**
   * reset is bound for clicks only and the activity has no field for it, so this is its only
   * reference.
   */
  private View resetView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and the requested class must match the view class in the layout.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rgTabBar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", LinearLayout.class);
    // The same view object is both cast into the field and given the listener, so the lookup
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", CheckBox.class);
    mainView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed its
    // re-enable message, so a burst of taps is handled once. Every handler calls target.onClick,
    // which has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel, "field 'channel' and method 'onClick'");
    target.channel = Utils.castView(view, R.id.channel, "field 'channel'", CheckBox.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", CheckBox.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onClick'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", CheckBox.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onClick'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", CheckBox.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.unReadMsg = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'unReadMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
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
    MainActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. Clearing the listeners below
    // removes the anonymous callbacks that capture target.
    target.recycler_view = null;
    target.rgTabBar = null;
    target.main = null;
    target.channel = null;
    target.add = null;
    target.msg = null;
    target.my = null;
    target.viewpager = null;
    target.unReadMsg = null;
    target.sure = null;
    target.loading = null;

    mainView.setOnClickListener(null);
    mainView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    addView.setOnClickListener(null);
    addView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    myView.setOnClickListener(null);
    myView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}

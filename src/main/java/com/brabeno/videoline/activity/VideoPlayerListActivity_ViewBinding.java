/*
 * Connects VideoPlayerListActivity's annotated fields to the views in its layout and routes
 * back-button clicks to its onClick, then undoes this in unbind. The one-argument constructor
 * searches the window's decor view, so the layout must be set first.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.BounceBackVViewPager;
import com.brabeno.videoline.widget.DYLoadingView;

public class VideoPlayerListActivity_ViewBinding implements Unbinder {
  private VideoPlayerListActivity target;

  /**
   * Back button view kept so unbind can remove its click listener.
   */
  private View view2131296471;

  @UiThread
  public VideoPlayerListActivity_ViewBinding(VideoPlayerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerListActivity_ViewBinding(final VideoPlayerListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type, rather than
    // leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_page, "field 'mViewPager'", BounceBackVViewPager.class);
    target.loading_load = Utils.findRequiredViewAsType(source, R.id.loading_load, "field 'loading_load'", DYLoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
    view2131296471 = view;
    // The debouncing listener drops a click that follows too closely after another before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.loading_load = null;
    target.btn_back = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}

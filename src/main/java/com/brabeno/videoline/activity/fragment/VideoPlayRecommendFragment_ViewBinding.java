/*
 * Connects a recommended video fragment to its layout and to its red package click handler. The
 * constructor fills the pager, refresh layout, empty view, error panel, reload button, two loading
 * views and the red package image from the source view. It also routes clicks on the red package
 * to the fragment's onClick. unbind sets those fields to null, detaches the listener, and may run
 * only once.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.BounceBackVViewPager;
import com.brabeno.videoline.widget.DYLoadingView;
import com.brabeno.videoline.widget.video.MySwipeRefreshLayout;

public class VideoPlayRecommendFragment_ViewBinding implements Unbinder {
  private VideoPlayRecommendFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been cleared.
   */
  private View redPackageView;

  @UiThread
  public VideoPlayRecommendFragment_ViewBinding(final VideoPlayRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", BounceBackVViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.include_list_empty = Utils.findRequiredView(source, R.id.empty_view, "field 'include_list_empty'");
    target.net_error = Utils.findRequiredView(source, R.id.net_error, "field 'net_error'");
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
    // The loading field is bound to the loading_dy id.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_dy, "field 'loading'", DYLoadingView.class);
    target.loading_load = Utils.findRequiredViewAsType(source, R.id.loading_load, "field 'loading_load'", DYLoadingView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.red_package, "field 'red_package' and method 'onClick'");
    target.red_package = Utils.castView(view, R.id.red_package, "field 'red_package'", ImageView.class);
    redPackageView = view;
    // The debouncing listener filters out repeated clicks that arrive together, then calls the
    // fragment's onClick.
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
    VideoPlayRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.refresh = null;
    target.include_list_empty = null;
    target.net_error = null;
    target.reload = null;
    target.loading = null;
    target.loading_load = null;
    target.red_package = null;

    // Removing the listener stops clicks from calling into a target that has been released.
    redPackageView.setOnClickListener(null);
    redPackageView = null;
  }
}

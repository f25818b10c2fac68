/*
 * Connects a video channel fragment to its layout: the constructor fills the tab segment, pager
 * and loading view fields from the source view by id, throwing if a view is missing or of the
 * wrong type, and unbind sets them back to null.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.BounceBackHViewPager;
import com.brabeno.videoline.widget.DYLoadingView;

public class VideoChannelFragment_ViewBinding implements Unbinder {
  private VideoChannelFragment target;

  @UiThread
  public VideoChannelFragment_ViewBinding(VideoChannelFragment target, View source) {
    this.target = target;

    target.qmuiTabSegment = Utils.findRequiredViewAsType(source, R.id.qmui_tab, "field 'qmuiTabSegment'", QMUITabSegment.class);
    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", BounceBackHViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelFragment target = this.target;
    // Only one unbind is allowed; the target is cleared first, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTabSegment = null;
    target.view_page = null;
    target.loading = null;
  }
}

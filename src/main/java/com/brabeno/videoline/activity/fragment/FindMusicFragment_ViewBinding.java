/*
 * Connects a FindMusicFragment to its layout. The constructor looks up five views by id into the
 * fragment's fields and sends clicks on the two link views to the fragment's onClick through a
 * debouncing listener. unbind undoes this by clearing the fields and the listeners, and it may run
 * only once.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.brabeno.videoline.R;

public class FindMusicFragment_ViewBinding implements Unbinder {
  private FindMusicFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296787;

  private View view2131296788;

  @UiThread
  public FindMusicFragment_ViewBinding(final FindMusicFragment target, View source) {
    this.target = target;

    View view;
    target.recommendVp = Utils.findRequiredViewAsType(source, R.id.find_music_recommend_vp, "field 'recommendVp'", QMUIViewPager.class);
    target.lastDataRv = Utils.findRequiredViewAsType(source, R.id.find_music_last_data_rv, "field 'lastDataRv'", RecyclerView.class);
    target.linear_touch = Utils.findRequiredViewAsType(source, R.id.linear_touch, "field 'linear_touch'", LinearLayout.class);
    target.musicClassRv = Utils.findRequiredViewAsType(source, R.id.find_music_type_class_rv, "field 'musicClassRv'", RecyclerView.class);
    target.findMusicRl = Utils.findRequiredViewAsType(source, R.id.find_music_all_rl, "field 'findMusicRl'", RelativeLayout.class);
    // A required lookup fails at once if the id is missing from the layout, so no field is left
    // null.
    view = Utils.findRequiredView(source, R.id.find_music_tui_all, "method 'onClick'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_music_type_class_all_tv, "method 'onClick'");
    view2131296788 = view;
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
    FindMusicFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendVp = null;
    target.lastDataRv = null;
    target.linear_touch = null;
    target.musicClassRv = null;
    target.findMusicRl = null;

    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}

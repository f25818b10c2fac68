/*
 * Binds MusicClassActivity's views. The constructor finds the required RecyclerView and stores it
 * on the activity, and it routes the close button's clicks through a debouncing listener to the
 * activity's onClick. unbind later reverses both and throws if called a second time.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class MusicClassActivity_ViewBinding implements Unbinder {
  private MusicClassActivity target;

  private View selectMusicCloseView;

  @UiThread
  public MusicClassActivity_ViewBinding(MusicClassActivity target) {
    // Searches the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicClassActivity_ViewBinding(final MusicClassActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException quoting the description if the id is missing or the view
    // is not a RecyclerView.
    target.allMusicClassRv = Utils.findRequiredViewAsType(source, R.id.select_music_class_list_rv, "field 'allMusicClassRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_music_close, "method 'onClick'");
    selectMusicCloseView = view;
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
    // The local copy lets the fields be cleared after target is nulled, and the null target marks
    // this binding as spent.
    MusicClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMusicClassRv = null;

    selectMusicCloseView.setOnClickListener(null);
    selectMusicCloseView = null;
  }
}

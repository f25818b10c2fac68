/*
 * Binds MusicQueryActivity's views. The constructor stores the required RecyclerView and title
 * TextView on the activity and sends debounced clicks on the close button to its onClick. unbind
 * nulls both fields, removes the listener and throws if called again.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class MusicQueryActivity_ViewBinding implements Unbinder {
  private MusicQueryActivity target;

  private View selectMusicCloseView;

  @UiThread
  public MusicQueryActivity_ViewBinding(MusicQueryActivity target) {
    // Uses the decor view as the lookup root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicQueryActivity_ViewBinding(final MusicQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an IllegalStateException quoting the field description if the id is
    // missing or the view has a different type.
    target.music_recyclerView = Utils.findRequiredViewAsType(source, R.id.select_music_all_list_rv, "field 'music_recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    MusicQueryActivity target = this.target;
    // Nulling target here makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.music_recyclerView = null;
    target.title = null;

    selectMusicCloseView.setOnClickListener(null);
    selectMusicCloseView = null;
  }
}

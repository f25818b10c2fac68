/*
 * Binds the fragment's two view fields by looking up their ids in the given source view; the
 * lookups throw if either view is missing or has the wrong type. unbind nulls both fields and the
 * stored target.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class CollectionMusicFragment_ViewBinding implements Unbinder {
  private CollectionMusicFragment target;

  @UiThread
  public CollectionMusicFragment_ViewBinding(CollectionMusicFragment target, View source) {
    this.target = target;

    target.collMusicAllRl = Utils.findRequiredViewAsType(source, R.id.collection_music_all_rl, "field 'collMusicAllRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.find_music_collection_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionMusicFragment target = this.target;
    // unbind can run only once, because the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collMusicAllRl = null;
    target.recyclerView = null;
  }
}

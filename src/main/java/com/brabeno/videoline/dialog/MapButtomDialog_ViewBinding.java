/*
 * Binder that ButterKnife.bind uses for MapButtomDialog. It fills map_view from the dialog's decor
 * view, and unbind clears the field, throwing if it runs twice.
 */
package com.brabeno.videoline.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brabeno.videoline.R;

public class MapButtomDialog_ViewBinding implements Unbinder {
  private MapButtomDialog target;

  @UiThread
  public MapButtomDialog_ViewBinding(MapButtomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapButtomDialog_ViewBinding(MapButtomDialog target, View source) {
    this.target = target;

    // Throws if the layout has no map_view, or if that view is not a MapView.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapButtomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_view = null;
  }
}

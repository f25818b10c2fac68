/*
 * Binds RedPacketEndActivity's amount text, toolbar and rule text from a view tree through
 * ButterKnife and clears them in unbind. Lookups are required and typed, so a missing id or a
 * wrong class fails at bind time. Calling unbind twice throws.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.MyToolbar;

public class RedPacketEndActivity_ViewBinding implements Unbinder {
  private RedPacketEndActivity target;

  @UiThread
  public RedPacketEndActivity_ViewBinding(RedPacketEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketEndActivity_ViewBinding(RedPacketEndActivity target, View source) {
    this.target = target;

    target.diamond_number = Utils.findRequiredViewAsType(source, R.id.diamond_number, "field 'diamond_number'", TextView.class);
    // The toolbar is bound as MyToolbar, the object that onCreate passes to setSupportActionBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", MyToolbar.class);
    target.packet_end_rule = Utils.findRequiredViewAsType(source, R.id.packet_end_rule, "field 'packet_end_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketEndActivity target = this.target;
    // A null target means the bindings were already cleared, so the repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diamond_number = null;
    target.toolbar = null;
    target.packet_end_rule = null;
  }
}

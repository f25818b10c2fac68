/*
 * Binds the gift dialog's LiveSendGiftView into its field on construction and clears it in unbind;
 * the lookup fails with an exception if the layout lacks live_send_gift_view.
 */
package com.brabeno.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.LiveSendGiftView;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  private GiftDialogFragment target;

  @UiThread
  public GiftDialogFragment_ViewBinding(GiftDialogFragment target, View source) {
    this.target = target;

    target.live_send_gift_view = Utils.findRequiredViewAsType(source, R.id.live_send_gift_view, "field 'live_send_gift_view'", LiveSendGiftView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialogFragment target = this.target;
    // Only one unbind is allowed: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_send_gift_view = null;
  }
}

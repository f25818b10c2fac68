/*
 * Binds DialogH5Activity's web view and its finish button from a view tree, and undoes that in
 * unbind. The one-argument constructor uses the activity window's decor view as that tree. The
 * two-argument constructor looks up each id, throws if a view is missing or has the wrong class,
 * and routes button taps to oncClick.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class DialogH5Activity_ViewBinding implements Unbinder {
  private DialogH5Activity target;

  private View viewFinishBtn;

  @UiThread
  public DialogH5Activity_ViewBinding(DialogH5Activity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogH5Activity_ViewBinding(final DialogH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'oncClick'");
    viewFinishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogH5Activity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // the unbound activity.
    viewFinishBtn.setOnClickListener(null);
    viewFinishBtn = null;
  }
}

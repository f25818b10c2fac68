/*
 * Connects LiveAudienceEndActivity's annotated fields and its click handler to views. The
 * constructor looks up each id under a root view, assigns the fields and wires both buttons to
 * onViewClicked. unbind then drops those references. The two clickable views are also held here
 * because unbind needs them to remove the listeners after the activity's fields are cleared.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class LiveAudienceEndActivity_ViewBinding implements Unbinder {
  private LiveAudienceEndActivity target;

  private View viewLookMainpage;

  private View viewBackHomePage;

  @UiThread
  public LiveAudienceEndActivity_ViewBinding(LiveAudienceEndActivity target) {
    // Binding to an activity uses its window's decor view as the root, so every id is searched
    // across the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAudienceEndActivity_ViewBinding(final LiveAudienceEndActivity target, View source) {
    this.target = target;

    View view;
    target.liveEndCircleimage = Utils.findRequiredViewAsType(source, R.id.live_end_circleimage, "field 'liveEndCircleimage'", ImageView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
    target.lookNum = Utils.findRequiredViewAsType(source, R.id.look_num, "field 'lookNum'", TextView.class);
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.look_mainpage, "field 'lookMainpage' and method 'onViewClicked'");
    target.lookMainpage = Utils.castView(view, R.id.look_mainpage, "field 'lookMainpage'", TextView.class);
    viewLookMainpage = view;
    // Both buttons share onViewClicked, which tells them apart by the id of the view passed here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_page, "field 'backHomePage' and method 'onViewClicked'");
    target.backHomePage = Utils.castView(view, R.id.back_home_page, "field 'backHomePage'", TextView.class);
    viewBackHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudienceEndActivity target = this.target;
    // A second unbind is rejected because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveEndCircleimage = null;
    target.hostName = null;
    target.lookNum = null;
    target.lookMainpage = null;
    target.backHomePage = null;

    viewLookMainpage.setOnClickListener(null);
    viewLookMainpage = null;
    viewBackHomePage.setOnClickListener(null);
    viewBackHomePage = null;
  }
}

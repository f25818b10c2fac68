/*
 * Fills ContactsActivity's refresh layout and contact list from a root view, the decor view by
 * default, and nulls both on unbind.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

/**
 * Binds the refresh layout and contact list of ContactsActivity.
 */
public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.target = target;

    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    // Field and id names differ here: contactRecycler is filled from rv_content_list.
    target.contactRecycler = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'contactRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // unbind is single-use. After the first call target is null, and any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_refresh = null;
    target.contactRecycler = null;
  }
}

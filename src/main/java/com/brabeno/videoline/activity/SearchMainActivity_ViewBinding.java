/*
 * Binds SearchMainActivity's views from a root view into the activity's fields and routes taps on
 * four of them to its onClick, and unbind undoes both. The required-view helpers throw if an id is
 * missing or holds another view type, so the layout must contain all of these views. Each click
 * view is also kept in a private field so that unbind can detach its listener.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

public class SearchMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared, and a second
   * unbind then throws.
   */
  private SearchMainActivity target;

  /**
   * These four are held only to remove their listeners in unbind. back_ll and clear_history have
   * no activity field, so these are their only references.
   */
  private View searchBtnView;
  private View deleteTextView;
  private View backLlView;
  private View clearHistoryView;

  @UiThread
  public SearchMainActivity_ViewBinding(SearchMainActivity target) {
    // With no root given, the whole window is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
    this.target = target;

    View view;
    target.qmuiTabSegment = Utils.findRequiredViewAsType(source, R.id.qmui_tab, "field 'qmuiTabSegment'", QMUITabSegment.class);
    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
    // search_btn is both a field and a click target. It is found once as a plain View so that the
    // same instance gets the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    // All four taps go to the single target.onClick, which has to tell the views apart by id. The
    // debouncing listener drops a tap that arrives before an earlier bound tap's re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_text, "field 'delete_text' and method 'onClick'");
    target.delete_text = Utils.castView(view, R.id.delete_text, "field 'delete_text'", RelativeLayout.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_hot_recycler_view = Utils.findRequiredViewAsType(source, R.id.search_hot_recycler_view, "field 'search_hot_recycler_view'", RecyclerView.class);
    target.history_search_content = Utils.findRequiredViewAsType(source, R.id.history_search_content, "field 'history_search_content'", LinearLayout.class);
    target.hot_search_content = Utils.findRequiredViewAsType(source, R.id.hot_search_content, "field 'hot_search_content'", LinearLayout.class);
    target.search_before_ll = Utils.findRequiredViewAsType(source, R.id.search_before_ll, "field 'search_before_ll'", LinearLayout.class);
    target.search_history_recycler_view = Utils.findRequiredViewAsType(source, R.id.search_history_recycler_view, "field 'search_history_recycler_view'", RecyclerView.class);
    // The description names only the method, so a missing back_ll fails with a message about
    // onClick rather than about a field.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onClick'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onClick'");
    clearHistoryView = view;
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
    SearchMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTabSegment = null;
    target.view_page = null;
    target.search_btn = null;
    target.search_et = null;
    target.delete_text = null;
    target.search_hot_recycler_view = null;
    target.history_search_content = null;
    target.hot_search_content = null;
    target.search_before_ll = null;
    target.search_history_recycler_view = null;

    // Removing the listeners drops their references to the activity, so a view that outlives it
    // does not keep it alive.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}

/*
 * Looks up EditActivity's seven display views by id in the given tree and stores them in the
 * activity's fields: the list, avatar, name, sex, signature, title and birth date. It then hooks
 * five row containers to the activity's single onClick(View). Each row has its own field so that
 * unbind can detach its listener. unbind nulls the target reference first, then the seven activity
 * fields, then clears and drops the five rows. A lookup throws at once when an id is absent or the
 * view has a different class.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View viewHeadRl;

  private View viewNickRl;

  private View viewSignRl;

  private View viewBackRl;

  private View viewBirthRl;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Any id in the activity's layout is reachable from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.birth_tv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birth_tv'", TextView.class);
    // All five rows call the same onClick with the tapped view, so the activity must tell them
    // apart by the view's id. The debouncing listener suppresses repeated taps arriving in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    viewHeadRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for each row, and the row's own field keeps the reference that
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.nick_rl, "method 'onClick'");
    viewNickRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_rl, "method 'onClick'");
    viewSignRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_rl, "method 'onClick'");
    viewBirthRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // The target field doubles as the bound flag: a null value means this binding was already
    // cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headImg = null;
    target.nameTv = null;
    target.sexTv = null;
    target.signTv = null;
    target.title = null;
    target.birth_tv = null;

    // Each row's listener is removed before its reference is dropped, so no row keeps calling the
    // activity after unbind.
    viewHeadRl.setOnClickListener(null);
    viewHeadRl = null;
    viewNickRl.setOnClickListener(null);
    viewNickRl = null;
    viewSignRl.setOnClickListener(null);
    viewSignRl = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewBirthRl.setOnClickListener(null);
    viewBirthRl = null;
  }
}

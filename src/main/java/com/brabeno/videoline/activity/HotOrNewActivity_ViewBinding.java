/*
 * Binds HotOrNewActivity's annotated fields to views in its layout and sends clicks on four views
 * to its onClick. The constructor looks up every view under the given root and keeps the clickable
 * ones, so unbind can detach their listeners later. unbind then nulls every bound field and may
 * run only once.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

public class HotOrNewActivity_ViewBinding implements Unbinder {
  private HotOrNewActivity target;

  private View musicStateView;
  private View musicCollLlView;
  private View toRecSameVideoView;
  private View backRlView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public HotOrNewActivity_ViewBinding(HotOrNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and names the quoted
   * field in the message, so the layout must contain every id listed here.
   */
  @UiThread
  public HotOrNewActivity_ViewBinding(final HotOrNewActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.item_music_state, "field 'music_state' and method 'onClick'");
    target.music_state = Utils.castView(view, R.id.item_music_state, "field 'music_state'", ImageView.class);
    // Kept so unbind can remove the listener; the other three saved views follow the same pattern.
    musicStateView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.same_paragraph_img_iv, "field 'avatarIv'", ImageView.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.same_music_top_name, "field 'musicNameTv'", TextView.class);
    target.musicAutherTv = Utils.findRequiredViewAsType(source, R.id.same_music_top_auther, "field 'musicAutherTv'", TextView.class);
    target.musicUserNumTv = Utils.findRequiredViewAsType(source, R.id.same_music_top_use_num, "field 'musicUserNumTv'", TextView.class);
    target.musicCollIv = Utils.findRequiredViewAsType(source, R.id.same_music_top_coll_iv, "field 'musicCollIv'", ImageView.class);
    target.musicCollTv = Utils.findRequiredViewAsType(source, R.id.same_music_top_coll_tv, "field 'musicCollTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.same_music_top_coll_ll, "field 'musicCollLl' and method 'onClick'");
    target.musicCollLl = Utils.castView(view, R.id.same_music_top_coll_ll, "field 'musicCollLl'", LinearLayout.class);
    musicCollLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.background_iv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'background_iv'", ImageView.class);
    target.content_parent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'content_parent'", RelativeLayout.class);
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    // These last two views only get the click listener; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.to_rec_same_video, "method 'onClick'");
    toRecSameVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotOrNewActivity target = this.target;
    // A second unbind finds the target already null and throws, instead of failing later on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.mViewPager = null;
    target.music_state = null;
    target.avatarIv = null;
    target.musicNameTv = null;
    target.musicAutherTv = null;
    target.musicUserNumTv = null;
    target.musicCollIv = null;
    target.musicCollTv = null;
    target.musicCollLl = null;
    target.background_iv = null;
    target.content_parent = null;
    target.mainTabSegment = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    musicStateView.setOnClickListener(null);
    musicStateView = null;
    musicCollLlView.setOnClickListener(null);
    musicCollLlView = null;
    toRecSameVideoView.setOnClickListener(null);
    toRecSameVideoView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}

/*
 * Connects each view field of RTCBaseActivity to its view in the layout, and clears the fields
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through the Butter Knife required-view
 * helpers, which throw when an id is missing or the view has the wrong type; the error message
 * names the field. unbind nulls every field and can succeed only once.
 */
package com.brabeno.videoline.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.CircleTextProgressbar;
import com.brabeno.videoline.widget.CornersRelativeLayout;
import com.brabeno.videoline.widget.GiftAnimationContentView;

import io.agora.rtc.mediaio.AgoraTextureView;

public class RTCBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private RTCBaseActivity target;

  @UiThread
  public RTCBaseActivity_ViewBinding(RTCBaseActivity target) {
    // Searching from the decor view covers the whole window content, so the content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RTCBaseActivity_ViewBinding(RTCBaseActivity target, View source) {
    this.target = target;

    target.mEffectPanel = Utils.findRequiredViewAsType(source, R.id.effect_panel_container, "field 'mEffectPanel'", LinearLayout.class);
    target.mRemoteView = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'mRemoteView'", AgoraTextureView.class);
    target.mLocalViewContainer = Utils.findRequiredViewAsType(source, R.id.video_chat_big, "field 'mLocalViewContainer'", FrameLayout.class);
    target.mOverRl = Utils.findRequiredViewAsType(source, R.id.over_rl, "field 'mOverRl'", FrameLayout.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.mGiftAnimationContentView = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'mGiftAnimationContentView'", GiftAnimationContentView.class);
    target.videoChatTimer = Utils.findRequiredViewAsType(source, R.id.videochat_timer, "field 'videoChatTimer'", Chronometer.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headImage'", ImageView.class);
    target.thisPlayerNumber = Utils.findRequiredViewAsType(source, R.id.this_player_number, "field 'thisPlayerNumber'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'nickName'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.this_player_loveme, "field 'tv_follow'", TextView.class);
    target.mCallPrice = Utils.findRequiredViewAsType(source, R.id.call_price, "field 'mCallPrice'", TextView.class);
    target.mRewardPrice = Utils.findRequiredViewAsType(source, R.id.reward_price, "field 'mRewardPrice'", TextView.class);
    target.mMapInRl = Utils.findRequiredViewAsType(source, R.id.map_in_rl, "field 'mMapInRl'", RelativeLayout.class);
    target.map_view_rl = Utils.findRequiredViewAsType(source, R.id.map_view_rl, "field 'map_view_rl'", CornersRelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mGiftMsgListView = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'mGiftMsgListView'", RecyclerView.class);
    target.progress_bar_time = Utils.findRequiredViewAsType(source, R.id.progress_bar_time, "field 'progress_bar_time'", CircleTextProgressbar.class);
    target.ll_progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'll_progress_bar'", LinearLayout.class);
    target.charging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'charging'", ImageView.class);
    target.bottom_pale_include = Utils.findRequiredView(source, R.id.layout_bottom_bar, "field 'bottom_pale_include'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.address_all = Utils.findRequiredViewAsType(source, R.id.address_all, "field 'address_all'", TextView.class);
    target.target_money = Utils.findRequiredViewAsType(source, R.id.target_money, "field 'target_money'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.robot_tips = Utils.findRequiredViewAsType(source, R.id.robot_tips, "field 'robot_tips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTCBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEffectPanel = null;
    target.mRemoteView = null;
    target.mLocalViewContainer = null;
    target.mOverRl = null;
    target.bottom_view = null;
    target.mGiftAnimationContentView = null;
    target.videoChatTimer = null;
    target.headImage = null;
    target.thisPlayerNumber = null;
    target.nickName = null;
    target.tv_follow = null;
    target.mCallPrice = null;
    target.mRewardPrice = null;
    target.mMapInRl = null;
    target.map_view_rl = null;
    target.address = null;
    target.mGiftMsgListView = null;
    target.progress_bar_time = null;
    target.ll_progress_bar = null;
    target.charging = null;
    target.bottom_pale_include = null;
    target.mMapView = null;
    target.address_all = null;
    target.target_money = null;
    target.price = null;
    target.robot_tips = null;
  }
}

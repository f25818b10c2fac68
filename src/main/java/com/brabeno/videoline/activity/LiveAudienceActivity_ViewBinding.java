/*
 * Finds the audience-side live screen's views by id and stores them in an activity's fields: video
 * container, host avatar and name, follow button, audience list, message, gift and heart buttons,
 * input row, timers and layout containers. Nine of those views also receive a debouncing click
 * listener, and each one forwards the tapped view to the activity's one onViewClicked method.
 * Construction performs all lookups and attachments in order. Unbind, allowed only once, nulls
 * every field and then detaches and drops each of the nine saved clickable views.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orzangleli.xdanmuku.DanmuContainerView;
import com.brabeno.live.heart.HeartLayout;
import com.brabeno.live.view.RoomContentView;
import com.brabeno.videoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveAudienceActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; its null state guards against a second
   * release.
   */
  private LiveAudienceActivity target;

  /**
   * These nine fields keep the clickable views apart from the activity's fields, because unbind
   * nulls those fields before detaching listeners. Each saved view has a matching
   * setOnClickListener(null) call in unbind.
   */
  private View viewHeadIv;

  private View viewFollowBtn;

  private View viewLiveShutDown;

  private View viewLiveMessage;

  private View viewLiveGift;

  private View viewIvSend;

  private View viewLiveHeart;

  private View viewRlUserTop;

  private View viewCharging;

  @UiThread
  public LiveAudienceActivity_ViewBinding(LiveAudienceActivity target) {
    // The decor view is the search root, so the content layout must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAudienceActivity_ViewBinding(final LiveAudienceActivity target, View source) {
    this.target = target;

    View view;
    target.localVideoView = Utils.findRequiredViewAsType(source, R.id.video_chat_small, "field 'localVideoView'", FrameLayout.class);
    // One lookup serves the typed field and the listener; the error text names both if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'thisPlayerImg' and method 'onViewClicked'");
    target.thisPlayerImg = Utils.castView(view, R.id.head_iv, "field 'thisPlayerImg'", CircleImageView.class);
    viewHeadIv = view;
    // Each of the nine listeners passes the tapped view on, so onViewClicked has to branch on that
    // view's id; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thisPlayerName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'thisPlayerName'", TextView.class);
    target.thisPlayerNumber = Utils.findRequiredViewAsType(source, R.id.this_player_number, "field 'thisPlayerNumber'", TextView.class);
    target.llLabelCenterInfo = Utils.findRequiredViewAsType(source, R.id.ll_label_center_info, "field 'llLabelCenterInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveLeftTopLayout = Utils.findRequiredViewAsType(source, R.id.live_left_top_layout, "field 'liveLeftTopLayout'", RelativeLayout.class);
    target.liveAudienceRecyclerview = Utils.findRequiredViewAsType(source, R.id.live_top_recyclerview, "field 'liveAudienceRecyclerview'", RecyclerView.class);
    // The remaining clickable views repeat the same steps: look up, cast, save to the matching
    // field here, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.live_shut_down, "field 'liveShutDown' and method 'onViewClicked'");
    target.liveShutDown = Utils.castView(view, R.id.live_shut_down, "field 'liveShutDown'", ImageView.class);
    viewLiveShutDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_message, "field 'liveMessage' and method 'onViewClicked'");
    target.liveMessage = Utils.castView(view, R.id.live_message, "field 'liveMessage'", TextView.class);
    viewLiveMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_gift, "field 'liveGift' and method 'onViewClicked'");
    target.liveGift = Utils.castView(view, R.id.live_gift, "field 'liveGift'", ImageView.class);
    viewLiveGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputCheckbox = Utils.findRequiredViewAsType(source, R.id.input_checkbox, "field 'inputCheckbox'", CheckBox.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", TextView.class);
    viewIvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomInput = Utils.findRequiredViewAsType(source, R.id.bottom_input, "field 'bottomInput'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_heart, "field 'liveHeart' and method 'onViewClicked'");
    target.liveHeart = Utils.castView(view, R.id.live_heart, "field 'liveHeart'", ImageView.class);
    viewLiveHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The heart layout and room content view are custom view classes, so their layout entries must
    // match those types for the cast to succeed.
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.roomContentView = Utils.findRequiredViewAsType(source, R.id.room_content_view, "field 'roomContentView'", RoomContentView.class);
    target.charmNum = Utils.findRequiredViewAsType(source, R.id.charm_num, "field 'charmNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_top, "field 'rlUserTop' and method 'onViewClicked'");
    target.rlUserTop = Utils.castView(view, R.id.rl_user_top, "field 'rlUserTop'", RelativeLayout.class);
    viewRlUserTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmuView, "field 'danmuView'", DanmuContainerView.class);
    target.mtvtime = Utils.findRequiredViewAsType(source, R.id.tv_bar_time, "field 'mtvtime'", TextView.class);
    target.mchtime = Utils.findRequiredViewAsType(source, R.id.phone_time, "field 'mchtime'", Chronometer.class);
    // The live_root_layout id is stored under the field name rootView here, so code that uses this
    // activity reaches the root container through that name.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.charging, "field 'charging' and method 'onViewClicked'");
    target.charging = Utils.castView(view, R.id.charging, "field 'charging'", ImageView.class);
    viewCharging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a failure anywhere earlier leaves this field unset along with
    // every later one.
    target.ll_progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'll_progress_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudienceActivity target = this.target;
    // Any call after the first throws here, before any field or saved view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listener views are still reachable afterwards through the nine
    // saved copies.
    target.localVideoView = null;
    target.thisPlayerImg = null;
    target.thisPlayerName = null;
    target.thisPlayerNumber = null;
    target.llLabelCenterInfo = null;
    target.followBtn = null;
    target.liveLeftTopLayout = null;
    target.liveAudienceRecyclerview = null;
    target.liveShutDown = null;
    target.liveMessage = null;
    target.liveGift = null;
    target.inputCheckbox = null;
    target.etInput = null;
    target.ivSend = null;
    target.bottomInput = null;
    target.bottomLayout = null;
    target.liveHeart = null;
    target.heartLayout = null;
    target.roomContentView = null;
    target.charmNum = null;
    target.rlUserTop = null;
    target.danmuView = null;
    target.mtvtime = null;
    target.mchtime = null;
    target.rootView = null;
    target.charging = null;
    target.ll_progress_bar = null;

    // Detaching before dropping each saved view means a view that outlives the activity no longer
    // forwards taps to it.
    viewHeadIv.setOnClickListener(null);
    viewHeadIv = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
    viewLiveShutDown.setOnClickListener(null);
    viewLiveShutDown = null;
    viewLiveMessage.setOnClickListener(null);
    viewLiveMessage = null;
    viewLiveGift.setOnClickListener(null);
    viewLiveGift = null;
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
    viewLiveHeart.setOnClickListener(null);
    viewLiveHeart = null;
    viewRlUserTop.setOnClickListener(null);
    viewRlUserTop = null;
    viewCharging.setOnClickListener(null);
    viewCharging = null;
  }
}

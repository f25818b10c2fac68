/*
 * Finds twenty views of the live screen by id and stores each in a field of the activity: a video
 * container, header and user info views, an audience list, a text input row, layout containers, a
 * room content view and a danmaku container. No listeners are attached, so the binding only fills
 * fields when it is built and nulls them again in unbind. Each lookup is required and typed, so a
 * missing id or a view of another class fails the constructor before any later field is filled.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orzangleli.xdanmuku.DanmuContainerView;
import com.brabeno.live.view.RoomContentView;
import com.brabeno.videoline.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The only state this binding keeps; unbind sets it to null so the binding can be released only
   * once.
   */
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's content layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    // Stored first so that unbind can reach the same activity later; the lookups below then write
    // straight into its fields.
    this.target = target;

    // Lookups run in declaration order; if one throws, the fields already assigned stay set on the
    // activity.
    target.localVideoView = Utils.findRequiredViewAsType(source, R.id.video_chat_small, "field 'localVideoView'", FrameLayout.class);
    target.thisPlayerImg = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'thisPlayerImg'", ImageView.class);
    target.thisPlayerName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'thisPlayerName'", TextView.class);
    target.thisPlayerNumber = Utils.findRequiredViewAsType(source, R.id.this_player_number, "field 'thisPlayerNumber'", TextView.class);
    target.llLabelCenterInfo = Utils.findRequiredViewAsType(source, R.id.ll_label_center_info, "field 'llLabelCenterInfo'", LinearLayout.class);
    target.liveLeftTopLayout = Utils.findRequiredViewAsType(source, R.id.live_left_top_layout, "field 'liveLeftTopLayout'", RelativeLayout.class);
    target.liveAudienceRecyclerview = Utils.findRequiredViewAsType(source, R.id.live_top_recyclerview, "field 'liveAudienceRecyclerview'", RecyclerView.class);
    target.liveShutDown = Utils.findRequiredViewAsType(source, R.id.live_shut_down, "field 'liveShutDown'", ImageView.class);
    target.liveMessage = Utils.findRequiredViewAsType(source, R.id.live_message, "field 'liveMessage'", TextView.class);
    target.inputCheckbox = Utils.findRequiredViewAsType(source, R.id.input_checkbox, "field 'inputCheckbox'", CheckBox.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.bottomInput = Utils.findRequiredViewAsType(source, R.id.bottom_input, "field 'bottomInput'", RelativeLayout.class);
    target.liveRootLayout = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'liveRootLayout'", RelativeLayout.class);
    target.cameraSet = Utils.findRequiredViewAsType(source, R.id.camera_set, "field 'cameraSet'", ImageView.class);
    // Both of the views bound here and on the last lookup are custom classes, so the layout entry
    // under each id must be exactly that class or a subclass for the typed cast to succeed.
    target.roomContentView = Utils.findRequiredViewAsType(source, R.id.room_content_view, "field 'roomContentView'", RoomContentView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.charm_num, "field 'giftNum'", TextView.class);
    target.rlUserTop = Utils.findRequiredViewAsType(source, R.id.rl_user_top, "field 'rlUserTop'", RelativeLayout.class);
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmuView, "field 'danmuView'", DanmuContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding views after release, so code that
    // touches these fields after unbind sees null.
    target.localVideoView = null;
    target.thisPlayerImg = null;
    target.thisPlayerName = null;
    target.thisPlayerNumber = null;
    target.llLabelCenterInfo = null;
    target.liveLeftTopLayout = null;
    target.liveAudienceRecyclerview = null;
    target.liveShutDown = null;
    target.liveMessage = null;
    target.inputCheckbox = null;
    target.etInput = null;
    target.ivSend = null;
    target.bottomLayout = null;
    target.bottomInput = null;
    target.liveRootLayout = null;
    target.cameraSet = null;
    target.roomContentView = null;
    target.giftNum = null;
    target.rlUserTop = null;
    target.danmuView = null;
  }
}

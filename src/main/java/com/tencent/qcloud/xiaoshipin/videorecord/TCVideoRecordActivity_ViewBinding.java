/*
 * Binds the recording screen's views to fields of TCVideoRecordActivity and sends clicks on eleven
 * of them to that activity's single onClick method. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a private field here and attaches a debouncing click
 * listener. unbind reverses this by nulling the target's fields and detaching every listener; it
 * works once per binding, and a second call throws.
 */
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.xiaoshipin.common.widget.BeautySettingPannel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.video.DLSPMCPannel;
import com.brabeno.videoline.widget.video.DLSPMVPannel;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and release the
 * bindings when it tears down its views.
 */
public class TCVideoRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and unbind
   * uses that null check to detect a repeated call.
   */
  private TCVideoRecordActivity target;

  @UiThread
  public TCVideoRecordActivity_ViewBinding(TCVideoRecordActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoRecordActivity_ViewBinding(final TCVideoRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that only fill a
    // field and get no click handler.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    // Views that are both a field and a click target take two steps: a plain lookup first, so the
    // same View can be cast into the field and also get a listener. The description names both
    // uses so an error message points at either.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLL' and method 'onClick'");
    target.backLL = Utils.castView(view, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    // Kept here only so unbind can remove the listener later. The activity's field is cleared
    // separately and cannot be relied on for that.
    mBackLLView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. Every clickable view
    // forwards to the same target.onClick, so that method must tell the sources apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_step, "field 'mIvNextStep' and method 'onClick'");
    target.mIvNextStep = Utils.castView(view, R.id.iv_next_step, "field 'mIvNextStep'", ImageView.class);
    mIvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_torch, "field 'mIvTorch' and method 'onClick'");
    target.mIvTorch = Utils.castView(view, R.id.btn_torch, "field 'mIvTorch'", ImageView.class);
    mBtnTorchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mIvBeauty' and method 'onClick'");
    target.mIvBeauty = Utils.castView(view, R.id.btn_beauty, "field 'mIvBeauty'", ImageView.class);
    mBtnBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    // ComposeRecordBtn and RecordProgressView are used without an import, so they resolve to
    // classes in this same package.
    target.mComposeRecordBtn = Utils.findRequiredViewAsType(source, R.id.compose_record_btn, "field 'mComposeRecordBtn'", ComposeRecordBtn.class);
    view = Utils.findRequiredView(source, R.id.tv_music_select, "field 'tv_music_select' and method 'onClick'");
    target.tv_music_select = Utils.castView(view, R.id.tv_music_select, "field 'tv_music_select'", TextView.class);
    mTvMusicSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.layout_file_shot, "field 'layout_file_shot' and method 'onClick'");
    target.layout_file_shot = Utils.castView(view, R.id.layout_file_shot, "field 'layout_file_shot'", RelativeLayout.class);
    mLayoutFileShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    // The beauty panel, mask, progress view and record layouts below are stored for the activity
    // to show or update; this class attaches no behaviour to them.
    target.mBeautyPannelView = Utils.findRequiredViewAsType(source, R.id.beauty_pannel, "field 'mBeautyPannelView'", BeautySettingPannel.class);
    target.mRecordRelativeLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'mRecordRelativeLayout'", RelativeLayout.class);
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskLayout'", FrameLayout.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    // The speed radio group and its five buttons are bound separately, so the activity can both
    // watch the group and set individual buttons. The field name mRbSloweset is used as written
    // and must match the activity's field exactly.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_record_speed, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbSloweset = Utils.findRequiredViewAsType(source, R.id.rb_slowest, "field 'mRbSloweset'", RadioButton.class);
    target.mRbFast = Utils.findRequiredViewAsType(source, R.id.rb_fast, "field 'mRbFast'", RadioButton.class);
    target.mRbFastest = Utils.findRequiredViewAsType(source, R.id.rb_fastest, "field 'mRbFastest'", RadioButton.class);
    target.mRbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'mRbNormal'", RadioButton.class);
    target.mRbSlow = Utils.findRequiredViewAsType(source, R.id.rb_slow, "field 'mRbSlow'", RadioButton.class);
    target.mLayoutRightPanel = Utils.findRequiredViewAsType(source, R.id.record_right_panel, "field 'mLayoutRightPanel'", RelativeLayout.class);
    target.mLayoutLeftPanel = Utils.findRequiredViewAsType(source, R.id.record_left_panel, "field 'mLayoutLeftPanel'", RelativeLayout.class);
    target.mLayoutRightUtils = Utils.findRequiredViewAsType(source, R.id.layout_right_utils, "field 'mLayoutRightUtils'", RelativeLayout.class);
    target.mTxTimerNumber = Utils.findRequiredViewAsType(source, R.id.tx_timer_number, "field 'mTxTimerNumber'", TextView.class);
    target.mLayoutRecordModeSelect = Utils.findRequiredViewAsType(source, R.id.layout_record_mode_selector, "field 'mLayoutRecordModeSelect'", LinearLayout.class);
    target.mTextTakePhoto = Utils.findRequiredViewAsType(source, R.id.text_take_photo, "field 'mTextTakePhoto'", TextView.class);
    target.mTextClickStart = Utils.findRequiredViewAsType(source, R.id.text_click_shot, "field 'mTextClickStart'", TextView.class);
    target.mTextTouchShot = Utils.findRequiredViewAsType(source, R.id.text_touch_shot, "field 'mTextTouchShot'", TextView.class);
    // Bound with findRequiredView and no cast, so the activity's field only needs to accept a
    // plain View.
    target.mViewRecordModeInstruction = Utils.findRequiredView(source, R.id.view_record_mode_instruction, "field 'mViewRecordModeInstruction'");
    target.mIvSnapshotPhoto = Utils.findRequiredViewAsType(source, R.id.iv_snapshot_photo, "field 'mIvSnapshotPhoto'", ImageView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.record_tv_filter, "field 'mTvFilter'", TextView.class);
    target.music_select_pannel = Utils.findRequiredViewAsType(source, R.id.music_select_pannel, "field 'music_select_pannel'", DLSPMVPannel.class);
    target.music_crop_pannel = Utils.findRequiredViewAsType(source, R.id.music_crop_pannel, "field 'music_crop_pannel'", DLSPMCPannel.class);
    // From here on the views are click targets only: no field on the activity receives them, so
    // the private fields in this class are their only references.
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onClick'");
    mBtnSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_quick_slow, "method 'onClick'");
    mRlQuickSlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_last_part, "method 'onClick'");
    mBtnDeleteLastPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    // R.id.iv_beauty is a different id from R.id.btn_beauty bound above, so two separate views
    // both forward beauty-related clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onClick'");
    mIvBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_timer_count_down, "method 'onClick'");
    mIvTimerCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first, so the null check and the clearing below work on one
    // value, and this.target can be nulled before the loop of assignments.
    TCVideoRecordActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing a later
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the old hierarchy. The
    // activity's code must then allow for these fields being null after unbind.
    target.mVideoView = null;
    target.backLL = null;
    target.mIvNextStep = null;
    target.mIvTorch = null;
    target.mIvBeauty = null;
    target.mComposeRecordBtn = null;
    target.tv_music_select = null;
    target.layout_file_shot = null;
    target.mBeautyPannelView = null;
    target.mRecordRelativeLayout = null;
    target.mMaskLayout = null;
    target.mRecordProgressView = null;
    target.mRadioGroup = null;
    target.mRbSloweset = null;
    target.mRbFast = null;
    target.mRbFastest = null;
    target.mRbNormal = null;
    target.mRbSlow = null;
    target.mLayoutRightPanel = null;
    target.mLayoutLeftPanel = null;
    target.mLayoutRightUtils = null;
    target.mTxTimerNumber = null;
    target.mLayoutRecordModeSelect = null;
    target.mTextTakePhoto = null;
    target.mTextClickStart = null;
    target.mTextTouchShot = null;
    target.mViewRecordModeInstruction = null;
    target.mIvSnapshotPhoto = null;
    target.mTvFilter = null;
    target.music_select_pannel = null;
    target.music_crop_pannel = null;

    // Detaching each listener drops the anonymous listener objects, which hold the activity
    // through the captured target, so the views no longer keep the activity alive.
    mBackLLView.setOnClickListener(null);
    mBackLLView = null;
    mIvNextStepView.setOnClickListener(null);
    mIvNextStepView = null;
    mBtnTorchView.setOnClickListener(null);
    mBtnTorchView = null;
    mBtnBeautyView.setOnClickListener(null);
    mBtnBeautyView = null;
    mTvMusicSelectView.setOnClickListener(null);
    mTvMusicSelectView = null;
    mLayoutFileShotView.setOnClickListener(null);
    mLayoutFileShotView = null;
    mBtnSwitchCameraView.setOnClickListener(null);
    mBtnSwitchCameraView = null;
    mRlQuickSlowView.setOnClickListener(null);
    mRlQuickSlowView = null;
    mBtnDeleteLastPartView.setOnClickListener(null);
    mBtnDeleteLastPartView = null;
    mIvBeautyView.setOnClickListener(null);
    mIvBeautyView = null;
    mIvTimerCountDownView.setOnClickListener(null);
    mIvTimerCountDownView = null;
  }

  /**
   * One field per clickable view, set in the constructor and cleared in unbind. Views bound only
   * as fields have no entry here.
   */
  private View mBackLLView;
  private View mIvNextStepView;
  private View mBtnTorchView;
  private View mBtnBeautyView;
  private View mTvMusicSelectView;
  private View mLayoutFileShotView;
  private View mBtnSwitchCameraView;
  private View mRlQuickSlowView;
  private View mBtnDeleteLastPartView;
  private View mIvBeautyView;
  private View mIvTimerCountDownView;
}

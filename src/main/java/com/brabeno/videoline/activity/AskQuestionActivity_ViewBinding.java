/*
 * Connects AskQuestionActivity to its layout. The constructor finds sixteen views by id in the
 * given root, casts each one to its declared type and stores it in the activity's fields. It
 * routes clicks on the continue and history buttons to the activity's onClick. unbind reverses all
 * of this: it clears every field and detaches both listeners, and a second call is rejected.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.JustifyTextView;
import com.brabeno.videoline.widget.MyToolbar;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  private View continueQuestionView;
  private View historyBtnView;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the description string names the field in that message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", MyToolbar.class);
    target.odds_item = Utils.findRequiredViewAsType(source, R.id.odds_item, "field 'odds_item'", RadioGroup.class);
    target.result_choice = Utils.findRequiredViewAsType(source, R.id.result_choice, "field 'result_choice'", RadioGroup.class);
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", JustifyTextView.class);
    target.tv_banner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tv_banner'", TextBannerView.class);
    target.over_img_rl = Utils.findRequiredViewAsType(source, R.id.over_img_rl, "field 'over_img_rl'", RelativeLayout.class);
    // These ids serve two purposes, a field and a click target. The view is found once, then cast
    // for the field and kept in continueQuestionView for listener removal.
    view = Utils.findRequiredView(source, R.id.continue_question, "field 'continue_question' and method 'onClick'");
    target.continue_question = Utils.castView(view, R.id.continue_question, "field 'continue_question'", TextView.class);
    continueQuestionView = view;
    // Both buttons share the activity's onClick, which must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.question_result = Utils.findRequiredViewAsType(source, R.id.question_result, "field 'question_result'", TextView.class);
    target.ask_times = Utils.findRequiredViewAsType(source, R.id.ask_times, "field 'ask_times'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    // Same pattern as continue_question: one lookup feeds the typed field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.history_btn, "field 'history_btn' and method 'onClick'");
    target.history_btn = Utils.castView(view, R.id.history_btn, "field 'history_btn'", TextView.class);
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.question_img = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'question_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding; code reading them
    // afterwards gets null.
    target.root_view = null;
    target.toolbar = null;
    target.odds_item = null;
    target.result_choice = null;
    target.rules = null;
    target.tv_banner = null;
    target.over_img_rl = null;
    target.continue_question = null;
    target.question_result = null;
    target.ask_times = null;
    target.ok = null;
    target.odds = null;
    target.total_money = null;
    target.result = null;
    target.history_btn = null;
    target.question_img = null;

    // The stored views drop their listeners, which capture the activity, and are then released.
    continueQuestionView.setOnClickListener(null);
    continueQuestionView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
  }
}

/*
 * Runs a question-and-answer round. initData loads the rules, remaining tries, total money, banner
 * and odds choices, and that response immediately requests a question whose picture and options
 * fill the answer group. ok sends the chosen odds position and option text. The result fills the
 * overlay with right or wrong, the money won or the correct option, and new totals.
 * continue_question hides the overlay and fetches the next question, and history_btn lists past
 * answers in a dialog. All four requests share one pListener and one set of VListener callbacks,
 * and the callbacks tell them apart by the method name string.
 */
package com.brabeno.videoline.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.superluo.textbannerlibrary.TextBannerView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.AnswerInfoRequest;
import com.brabeno.videoline.bean.request.AnswerLogRequest;
import com.brabeno.videoline.bean.request.GetIssueRequest;
import com.brabeno.videoline.bean.request.SubmitQuestionResultRequest;
import com.brabeno.videoline.bean.request.SubmitQuestionResultResponse;
import com.brabeno.videoline.bean.response.AnswerInfoResponse;
import com.brabeno.videoline.bean.response.AnswerLogResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.widget.JustifyTextView;
import com.brabeno.videoline.widget.MyToolbar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.List;

/**
 * 答题 (reached from the mammon page): pick odds and an answer for the question picture, submit
 * with ok; the overlay shows the result until continue_question fetches the next question.
 */
public class AskQuestionActivity extends BaseActivity implements VListener {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tool_bar)
    MyToolbar toolbar;
    @BindView(R.id.odds_item)
    RadioGroup odds_item;
    @BindView(R.id.result_choice)
    RadioGroup result_choice;
    @BindView(R.id.rules)
    JustifyTextView rules;
    @BindView(R.id.tv_banner)
    TextBannerView tv_banner;
    /**
     * Result overlay. It is hidden at start and on continue, and shown only when a SubmitResult
     * response arrives.
     */
    @BindView(R.id.over_img_rl)
    RelativeLayout over_img_rl;
    @BindView(R.id.continue_question)
    TextView continue_question;
    @BindView(R.id.question_result)
    TextView question_result;
    @BindView(R.id.ask_times)
    TextView ask_times;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Mirrors the text of whichever odds button is checked.
     */
    @BindView(R.id.odds)
    TextView odds;
    @BindView(R.id.total_money)
    TextView total_money;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.history_btn)
    TextView history_btn;
    @BindView(R.id.question_img)
    ImageView question_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound tool_bar from this layout serves as the action bar.
        setSupportActionBar(toolbar);
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // One pListener, built with this activity as its VListener, is shared by every request on
        // this screen.
        pListener = new P(this);
    }

    @Override
    public void initView() {
        over_img_rl.setVisibility(View.GONE);
        // The odds label follows the checked button. The null check covers an id with no matching
        // child, such as -1 when the check is cleared.
        odds_item.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                if (button != null) {
                    odds.setText(button.getText());
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        AnswerInfoRequest request = new AnswerInfoRequest();
        request.setMethod("AnswerInfo");
        pListener.sendHttp(this, request);
    }

    /**
     * Called when AnswerInfo arrives and from continue_question. Its response replaces the answer
     * options.
     */
    private void requestIssue() {
        GetIssueRequest request = new GetIssueRequest();
        request.setMethod("GetIssue");
        pListener.sendHttp(this, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_question:
                // The overlay is hidden before the next question loads, so the old result does not
                // cover the new picture.
                over_img_rl.setVisibility(View.GONE);
                requestIssue();
                break;
            case R.id.history_btn:
                AnswerLogRequest request = new AnswerLogRequest();
                request.setMethod("AnswerLog");
                // The AnswerLog response is shown as a message dialog in onResponse.
                pListener.sendHttp(this, request);
                break;
        }
    }

    /**
     * Sends the checked odds (its index) and the checked option's text.
     */
    private void submit() {
        // getCheckedRadioButtonId is -1 when nothing is checked. option is then null, and
        // submission stops with a toast.
        RadioButton option = result_choice.findViewById(result_choice.getCheckedRadioButtonId());
        if (option == null) {
            showToast("请选择答案");
            return;
        }
        View checkedOdds = odds_item.findViewById(odds_item.getCheckedRadioButtonId());
        SubmitQuestionResultRequest request = new SubmitQuestionResultRequest();
        // selected is the checked button's position among odds_item's children, not its view id.
        // Buttons are added in the order of info.getOdds(), so checking the third odds sends 2.
        // With no odds checked, 0 is sent.
        request.setSelected(checkedOdds == null ? 0 : odds_item.indexOfChild(checkedOdds));
        // The option is sent as the button's visible text, which is the string from the GetIssue
        // options array.
        request.setSelected_option(option.getText().toString());
        request.setMethod("SubmitResult");
        pListener.sendHttp(this, request);
    }

    private void fillRadioGroup(RadioGroup group, List<String> items) {
        // Old buttons are removed first, so a new question's options replace the last ones rather
        // than adding to them. A null list leaves the group empty.
        group.removeAllViews();
        if (items == null) {
            return;
        }
        for (String item : items) {
            RadioButton button = new RadioButton(this);
            button.setText(item);
            group.addView(button);
        }
    }

    @Override
    public void showProg(String method) {
        if ("SubmitResult".equals(method)) {
            showLoadingDialog("正在提交...");
        }
    }

    @Override
    public void dismissProg(String method) {
        // Hides the dialog after every request, including those that never showed it.
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("AnswerInfo".equals(method)) {
            // Each branch casts data to the type that belongs to its request, chosen by the method
            // name.
            AnswerInfoResponse info = (AnswerInfoResponse) data;
            // Rules arrive as HTML. A null string becomes empty before Html.fromHtml.
            rules.setText(Html.fromHtml(info.getRules() == null ? "" : info.getRules()));
            ask_times.setText("剩余次数：" + info.getTimes());
            total_money.setText(info.getTotal_money());
            // A missing or empty banner list leaves the banner's current data in place.
            if (info.getBanner() != null && info.getBanner().size() > 0) {
                tv_banner.setDatas(info.getBanner());
            }
            fillRadioGroup(odds_item, info.getOdds());
            // Chains the first question load once the odds buttons exist.
            requestIssue();
        } else if ("GetIssue".equals(method)) {
            // GetIssue data is read as loose JSON. A String is parsed; any other object is
            // converted with JSON.toJSON and cast. Either way the result should hold img and
            // options.
            JSONObject issue = data instanceof String ? JSON.parseObject((String) data) : (JSONObject) JSON.toJSON(data);
            // A null result leaves the previous picture and options on screen.
            if (issue == null) {
                return;
            }
            GlideImageLoader.ImageLoader(this, issue.getString("img"), question_img);
            JSONArray options = issue.getJSONArray("options");
            // A missing options array clears the answer group through fillRadioGroup's null case.
            fillRadioGroup(result_choice, options == null ? null : options.toJavaList(String.class));
        } else if ("SubmitResult".equals(method)) {
            SubmitQuestionResultResponse response = (SubmitQuestionResultResponse) data;
            over_img_rl.setVisibility(View.VISIBLE);
            // is_right equal to 1 means correct. Any other value takes the wrong-answer branch,
            // which shows the right option.
            if (response.getIs_right() == 1) {
                question_result.setText("回答正确");
                result.setText("获得" + response.getMoney() + "元");
            } else {
                question_result.setText("回答错误");
                result.setText("正确答案：" + response.getRight_option());
            }
            // Totals and remaining tries come from this response and replace the AnswerInfo
            // values.
            total_money.setText(response.getTotal_money());
            ask_times.setText("剩余次数：" + response.getTimes());
        } else if ("AnswerLog".equals(method)) {
            AnswerLogResponse log = (AnswerLogResponse) data;
            // Each log entry becomes one line. With a null or empty list, the dialog shows a
            // placeholder instead.
            StringBuilder builder = new StringBuilder();
            if (log.getList() != null) {
                for (String line : log.getList()) {
                    builder.append(line).append('\n');
                }
            }
            DialogHelp.getMessageDialog(this, builder.length() == 0 ? "暂无答题记录" : builder.toString()).show();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Every failed request, whatever its method, only toasts and is not retried. After a
        // failed GetIssue, the previous question stays.
        ToastUtils.showShort(e.getDisplayMessage());
    }
}

/*
 * Lets the user tag the other party after a video call. initView attaches a tag adapter over an
 * initially empty label list, initData reads the target user and channel ids from the intent and
 * fetches the available labels, and the submit button sends the chosen labels. Selection positions
 * from the flow layout index straight into the fetched list. Submitting with nothing selected just
 * closes the screen, more than three selections are refused with a toast, and otherwise the screen
 * closes once the server answers successfully.
 */
package com.brabeno.videoline.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.EvaluateInfo;
import com.brabeno.videoline.bean.request.EvaluateListRequest;
import com.brabeno.videoline.bean.request.EvaluateRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoEndEvaluateActivity extends BaseActivity {

    /**
     * These are intent extra keys. A missing extra leaves the matching field null, and that null
     * goes unchanged into the submit request.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TO_USER_ID = "TO_USER_ID";
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flow_layout;

    /**
     * The adapter renders this list, and clickSubmit resolves selected positions against it, so
     * its order must match what is on screen.
     */
    private List<EvaluateInfo> list = new ArrayList<>();
    private TagAdapter tagAdapter;
    private String toUserId;
    private String channelID;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_end_evaluate;
    }

    @Override
    public void initView() {
        tagAdapter = new TagAdapter<EvaluateInfo>(list) {
            @Override
            public View getView(FlowLayout parent, int position, EvaluateInfo evaluateInfo) {
                // Each tag is inflated against the flow layout without attaching it, so the layout
                // adds the tag itself with proper layout params.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate_label, id_flow_layout, false);
                tv.setText(evaluateInfo.getLabel_name());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // Selected and unselected tags differ only by background drawable; the text color
                // is white in both states.
                view.setBackgroundResource(R.drawable.bg_evaluate_select);
                ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                view.setBackgroundResource(R.drawable.bg_evaluate_un_select);
                ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            }
        };
        id_flow_layout.setAdapter(tagAdapter);
    }

    @Override
    public void initData() {
        toUserId = getIntent().getStringExtra(TO_USER_ID);
        channelID = getIntent().getStringExtra(CHANNEL_ID);
        // The fetch is asynchronous, so the tag list stays empty until onResponse fills it.
        requestGetData();
    }

    @Override
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                clickSubmit();
                break;
        }
    }

    private void clickSubmit() {
        Integer[] selects = new Integer[id_flow_layout.getSelectedList().size()];
        id_flow_layout.getSelectedList().toArray(selects);
        // With zero selections the screen closes without sending any request. With four or more, a
        // toast built from the max_select string, "3" and the a_label string appears, and the
        // screen stays open so the user can deselect.
        if (selects.length == 0) {
            finish();
            return;
        } else if (selects.length > 3) {
            ToastUtils.showLong(getString(R.string.max_select) + "3" + getString(R.string.a_label));
            return;
        }
        // A dash follows each label, including the last one: labels A and B give "A-B-".
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < selects.length; i++) {
            buf.append(list.get(selects[i]).getLabel_name() + "-");
        }
        // Filled in (the first commit left the submit and the loader empty): the labels go to the rating endpoint.
        EvaluateRequest request = new EvaluateRequest();
        request.setChannelId(channelID);
        request.setToUid(toUserId);
        request.setLabel(buf.toString());
        // A loading dialog shows while the request runs. On success the screen finishes; on error
        // a short toast shows the server's message and the screen stays, so the user can submit
        // again.
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("正在提交...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                finish();
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    @SuppressWarnings("unchecked")
    private void requestGetData() {
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object response, String method) {
                // The response is cast unchecked to a list of EvaluateInfo. Setting the adapter
                // again makes the flow layout rebuild its tags from the now-filled list.
                list.addAll((List<EvaluateInfo>) response);
                id_flow_layout.setAdapter(tagAdapter);
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, new EvaluateListRequest());
    }
}

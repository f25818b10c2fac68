package com.brabeno.videoline.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.CommentsActivity;
import com.brabeno.videoline.activity.ContactsActivity;
import com.brabeno.videoline.activity.FansActivity;
import com.brabeno.videoline.activity.SubscribeActivity;
import com.brabeno.videoline.activity.SystemMessageActivity;
import com.brabeno.videoline.activity.VideoCallListActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.bean.info.UnReadMegInfo;
import com.brabeno.videoline.bean.request.UnreadMsgRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * Message tab: one row per message kind, each with its unread count from
 * system_message_api/unread_messages; a row opens its list.
 */
public class MsgFragment extends BaseFragment implements VListener {

    @BindView(R.id.system_msg_num)
    TextView system_msg_num;
    @BindView(R.id.subscribe_msg_num)
    TextView subscribe_msg_num;
    @BindView(R.id.fans_msg_num)
    TextView fans_msg_num;
    @BindView(R.id.zan_msg_num)
    TextView zan_msg_num;
    @BindView(R.id.contact_msg_num)
    TextView contact_msg_num;
    @BindView(R.id.pl_reply_num)
    TextView pl_reply_num;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_msg;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUnreadMsg();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counts are read again each time the tab is shown; before the views exist nothing is
        // sent.
        if (isVisibleToUser && system_msg_num != null) {
            requestUnreadMsg();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call history's row (not in the checked-in binding).
        view.findViewById(R.id.ll_call_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VideoCallListActivity.class);
            }
        });
    }

    private void requestUnreadMsg() {
        UnreadMsgRequest request = new UnreadMsgRequest();
        request.setMethod("UnreadMsg");
        pListener.sendHttp(baseActivity, request);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fans:
                startActivity(FansActivity.class);
                break;
            case R.id.ll_contact:
                startActivity(ContactsActivity.class);
                break;
            case R.id.system_msg_rl:
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.ll_pl:
                startActivity(CommentsActivity.class);
                break;
            case R.id.subscribe_msg_num_rl:
                startActivity(SubscribeActivity.class);
                break;
            case R.id.ll_raise:
                // No screen for the praise list is in the app yet.
                showToast("开发中，敬请期待");
                break;
        }
    }

    /**
     * A count of 0 hides its badge.
     */
    private void showNum(TextView textView, int num) {
        if (num > 0) {
            textView.setText(String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
    }

    @Override
    public void onResponse(Object data, String method) {
        if (system_msg_num == null) {
            return;
        }
        UnReadMegInfo info = (UnReadMegInfo) data;
        showNum(system_msg_num, info.getSystem_message());
        showNum(subscribe_msg_num, info.getSubscribe());
        showNum(fans_msg_num, info.getFans());
        showNum(zan_msg_num, info.getPraise());
        showNum(contact_msg_num, info.getContacts());
        showNum(pl_reply_num, info.getComment());
    }

    @Override
    public void onError(ApiException e, String method) {
    }
}

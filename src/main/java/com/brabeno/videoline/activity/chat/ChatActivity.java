package com.brabeno.videoline.activity.chat;

import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.chat.fragment.ChatFragment;

/**
 * Private chat with one user: hosts ChatFragment with the extra "chatInfo" (a ChatInfo) as its arguments and
 * shows the peer's name as the title.
 */
public class ChatActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.chat_activity;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        ChatInfo chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        setTitle(chatInfo.getChatName());
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commit();
    }
}

package com.brabeno.videoline.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.chat.fragment.ChatFragment;
import com.brabeno.videoline.dialog.MapButtomDialog;

/**
 * Private chat with one user: hosts ChatFragment with the extra "chatInfo" (a ChatInfo) as its arguments and
 * shows the peer's name as the title; when the peer's position is known (ChatInfo.gps, "lng,lat"), the menu
 * shows it on a map.
 */
public class ChatActivity extends BaseActivity {
    private ChatInfo chatInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.chat_activity;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        setTitle(chatInfo.getChatName());
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(chatInfo.getGps())) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "位置").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            new MapButtomDialog(this, chatInfo.getGps()).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

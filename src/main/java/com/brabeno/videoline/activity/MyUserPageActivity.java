package com.brabeno.videoline.activity;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.MinePageFragment;

/**
 * Own profile opened from other screens (a tap on one's own avatar); shows the "我" tab's page.
 */
public class MyUserPageActivity extends BaseActivity {

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_user_page;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new MinePageFragment())
                .commit();
    }
}

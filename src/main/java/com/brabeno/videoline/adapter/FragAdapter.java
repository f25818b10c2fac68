/*
 * Serves a fixed list of fragments to a ViewPager by index, with tab titles that can be supplied
 * later through setTitleList.
 */
package com.brabeno.videoline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器，可带标题
 */
public class FragAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titleList;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, every title is null. With a list, it needs an entry for each
        // fragment index; for example, three fragments need three titles.
        return titleList == null ? null : titleList.get(position);
    }
}

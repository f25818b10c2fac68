/*
 * Pager adapter built on CirculatoryFragmentPagerAdapter. Its page count is the size of the
 * VideoInfo list given at construction, and getItem returns null for every position.
 */
package com.brabeno.videoline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brabeno.videoline.adapter.pageAdapter.CirculatoryFragmentPagerAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;

import java.util.List;

public class MyFragmentPagerAdapter extends CirculatoryFragmentPagerAdapter {

    private List<VideoInfo> mUrlList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<VideoInfo> urlList) {
        super(fm);
        // Only the reference is kept, so the count follows later changes to the caller's list.
        mUrlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }
}

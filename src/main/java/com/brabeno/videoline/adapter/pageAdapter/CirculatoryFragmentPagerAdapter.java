package com.brabeno.videoline.adapter.pageAdapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Base of the fragment pagers that page through a list of videos; each page is made anew when
 * shown and dropped when it leaves, so long lists keep few fragments alive.
 */
public abstract class CirculatoryFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public CirculatoryFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

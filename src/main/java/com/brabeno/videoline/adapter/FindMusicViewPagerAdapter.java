/*
 * Pages a fixed list of RecyclerViews inside a QMUIViewPager and resizes the pager to fit
 * whichever page is primary. instantiateItem moves a page's view out of any earlier parent and
 * into the pager's container. setPrimaryItem is called by the pager as pages settle: it measures
 * that page at the container's width with unbounded height and writes the measured height into the
 * pager's layout params.
 */
package com.brabeno.videoline.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.List;

/**
 * Pages of music lists, one list per page. The lists do not scroll, so the pager is given the
 * height of the page on show.
 */
public class FindMusicViewPagerAdapter extends PagerAdapter {
    private List<RecyclerView> views;
    private QMUIViewPager viewPager;
    /**
     * getCount returns this value as given, apart from views.size(), and the pager asks
     * instantiateItem only for positions below it.
     */
    private int count;

    public FindMusicViewPagerAdapter(List<RecyclerView> views, QMUIViewPager viewPager, int count) {
        this.views = views;
        this.viewPager = viewPager;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws IllegalStateException on a view that
        // already has one, so the page is first detached from any earlier container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Before layout the container's width is 0, and measuring at that width gives no usable
        // height, so resizing waits for a later call.
        if (container.getWidth() == 0) {
            return;
        }
        View view = (View) object;
        view.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int height = view.getMeasuredHeight();
        // Only a positive height that differs from the current one triggers setLayoutParams, which
        // avoids a relayout on every call. For example, a page measured at 480 while params.height
        // is already 480 changes nothing.
        if (height > 0 && params.height != height) {
            params.height = height;
            viewPager.setLayoutParams(params);
        }
    }
}

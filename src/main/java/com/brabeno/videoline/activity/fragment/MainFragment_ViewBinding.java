/*
 * Binds MainFragment to its layout. The constructor fills the fragment's tab segment, pager, two
 * text views and header layout fields, and routes clicks on four views to the fragment's single
 * onClick method through debouncing listeners. Two of the clicked views are also stored as
 * fragment fields, while the search and live icons are held only here so their listeners can be
 * removed. unbind may run once; it nulls the fragment's fields first and then detaches all four
 * listeners.
 */
package com.brabeno.videoline.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    private View classifyView;
    private View moneyGodView;
    private View searchView;
    private View liveView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.qmui_tab = Utils.findRequiredViewAsType(source, R.id.qmui_tab, "field 'qmui_tab'", QMUITabSegment.class);
        target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView and throws if it is not.
        view = Utils.findRequiredView(source, R.id.classify_tv, "field 'classify_tv' and method 'onClick'");
        target.classify_tv = Utils.castView(view, R.id.classify_tv, "field 'classify_tv'", TextView.class);
        classifyView = view;
        // Every listener passes on the clicked view, so onClick tells the four sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_god, "field 'money_god' and method 'onClick'");
        target.money_god = Utils.castView(view, R.id.money_god, "field 'money_god'", TextView.class);
        moneyGodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bg_head_title = Utils.findRequiredViewAsType(source, R.id.bg_head_title, "field 'bg_head_title'", RelativeLayout.class);
        // The search icon has no field in the fragment; the view is kept only in searchView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live, "method 'onClick'");
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qmui_tab = null;
        target.view_page = null;
        target.classify_tv = null;
        target.money_god = null;
        target.bg_head_title = null;

        // The listeners are removed so the views no longer hold the binding's callbacks after the
        // fragment is unbound.
        classifyView.setOnClickListener(null);
        classifyView = null;
        moneyGodView.setOnClickListener(null);
        moneyGodView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        liveView.setOnClickListener(null);
        liveView = null;
    }
}

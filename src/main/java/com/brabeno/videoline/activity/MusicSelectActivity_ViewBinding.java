/*
 * Binds MusicSelectActivity's views by id and routes six click targets to its onClick, and unbind
 * later undoes all of it. The constructor looks up each view in the source view and assigns nine
 * fields on the activity. It also keeps its own reference to every clickable view so unbind can
 * detach their listeners. Each listener is a ButterKnife DebouncingOnClickListener that forwards
 * to target.onClick, which picks the action by view id.
 */
package com.brabeno.videoline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabeno.videoline.R;
import com.brabeno.videoline.widget.CustomViewPager;
import com.youth.banner.Banner;

public class MusicSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private MusicSelectActivity target;

    /**
     * Kept only so unbind can remove the click listeners. The close and search-text views have no
     * field on the activity, so these are the only references to them here.
     */
    private View findMusicView;
    private View collectionView;
    private View searchButtonView;
    private View deleteTextView;
    private View closeView;
    private View searchTextView;

    @UiThread
    public MusicSelectActivity_ViewBinding(MusicSelectActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicSelectActivity_ViewBinding(final MusicSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.select_music_banner_ban, "field 'mBanner'", Banner.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.select_music_top_class_find_music, "field 'mFindMusicTv' and method 'onClick'");
        target.mFindMusicTv = Utils.castView(view, R.id.select_music_top_class_find_music, "field 'mFindMusicTv'", TextView.class);
        findMusicView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // quick double tap on a tab runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_music_top_class_collection, "field 'mCollection' and method 'onClick'");
        target.mCollection = Utils.castView(view, R.id.select_music_top_class_collection, "field 'mCollection'", TextView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.music_search_btn, "field 'music_search_btn' and method 'onClick'");
        target.music_search_btn = Utils.castView(view, R.id.music_search_btn, "field 'music_search_btn'", Button.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.music_search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'music_search_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete_text, "field 'delete_text' and method 'onClick'");
        target.delete_text = Utils.castView(view, R.id.delete_text, "field 'delete_text'", RelativeLayout.class);
        deleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.music_recyclerView = Utils.findRequiredViewAsType(source, R.id.music_recyclerView, "field 'music_recyclerView'", RecyclerView.class);
        // The close button and the search text are click-only, so no activity field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.select_music_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_search_tv, "method 'onClick'");
        searchTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicSelectActivity target = this.target;
        // Calling unbind a second time is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the activity, then detaches and drops each click listener.
        target.viewPager = null;
        target.mBanner = null;
        target.mFindMusicTv = null;
        target.mCollection = null;
        target.searchContent = null;
        target.music_search_btn = null;
        target.music_search_et = null;
        target.delete_text = null;
        target.music_recyclerView = null;

        findMusicView.setOnClickListener(null);
        findMusicView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        deleteTextView.setOnClickListener(null);
        deleteTextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        searchTextView.setOnClickListener(null);
        searchTextView = null;
    }
}

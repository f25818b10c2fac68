// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui, support-library era, not served by Maven Central): only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with an indicator under the selected one. Tied to a ViewPager by
 * setupWithViewPager: a tab tap shows its page, a page swipe selects its tab. Tabs come from the
 * adapter's page titles (useAdapterTitle) or from addTab.
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public static class Tab {
        private final Drawable normalIcon;
        private final Drawable selectedIcon;
        private final CharSequence text;

        /**
         * dynamicChangeIconColor and changeSelectedIconSize are ignored here, so the icon is only
         * swapped for selectedIcon and is never tinted or resized, unlike QMUI, where these flags
         * make the icon follow the tab's color and size.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text,
                   boolean dynamicChangeIconColor, boolean changeSelectedIconSize) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mAdapterObserver;

    private int mMode = MODE_FIXED;
    private int mSelectedIndex = -1;
    private int mTabTextSize;
    private int mNormalColor = 0xFF999999;
    private int mSelectedColor = 0xFF333333;
    private int mTabGravity = Gravity.LEFT;
    private int mViewMargin;
    private boolean mHasIndicator = true;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPaddingH;
    private final int mTabPaddingV;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        // No tab attributes are read from attrs, so XML tab settings have no effect in this stub,
        // unlike QMUI, which reads its tab styling from them; here only the setters below change
        // size, colors, gravity, mode and indicator.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mIndicatorHeight = (int) (2 * density);
        mTabPaddingH = (int) (12 * density);
        mTabPaddingV = (int) (8 * density);
        mIndicatorPaint.setColor(mSelectedColor);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(int tabTextSize) {
        mTabTextSize = tabTextSize;
        applyStyles();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        applyStyles();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        applyStyles();
    }

    public void setTabGravity(int gravity) {
        mTabGravity = gravity;
        applyStyles();
    }

    public void setMode(int mode) {
        mMode = mode;
        applyStyles();
    }

    /** Space left and right of each tab in scrollable mode. */
    public void setViewMargin(int margin) {
        mViewMargin = margin;
        applyStyles();
    }

    public void setIndicator(boolean hasIndicator, int color) {
        mHasIndicator = hasIndicator;
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.getText());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(mTabPaddingH, mTabPaddingV, mTabPaddingH, mTabPaddingV);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabViewClick(mContainer.indexOfChild(v));
            }
        });
        mContainer.addView(view);
        applyStyles();
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        setupWithViewPager(viewPager, useAdapterTitle, true);
    }

    /**
     * useAdapterTitle: one tab per page, titled by the adapter's getPageTitle. autoRefresh: the
     * tabs are built again when the adapter reports a change.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null && mAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = null;
        mAdapterObserver = null;
        if (viewPager == null) {
            return;
        }
        // Only onPageSelected is handled, so the indicator jumps to the new tab once a swipe
        // settles, unlike QMUI, which also follows onPageScrolled and slides the indicator during
        // the swipe.
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mPagerAdapter = adapter;
            populateFromAdapter();
            if (autoRefresh) {
                mAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromAdapter();
                    }
                };
                adapter.registerDataSetObserver(mAdapterObserver);
            }
        } else {
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void populateFromAdapter() {
        mTabs.clear();
        mContainer.removeAllViews();
        mSelectedIndex = -1;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            addTab(new Tab(null, null, mPagerAdapter.getPageTitle(i), true, true));
        }
        selectTab(mViewPager.getCurrentItem());
    }

    /** A tap tells the OnTabClickListener, then selects the tab (if the listener has not already). */
    private void onTabViewClick(int index) {
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabClick(index);
        }
        selectTab(index);
    }

    /** Selects the tab and shows its page in the ViewPager. */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size() || index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        applyStyles();
        if (mViewPager != null && mViewPager.getAdapter() != null
                && index < mViewPager.getAdapter().getCount() && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        final View tab = mContainer.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    private void applyStyles() {
        mContainer.setGravity(mTabGravity | Gravity.CENTER_VERTICAL);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView view = (TextView) mContainer.getChildAt(i);
            Tab tab = mTabs.get(i);
            boolean selected = i == mSelectedIndex;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            view.setTextColor(selected ? mSelectedColor : mNormalColor);
            Drawable icon = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            LinearLayout.LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = mViewMargin;
                lp.rightMargin = mViewMargin;
            }
            view.setLayoutParams(lp);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= mContainer.getChildCount()) {
            return;
        }
        View tab = mContainer.getChildAt(mSelectedIndex);
        int left = mContainer.getLeft() + tab.getLeft();
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tab.getWidth(), getHeight(), mIndicatorPaint);
    }
}

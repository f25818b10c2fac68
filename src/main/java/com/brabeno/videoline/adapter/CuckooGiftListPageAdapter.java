/*
 * Splits a gift list into pages of eight and serves each page as a prebuilt view to a QMUI pager.
 * updateData creates and fills the page views, the pager hooks attach and detach those same views,
 * and refreshGiftSelectStatus forwards one selection index to every page.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.brabeno.videoline.bean.info.LiveGetGiftInfo;
import com.brabeno.videoline.widget.CuckooGiftListPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 礼物列表的适配器
 */
public class CuckooGiftListPageAdapter extends QMUIPagerAdapter {

    private List<CuckooGiftListPageView> giftPageItemList = new ArrayList<>();
    private Context context;

    public CuckooGiftListPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        return giftPageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        container.addView(giftPageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return giftPageItemList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public void updateData(List<LiveGetGiftInfo> list) {
        // Ceiling division by eight: 19 gifts give 2 + 1 = 3 pages, 16 give exactly 2, and an
        // empty list gives none.
        int pageCount = (list.size() / 8) + ((list.size() % 8 > 0) ? 1 : 0);
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            CuckooGiftListPageView view = new CuckooGiftListPageView(context);
            // Pages are appended to any already held.
            giftPageItemList.add(view);
            if (pageIndex == pageCount - 1) {
                // The last page takes the remainder, for example indices 16 to 18 for 19 gifts;
                // copying out of subList keeps the page independent of later changes to the source
                // list.
                List<LiveGetGiftInfo> temp = new ArrayList<>(list.subList(pageIndex * 8, list.size()));
                view.setList(temp);
            } else {
                List<LiveGetGiftInfo> temp = new ArrayList<>(list.subList(pageIndex * 8, pageIndex * 8 + 8));
                view.setList(temp);
            }
        }
    }

    public void refreshGiftSelectStatus(int selectIndex) {
        for (CuckooGiftListPageView view : giftPageItemList) {
            view.refreshList(selectIndex);
        }
    }

}

/*
 * Shows the key of each saved search entry in an item_search_word cell. text is a separate slot,
 * empty at first, that callers fill with setText; binding never reads it.
 */
package com.brabeno.videoline.adapter.recycler;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.HistoryInfo;

import java.util.List;

/**
 * The saved search keys. text holds the key last tapped.
 */
public class HotHistoryAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {
    private String text = "";

    /**
     * The context argument goes unused; the base adapter gets only the layout and the data.
     */
    public HotHistoryAdapter(Context context, List<HistoryInfo> data) {
        super(R.layout.item_search_word, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryInfo item) {
        helper.setText(R.id.search_word, item.getKey());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

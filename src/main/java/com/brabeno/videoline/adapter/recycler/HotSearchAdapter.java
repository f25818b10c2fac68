/*
 * Shows the name of each hot search entry in an item_search_word cell. type is a string slot,
 * empty at first, that the caller stores and reads back; binding never uses it.
 */
package com.brabeno.videoline.adapter.recycler;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.SearchTypeInfo;

import java.util.List;

/**
 * The hot search words. type holds the search type of the word last tapped.
 */
public class HotSearchAdapter extends BaseQuickAdapter<SearchTypeInfo, BaseViewHolder> {
    private String type = "";

    /**
     * The context argument goes unused; only the layout and the data reach the base adapter.
     */
    public HotSearchAdapter(Context context, List<SearchTypeInfo> data) {
        super(R.layout.item_search_word, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTypeInfo item) {
        helper.setText(R.id.search_word, item.getName());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

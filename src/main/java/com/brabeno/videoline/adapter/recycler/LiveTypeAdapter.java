/*
 * Binds each live category's title into an item_live_type cell and registers rl_item as a child
 * click target. Taps on it therefore reach the adapter's item child click listener, not its item
 * click listener; the context argument is ignored.
 */
package com.brabeno.videoline.adapter.recycler;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.LiveTypeInfo;

import java.util.List;

/**
 * 直播分类格子：每格显示分类名，点击 rl_item 交给子控件点击监听。
 */
public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeInfo, BaseViewHolder> {

    public LiveTypeAdapter(Context context, @Nullable List<LiveTypeInfo> data) {
        super(R.layout.item_live_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeInfo item) {
        helper.setText(R.id.tv_type_title, item.getTitle());
        helper.addOnClickListener(R.id.rl_item);
    }
}

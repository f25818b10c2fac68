/*
 * Binds each music category to one item_music_class cell that shows its type name.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.MusicTypeInfo;

import java.util.List;

/**
 * Music categories, one name per cell.
 */
public class MusicClassAdaper extends BaseQuickAdapter<MusicTypeInfo, BaseViewHolder> {

    public MusicClassAdaper(Context context, @Nullable List<MusicTypeInfo> data) {
        super(R.layout.item_music_class, data);
        // mContext is a field inherited from BaseQuickAdapter and is set here to the given
        // context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicTypeInfo item) {
        helper.setText(R.id.item_music_class_name, item.getType_name());
    }
}

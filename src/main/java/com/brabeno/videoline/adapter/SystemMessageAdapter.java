/*
 * Binds system messages with title, content and time. The link view is shown only when the message
 * has a URL, and it is registered as a child click.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.SystemMessageInfo;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageInfo,BaseViewHolder> {
    public SystemMessageAdapter(@Nullable List<SystemMessageInfo> data) {
        super(R.layout.item_system_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageInfo item) {
        helper.setText(R.id.item_tv_title,item.getTitle());
        helper.setText(R.id.item_tv_content,item.getCentent());
        helper.setText(R.id.item_tv_time,item.getAddtime());
        // TextUtils.isEmpty treats null and "" alike, so both hide the link view.
        if (TextUtils.isEmpty(item.getUrl())){
            helper.setVisible(R.id.item_tv_url,false);
        }else {
            helper.setVisible(R.id.item_tv_url,true);
        }
        // Registered on every row whatever the URL; the click handler has to read the item's URL
        // itself.
        helper.addOnClickListener(R.id.item_tv_url);
    }
}

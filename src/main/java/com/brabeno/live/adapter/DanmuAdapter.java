/*
 * Turns each DanmuEntity into a danmaku row for the XAdapter library, filling a circle-cropped
 * avatar, the nickname and the text, and reports a fixed row height of 40dp.
 */
package com.brabeno.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.orzangleli.xdanmuku.XAdapter;
import com.brabeno.live.bean.DanmuEntity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

/**
 * 弹幕view：头像、昵称、内容
 */
public class DanmuAdapter extends XAdapter<DanmuEntity> {
    private Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(DanmuEntity entity, View convertView) {
        // Reuses the view passed in; otherwise inflates item_danmu, whose ids the lookups below
        // rely on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_danmu, null);
        }
        GlideImageLoader.ImageCircleLoader(context, entity.getImg(), (ImageView) convertView.findViewById(R.id.iv_danmu_avatar));
        ((TextView) convertView.findViewById(R.id.tv_danmu_name)).setText(entity.getName());
        ((TextView) convertView.findViewById(R.id.tv_danmu_content)).setText(entity.getContent());
        return convertView;
    }

    @Override
    public int getSingleLineHeight() {
        // Converted to pixels by screen density, e.g. 120px at density 3.
        return ConvertUtils.dp2px(40);
    }
}

/*
 * Binds contact rows (circular avatar, nickname, optional address-book name) and builds the
 * empty-state view for the list. Taps on the row body and on the message icon are reported through
 * the base adapter's child-click listener, and the empty hint text is chosen from the network
 * state at the moment the empty view is set.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.ContactsInfo;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * <p>描述：通讯录消息adapter</p>
 */
public class ContactsAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {

    private Context context;

    public ContactsAdapter(Context mContext, @Nullable List<ContactsInfo> list) {
        super(R.layout.item_msg_contacts, list);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsInfo item) {
        GlideImageLoader.ImageCircleLoader(context, item.getAvatar(), (CircleImageView) helper.getView(R.id.user_imageview));
        helper.setText(R.id.msg_praise_name, item.getUser_nickname());
        // setGone(id, false) removes the label and its space, so entries with no address-book name
        // show only the nickname line.
        if (StringUtils.isNull(item.getName())) {
            helper.setGone(R.id.name, false);
        } else {
            helper.setText(R.id.name, "通讯录联系人-" + item.getName());
            helper.setGone(R.id.name, true);
        }

        // These calls only register the views; the hosting screen must set the base adapter's
        // child-click listener to receive the taps.
        helper.addOnClickListener(R.id.content_rl);
        helper.addOnClickListener(R.id.msg_iv);
    }

    /**
     * A non-empty msg always wins, and the network check only picks the default text; for example,
     * a null msg while offline shows the poor-network prompt.
     */
    public void setEmptyView(String msg) {
        super.setEmptyView(R.layout.include_list_empty);
        View view = getEmptyView();
        TextView tv_des = view.findViewById(R.id.des_tv);
        ImageView iv =view.findViewById(R.id.img);
        iv.setImageResource(R.mipmap.icon_wss);
        if (NetworkUtils.isConnected()) {
            if (StringUtils.isNull(msg)) {
                tv_des.setText("亲，您还没有联系人哦");
            } else {
                tv_des.setText(msg);
            }
        } else {
            if (StringUtils.isNull(msg)) {
                tv_des.setText("当前网络不佳，刷新重试！");
            } else {
                tv_des.setText(msg);
            }
        }
        super.setEmptyView(view);
    }

    /**
     * Uses the same layout and icon as setEmptyView(String) but with fixed texts, and its offline
     * text differs from that method's default.
     */
    public void setEmptyView() {
        super.setEmptyView(R.layout.include_list_empty);
        View view = getEmptyView();
        ImageView iv =view.findViewById(R.id.img);
        iv.setImageResource(R.mipmap.icon_wss);
        TextView tv_des = view.findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()) {
            tv_des.setText("亲，您还没有联系人哦");
        } else {
            tv_des.setText("亲网络不给力哦！刷新试试");
        }
    }
}

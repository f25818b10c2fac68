/*
 * Binds appointment records with avatar, time, name line, coin line, call button, sex icon and
 * online dot. The wording depends on mAction: outgoing appointments use second person, and
 * received ones name the other user with a pronoun chosen by sex. Status picks the row background.
 * The call area is registered as a child click for the host to handle. setEmptyView sets the empty
 * message from the network state.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.info.SubscribeInfo;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeInfo,BaseViewHolder> {
    private Context mContext;
    private int mAction;//0 接受的预约，1主动预约
    public SubscribeAdapter(Context context,int action,@Nullable List<SubscribeInfo> data) {
        super(R.layout.item_subscribe_list,data);
        this.mContext=context;
        this.mAction=action;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeInfo item) {
        GlideImageLoader.ImageLoader(mContext,item.getAvatar(),(CircleImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_time,item.getCreate_time());
        // Outgoing: "you spent", "call" and "you booked X"; the currency name is read from
        // ConfigUtils on every bind.
        if (mAction==1){
            helper.setText(R.id.item_tv_coin,"您花费了 "+item.getCoin()+ConfigUtils.getConfig().getCurrency_name());
            helper.setText(R.id.btn_call,"拨打");
            helper.setText(R.id.item_tv_name,"您预约了 "+item.getUser_nickname());
        }else {
            helper.setText(R.id.btn_call,"回拨");
            helper.setText(R.id.item_tv_name,item.getUser_nickname()+" 预约了您");
            // sex 1 gets the male pronoun; every other value, including unknown, gets the female
            // one.
            if (item.getSex()==1){
                helper.setText(R.id.item_tv_coin,"他花费了 "+item.getCoin()+ConfigUtils.getConfig().getCurrency_name());
            }else {
                helper.setText(R.id.item_tv_coin,"她花费了 "+item.getCoin()+ConfigUtils.getConfig().getCurrency_name());
            }
        }
        // Status 0 uses item_bg; any other status uses type_color.
        if (item.getStatus()==0){
            helper.setBackgroundColor(R.id.bg_content,mContext.getResources().getColor(R.color.item_bg));
        }else {
            helper.setBackgroundColor(R.id.bg_content,mContext.getResources().getColor(R.color.type_color));
        }
        // Sex 1 shows the boy icon and 2 the girl icon; any other value clears the image.
        if (item.getSex()==1){
            helper.setImageDrawable(R.id.sex_iv,mContext.getResources().getDrawable(R.mipmap.icon_boy));
        }else if(item.getSex()==2){
            helper.setImageDrawable(R.id.sex_iv,mContext.getResources().getDrawable(R.mipmap.icon_girl));
        }else {
            helper.setImageDrawable(R.id.sex_iv,null);
        }
        // Clicks on ll_call go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.ll_call);
        // is_online is converted with StringUtils.toInt, and only 1 counts as online for both the
        // dot and the text.
        helper.setImageResource(R.id.pagemsg_view_dian, getOnLineRes(StringUtils.toInt(item.getIs_online())));
        helper.setText(R.id.pagemsg_view_isonline,StringUtils.toInt(item.getIs_online())==1?"在线":"离线");
    }

    /**
     * The message depends on network state when the empty view is set and is not updated later;
     * the view must contain des_tv.
     */
    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        TextView desTv=(TextView) emptyView.findViewById(R.id.des_tv);
        if (NetworkUtils.isConnected()){
            desTv.setText("亲，暂无预约消息");
        }else {
            desTv.setText("亲网络不给力哦！刷新试试");
        }
    }

    /**
     * Static so other code can reuse it; 1 maps to on_line and any other value to off_line.
     */
    public static int getOnLineRes(int on_line) {
        return on_line==1?R.drawable.on_line:R.drawable.off_line;
    }
}

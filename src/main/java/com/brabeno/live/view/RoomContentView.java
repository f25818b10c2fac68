/*
 * Inflates view_room_content into a vertical layout and drives its three parts: gift rows added to
 * giftArea and removed after GIFT_SHOW_MILLIS, enter banners handed to LiveAudienceEnterView, and
 * chat lines kept in msgs and shown through MsgAdapter. The enter view's handler runs only while
 * this view is attached to a window. msgs is the adapter's data list, so addCustomMsg changes it
 * first and then notifies the insert.
 */
package com.brabeno.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.live.bean.CustomLiveGiftMsg;
import com.brabeno.live.bean.CustomLiveMsg;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.response.LiveGiftToBean;
import com.brabeno.videoline.modle.custommsg.CustomMsg;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间内容区：礼物条、进场横幅和聊天列表。
 * A tap on a chat line reports the sender's id and the line's type (9, the local notice, has no sender).
 */
public class RoomContentView extends LinearLayout {
    /**
     * How long one gift row stays.
     */
    private static final int GIFT_SHOW_MILLIS = 3000;

    private LinearLayout giftArea;
    private LiveAudienceEnterView enterView;
    private RecyclerView msgList;
    /**
     * Shared with MsgAdapter as its data, so adapter positions are indexes into this list.
     */
    private final List<CustomMsg> msgs = new ArrayList<>();
    private MsgAdapter msgAdapter;
    private ItemClickHelp itemClickHelp;

    public RoomContentView(Context context) {
        super(context);
        init();
    }

    public RoomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflates with this as parent, so the layout's children are inside this view before the
        // lookups below.
        inflate(getContext(), R.layout.view_room_content, this);
        giftArea = (LinearLayout) findViewById(R.id.ll_gift_area);
        enterView = (LiveAudienceEnterView) findViewById(R.id.enter_view);
        msgList = (RecyclerView) findViewById(R.id.rv_room_msg);
        msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter = new MsgAdapter(msgs);
        msgList.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickHelp == null) {
                    return;
                }
                CustomMsg msg = msgs.get(position);
                // A line without a sender reports a null uid with its type, e.g. the notice gives
                // (null, 9).
                itemClickHelp.onItemClick(msg.getSender() == null ? null : msg.getSender().getId(), msg.getType());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started on attach and stopped on detach, so banner handling pauses off screen and
        // restarts if the view is attached again.
        enterView.startEnterHandel();
    }

    @Override
    protected void onDetachedFromWindow() {
        enterView.stopEnterHandel();
        super.onDetachedFromWindow();
    }

    public void setItemClickHelp(ItemClickHelp itemClickHelp) {
        this.itemClickHelp = itemClickHelp;
    }

    /**
     * Adds a chat line and scrolls to it.
     */
    public void addCustomMsg(CustomMsg msg) {
        msgs.add(msg);
        // Notifies only the new last position, e.g. index 4 after the fifth line, rather than
        // rebinding the whole list.
        msgAdapter.notifyItemInserted(msgs.size() - 1);
        msgList.scrollToPosition(msgs.size() - 1);
    }

    /**
     * Queues the "entered" banner.
     */
    public void addEnterMsg(CustomLiveMsg msg) {
        enterView.addEnterMsg(msg);
    }

    /**
     * Shows a gift row (sender, gift, count) for a few seconds.
     */
    public void addGift(CustomLiveGiftMsg msg) {
        // Inflated without a parent; giftArea.addView supplies the layout params later.
        final View row = inflate(getContext(), R.layout.item_live_gift, null);
        LiveGiftToBean info = msg.getInfo();
        // Without a sender the row keeps the layout's default avatar and name.
        if (msg.getSender() != null) {
            GlideImageLoader.ImageCircleLoader(getContext(), msg.getSender().getAvatar(), (ImageView) row.findViewById(R.id.iv_gift_sender));
            ((TextView) row.findViewById(R.id.tv_gift_sender)).setText(msg.getSender().getNick());
        }
        ((TextView) row.findViewById(R.id.tv_gift_name)).setText("送出 " + info.getName());
        GlideImageLoader.ImageLoader(getContext(), info.getIcon(), (ImageView) row.findViewById(R.id.iv_gift_icon));
        ((TextView) row.findViewById(R.id.tv_gift_num)).setText("x" + info.getNum());
        giftArea.addView(row);
        // Posted on the row and removing that same row, so each row leaves 3 seconds after its own
        // arrival whatever was added since.
        row.postDelayed(new Runnable() {
            @Override
            public void run() {
                giftArea.removeView(row);
            }
        }, GIFT_SHOW_MILLIS);
    }

    /**
     * The line's text: "nick：msg", a gift as "nick：送出 gift xN", the notice (no sender) as msg alone.
     */
    private static String lineOf(CustomMsg msg) {
        String text;
        // Chosen by runtime type, so a gift line shows its gift info instead of its msg field.
        if (msg instanceof CustomLiveGiftMsg) {
            LiveGiftToBean info = ((CustomLiveGiftMsg) msg).getInfo();
            text = "送出 " + info.getName() + " x" + info.getNum();
        } else {
            text = msg.getMsg();
        }
        return msg.getSender() == null ? text : msg.getSender().getNick() + "：" + text;
    }

    private static class MsgAdapter extends BaseQuickAdapter<CustomMsg, BaseViewHolder> {
        MsgAdapter(List<CustomMsg> data) {
            super(R.layout.item_live_room_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomMsg item) {
            // Each bind recomputes the text through lineOf; nothing is cached per row.
            helper.setText(R.id.tv_room_msg, lineOf(item));
        }
    }

    public interface ItemClickHelp {
        void onItemClick(String uid, int type);
    }
}

/*
 * Keeps a growing list of text messages for a RecyclerView and shows each one in a chat-row
 * layout. setData appends one message and redraws every row, and rows are inflated without a
 * parent.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabeno.videoline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：直播间页面消息adapter</p>
 */
public class GiftInfoAdapter extends RecyclerView.Adapter {

    private List<String> guardInfoList = new ArrayList<>();
    private Context context;

    public GiftInfoAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Appends rather than replaces, so each call adds exactly one row, duplicates included.
     */
    public void setData(String info) {

        guardInfoList.add(info);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<String> getData() {
        return guardInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuardClassViewHolder(View.inflate(context, R.layout.item_live_chat, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuardClassViewHolder viewHolder = (GuardClassViewHolder) holder;
        // The empty-string prefix turns a null entry into the text null instead of failing.
        viewHolder.giftInfo.setText("" + guardInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return guardInfoList.size();
    }

    public class GuardClassViewHolder extends RecyclerView.ViewHolder {
        private final TextView giftInfo;

        public GuardClassViewHolder(View itemView) {
            super(itemView);
            giftInfo = itemView.findViewById(R.id.gift_info);
        }
    }
}

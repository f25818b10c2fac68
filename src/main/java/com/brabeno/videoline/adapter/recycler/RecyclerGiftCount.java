/*
 * A plain adapter that shows count strings in item_gift_count rows and highlights the row at
 * position selected through the TextView's selected state. It handles no clicks, so the caller
 * tracks taps and calls setSelected; selected starts at -1, so nothing is highlighted at first.
 */
package com.brabeno.videoline.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabeno.videoline.R;

import java.util.List;

/**
 * 礼物数量横排：显示各个数量，setSelected 的那一个高亮（-1 不高亮）。
 */
public class RecyclerGiftCount extends RecyclerView.Adapter<RecyclerGiftCount.ViewHolder> {
    private Context context;
    private List<String> list;
    private int selected = -1;

    public RecyclerGiftCount(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A full refresh clears the highlight from the earlier row; -1 or a position past the list end
     * highlights none.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCount.setText(list.get(position));
        // The selected state is set both ways on every bind, so a recycled view that was
        // highlighted for another position is cleared.
        holder.tvCount.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }
}

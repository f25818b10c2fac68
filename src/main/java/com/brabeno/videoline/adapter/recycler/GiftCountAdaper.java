/*
 * A plain RecyclerView adapter over a list of count strings. Each row inflates item_gift_count,
 * shows its string, and forwards a tap as an adapter position to ClickItemListener. The caller
 * maps that position back to its own list, and the adapter keeps no selection.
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
 * 礼物数量弹窗列表：点一行把它的位置交给 ClickItemListener。
 */
public class GiftCountAdaper extends RecyclerView.Adapter<GiftCountAdaper.ViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference, so changes the caller makes appear after a notify
     * call.
     */
    private List<String> list;
    private ClickItemListener clickItemListener;

    public GiftCountAdaper(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvCount.setText(list.get(position));
        // Each bind sets a new listener, replacing the one left on a recycled view by its previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemListener != null) {
                    // The position is read at tap time, so it matches the row even after items
                    // were inserted or removed since binding.
                    clickItemListener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding does no findViewById.
            tvCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }

    public interface ClickItemListener {
        void onItemClickListener(int pos);
    }
}

/*
 * RecyclerView adapter with a fixed count of one. For view type 0 it inflates
 * layout_info_head_content and sizes the iv_show image to full width and one third of the screen
 * width in height. It keeps that view in the iv_show field, and onBindViewHolder sets nothing.
 */
package com.brabeno.videoline.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;

public class UserPageAdapter extends RecyclerView.Adapter {
    /**
     * Assigned both by the generated binding class and again in onCreateViewHolder, so it points
     * at the last view created.
     */
    @BindView(R.id.iv_show)
    ImageView iv_show;
    private BaseActivity mContext;
    /**
     * Always 1, so only one row is ever created.
     */
    private int mCount = 1;

    public UserPageAdapter(BaseActivity context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so the base adapter returns 0 for every position and
        // this branch is taken.
        if (viewType == 0) {
            // Inflated with a null parent, so the root's XML layout params are not applied.
            View view = mContext.getLayoutInflater().inflate(R.layout.layout_info_head_content, null);
            iv_show = (ImageView) view.findViewById(R.id.iv_show);
            iv_show.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Height is widthPixels / 3 with integer division; a screen 1080 px wide gives 360.
            iv_show.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDisplayMetrics().widthPixels / 3));
            // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed; its
            // toString only defers to the base class.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}

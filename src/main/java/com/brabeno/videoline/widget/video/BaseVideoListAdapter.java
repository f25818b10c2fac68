/*
 * Gives a RecyclerView adapter base that binds each item's first-frame image into the holder's
 * cover view with Glide. Holder creation, the other views and double-click handling are left to
 * subclasses. Items are IVideoSourceModel entries kept in one list: refreshData replaces its
 * contents and addMoreData appends to it, each followed by the matching change notification. The
 * screen size is read once in the constructor and kept for the image-load callback.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brabeno.videoline.inter.IVideoSourceModel;
import com.brabeno.videoline.widget.LoadingView;
import com.brabeno.videoline.widget.MusicPlay;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T extends IVideoSourceModel> extends RecyclerView.Adapter<VH> {
    public static final String TAG = BaseVideoListAdapter.class.getSimpleName();
    protected Context context;
    protected List<T> list;
    private Point mScreenPoint = new Point();


    public BaseVideoListAdapter(Context context) {
        // Starts with an empty ArrayList so that refreshData and addMoreData can change it; a list
        // passed to the other constructor must likewise support clear and addAll.
        this(context, new ArrayList<T>());
    }

    public BaseVideoListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenPoint.x = displayMetrics.widthPixels;
        mScreenPoint.y = displayMetrics.heightPixels;
    }

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        Log.d(TAG, "onBindViewHolder position:" + pos);
        T t = list.get(pos);
        String firstFrame = t.getFirstFrame();
        ImageView cover = holder.getCoverView();
        ViewGroup container = holder.getVideoContainer();
        // Disk caching is off, so the frame is fetched again on each bind; the view is black while
        // loading and turns transparent if loading fails.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(android.R.color.black).error(new ColorDrawable(Color.TRANSPARENT));
        Glide.with(context).asBitmap()
                .load(firstFrame)
                .thumbnail(0.1f)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        // Returning false from either callback lets Glide go on and set the error
                        // drawable or the bitmap into cover itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        int picWidth = resource.getWidth();
                        int picHeight = resource.getHeight();
                        int screenWidth = mScreenPoint.x;
                        int screenHeight = mScreenPoint.y;
                        return false;
                    }
                })
                .into(cover);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public void refreshData(List<T> list) {
        // The existing list is cleared and refilled in place, not swapped for the argument, so
        // getDataList keeps returning the same object.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void addMoreData(List<T> list) {
        this.list.addAll(list);
        // Example: 10 items plus 5 new ones give size 15, so the insertion is reported as 5 items
        // starting at position 10.
        notifyItemRangeInserted(this.list.size() - list.size(), list.size());
    }



    public List<T> getDataList() {
        return list;
    }

    /**
     * Of these getters, onBindViewHolder calls only getCoverView and getVideoContainer.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract ViewGroup getContainerView();

        public abstract ViewGroup getVideoContainer();

        public abstract ImageView getCoverView();

        public abstract MusicPlay getMusicPlayView();

        public abstract ProgressBar getProgressView();

        public abstract LoadingView getLoadingView();

        public abstract void getVideoInfo(int  pos);
    }

    public abstract void doubleClick(int position, BaseHolder baseHolder);
}

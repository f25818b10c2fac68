/*
 * Renders top-level video comments, each with its own nested reply list, a like toggle and an
 * expand/collapse control. convert builds the reply RecyclerView with a fresh CommentChildAdapter
 * on every bind, and replies fetched on expand are stored back on the item with setPpitem, so a
 * later rebind of the same item opens already expanded from that cached list. Like taps update the
 * item and row immediately and then send a LikeRequest; avatar or name taps in a reply reach the
 * registered onChildClickListener. setNewData installs an empty-state view when given no comments.
 */
package com.brabeno.videoline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.request.LikeRequest;
import com.brabeno.videoline.bean.request.ReplyRequest;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentResponse.Pitem, BaseViewHolder> {
    private Context mContext;
    /**
     * Copied into every like and reply request and into each child adapter created in convert.
     */
    private String mVideoId;

    public CommentAdapter(Context mContext, String mVideoId) {
        super(R.layout.adapter_comment);
        this.mContext = mContext;
        this.mVideoId = mVideoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse.Pitem item) {
        helper.setText(R.id.name, item.getName());
        // The body is followed by three spaces and the time in 12sp help color, so the time
        // appears as smaller gray trailing text after the comment.
        helper.setText(R.id.body, new SpannableStringUtils.Builder()
                .append(item.getBody())
                .append("   ").setFontSize(DisplayUtil.sp2px(mContext, 12))
                .setForegroundColor(mContext.getResources().getColor(R.color.help_color))
                .append(item.getTime()).create());
        // A like count of "0" is shown as blank text rather than a zero.
        helper.setText(R.id.plaise_num, String.format("%s",item.getLike_num().equals("0") ? "" : item.getLike_num()));
        // The reply toggle row is shown only when sub_num is above zero; for example sub_num 3
        // reads "Show 3 replies".
        if (item.getSub_num() > 0) {//可展开收起
            helper.setText(R.id.more_reply, String.format("展开%s条回复", item.getSub_num()));
            helper.setGone(R.id.more_reply_ll, true);
        } else {
            helper.setGone(R.id.more_reply_ll, false);
        }

        if (item.getIs_like() == 0) {//未点赞
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan);
            helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.help_color));
        } else {//点赞了
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_ed);
            helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.red_zan));
        }
        GlideImageLoader.ImageLoader(mContext, item.getAvatar(), (CircleImageView) helper.getView(R.id.avatar));

        TextView more_reply = helper.getView(R.id.more_reply);
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        RelativeLayout rl_child_comment = helper.getView(R.id.rl_child_comment);
        // Recycled holders can carry the previous item's expanded state, so the reply area and
        // spinner are reset to hidden before this item's own state is applied.
        rl_child_comment.setVisibility(View.GONE);
        DYLoadingView loading_load=helper.getView(R.id.loading_load);
        loading_load.setVisibility(View.GONE);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter per bind keeps replies from one comment out of a recycled row
        // showing another; the click handlers below capture this adapter together with the item
        // and holder.
        CommentChildAdapter mAdapter = new CommentChildAdapter(mContext, mVideoId);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Avatar or name taps inside a reply are forwarded to onClickName with the tapped reply,
        // looked up by position in the child adapter's data.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i1 = view.getId();
                if (i1 == R.id.avatar || i1 == R.id.name) {
                    if (mOnChildClicklistener != null) {
                        mOnChildClicklistener.onClickName((CommentResponse.Pitem) mAdapter.getData().get(position));
                    }
                }
            }
        });
        // Replies cached from an earlier fetch make the row open expanded with the collapse label
        // and the sanjx icon; otherwise it shows the collapsed label with the reply count and the
        // sanjxd icon.
        if (item.getPpitem() != null && item.getPpitem().size() != 0) {
            helper.setGone(R.id.rl_child_comment, true);
            helper.setText(R.id.more_reply, String.format("收起回复", item.getSub_num()));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sanjx);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            more_reply.setCompoundDrawables(null, null, drawable, null);
            mAdapter.setNewData(item.getPpitem());
        } else {
            helper.setGone(R.id.rl_child_comment, false);
            helper.setText(R.id.more_reply, String.format("展开%s条回复", item.getSub_num()));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sanjxd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            more_reply.setCompoundDrawables(null, null, drawable, null);
        }

        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.name);
        helper.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like flag is flipped before the request is sent, so the icon and count
                // change at once whatever the request outcome.
                item.setIs_like(item.getIs_like() == 0 ? 1 : 0);
                if (item.getIs_like() == 0) {//取消点赞
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan);
                    helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.help_color));
                    try {
                        // Example: "5" becomes "4" on unlike, and "0" stays "0" and shows blank; a
                        // non-numeric count throws here and the label keeps its old text, while
                        // the flag and icon have already changed.
                        int i = Integer.valueOf(item.getLike_num());
                        item.setLike_num(i - 1 < 0 ? 0 + "" : String.format("%d", i - 1));
                        helper.setText(R.id.plaise_num, item.getLike_num().equals("0") ? "" : item.getLike_num());
                    } catch (Exception e) {

                    }

                } else {//点赞
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_ed);
                    helper.setTextColor(R.id.plaise_num, mContext.getResources().getColor(R.color.red_zan));
                    try {
                        int i = Integer.valueOf(item.getLike_num());
                        // Example: "0" becomes "1" and "9" becomes "10" on like.
                        item.setLike_num(String.format("%d", i + 1));
                        helper.setText(R.id.plaise_num, item.getLike_num().equals("0") ? "" : item.getLike_num());
                    } catch (Exception e) {

                    }

                }
                // Built the same way for like and unlike, with the comment id and the video id.
                LikeRequest request = new LikeRequest();
                request.setId(item.getId());
                request.setVideo_id(mVideoId);
                new P().sendHttp(request);
            }
        });
        helper.setOnClickListener(R.id.more_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply area's visibility is the toggle state; collapsing only hides it and
                // keeps the loaded replies in the child adapter.
                if (rl_child_comment.getVisibility() == View.VISIBLE) {
                    helper.setGone(R.id.rl_child_comment, false);
                    helper.setText(R.id.more_reply, String.format("展开%s条回复", item.getSub_num()));
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sanjxd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    more_reply.setCompoundDrawables(null, null, drawable, null);

                } else {

                    helper.setGone(R.id.rl_child_comment, true);
                    helper.setText(R.id.more_reply, "收起回复");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sanjx);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    more_reply.setCompoundDrawables(null, null, drawable, null);

                    // If the reply list already has child views from an earlier expand, they are
                    // shown again without a new request.
                    if (recycler_view.getChildCount() != 0) {
                        return;
                    }
                    ReplyRequest request = new ReplyRequest();
                    request.setVideo_id(mVideoId);
                    request.setId(item.getId());
                    // The listener shows the spinner in showProg and hides it in dismissProg;
                    // onResponse caches the replies on the item and fills the child adapter, and
                    // onError toasts the error's display message.
                    new P(new VListener() {
                        @Override
                        public void showProg(String message) {
                            loading_load.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void dismissProg(String message) {
                            loading_load.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(Object object, String o) {
                            // The pitem list of the response becomes this comment's replies, which
                            // convert reads back through getPpitem on later binds.
                            CommentResponse response = (CommentResponse) object;
                            item.setPpitem(response.getPitem());
                            mAdapter.setNewData(item.getPpitem());
                        }

                        @Override
                        public void onError(ApiException code, String message) {
                            ToastUtils.showShort(code.getDisplayMessage());
                        }
                    }).sendHttp(request);

                }
            }
        });

    }

    /**
     * The base class takes the data first; only a null or empty list then inflates a new empty
     * view with gray text and the icon_wss image, while a non-empty list leaves any earlier empty
     * view in place.
     */
    @Override
    public void setNewData(@Nullable List<CommentResponse.Pitem> data) {
        super.setNewData(data);
        if (data == null || data.size() == 0) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.include_list_empty, null);
            ImageView imgEmpty = layout.findViewById(R.id.img);
            TextView tvTip = layout.findViewById(R.id.des_tv);
            tvTip.setTextColor(mContext.getResources().getColor(R.color.gray7));
            imgEmpty.setImageResource(R.mipmap.icon_wss);
            // The wording depends on connectivity at call time: "no comments yet" when online,
            // "poor network" otherwise.
            if (NetworkUtils.isConnected()) {
                tvTip.setText("亲，还没有任何评论！");
            } else {
                tvTip.setText("亲网络不给力哦！");
            }
            setEmptyView(layout);
        }

    }

    /**
     * 子类评论的点击事件
     */
    private onChildClickListener mOnChildClicklistener;

    /**
     * Only onClickName is called from this class, for avatar and name taps in reply rows.
     */
    public void setOnChildClickListener(onChildClickListener mOnChildClicklistener) {
        this.mOnChildClicklistener = mOnChildClicklistener;
    }

    public interface onChildClickListener {
        void onClickName(CommentResponse.Pitem chidlItem);

        void onClick(CommentResponse.Pitem chidlItem);
    }
}

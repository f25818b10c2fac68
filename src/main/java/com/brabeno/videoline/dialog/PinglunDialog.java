/*
 * A bottom-sheet dialog that lists, posts and replies to the comments of one video. onCreate sizes
 * the sheet to three quarters of the screen, binds the views and loads the list through
 * getReplyList. If a comment was handed in beforehand, it then opens the reply box for that
 * comment. Taps on the list open InputDialog, and sending goes through onSendPL, which reloads the
 * list when it succeeds. dismiss passes the last loaded total to an optional listener.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.xiaoshipin.videoeditor.bubble.utils.ScreenUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.MyUserPageActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.adapter.CommentAdapter;
import com.brabeno.videoline.bean.request.AddDynamicReplyRequest;
import com.brabeno.videoline.bean.request.ReplyRequest;
import com.brabeno.videoline.bean.response.CommentListResponse;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.widget.DYLoadingView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * 评论对话框
 */

public class PinglunDialog extends BottomSheetDialog {
    private Context mContext;
    private CommentAdapter mAdapter;
    private String mVideoId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pinglun_num)
    TextView pinglun_num;
    @BindView(R.id.reply_who)
    TextView reply_who;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.loading_load)
    DYLoadingView loading_load;
    /**
     * Last list returned by getReplyList; dismiss reads its total, so nothing is reported until
     * one load succeeds.
     */
    private CommentResponse response;
    /**
     * Stays true until the first successful load, so only that load shows the spinner; a failed
     * first load keeps it true.
     */
    private boolean isFirst = true;
    /**
     * When set before the dialog is first shown, onCreate opens a reply aimed at this comment.
     */
    private CommentListResponse listResponse;
    private InputDialog inputDialog;

    /**
     * The video id keys both the list request and every posted comment.
     */
    public PinglunDialog(@NonNull Context context, String videoId) {
        super(context, R.style.dialogGift);
        mContext = context;
        mVideoId = videoId;
    }

    /**
     * Only has an effect if called before show(), because onCreate is the only place it is read.
     */
    public void setListResponse(CommentListResponse listResponse) {
        this.listResponse = listResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_pinglun, null);
        // The content height matches the peek height, so the collapsed sheet shows all of the
        // content.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight()));

        // The inflated view's parent is the design container that carries the bottom-sheet
        // behavior.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(getPeekHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Swiping the sheet away closes the dialog; the state is then set back to
                // collapsed so a later show() does not open hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //根据slideOffset可以做一些动画
            }
        });
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        setWindow();

        initView();
        initData();
        if (listResponse != null) {
            // Runs 200 ms after onCreate, building a minimal item from the comment's nickname and
            // id so the reply targets that comment.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommentResponse.Pitem item = new CommentResponse.Pitem();
                    item.setName(listResponse.getUser_nickname());
                    item.setId("" + listResponse.getId());
                    showInputDialog(item);
                }
            }, 200);
        }
    }

    private void initData() {
        getReplyList();
    }

    private void initView() {
        mAdapter = new CommentAdapter(mContext, mVideoId);
        // On first creation this is normally still null, so the list stays empty until
        // getReplyList answers.
        if (response != null) {
            mAdapter.setNewData(response.getPitem());
            pinglun_num.setText(String.format("%s条评论", response.getTotalNumber()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment row opens a reply to that comment.
                showInputDialog((CommentResponse.Pitem) mAdapter.getData().get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Avatar and name taps both open the author's profile.
                    case R.id.avatar:
                    case R.id.name:
                        startUserPageActivity(mContext, mAdapter.getData().get(position).getUid());
                        break;
                }
            }
        });
        // For nested replies only name taps act; plain taps do nothing.
        mAdapter.setOnChildClickListener(new CommentAdapter.onChildClickListener() {
            @Override
            public void onClick(CommentResponse.Pitem pitem) {
            }

            @Override
            public void onClickName(CommentResponse.Pitem pitem) {
                startUserPageActivity(mContext, pitem.getUid());
            }
        });
    }

    /**
     * The logged-in user goes to their own page, anyone else to the public page with the id
     * attached; userId must not be null.
     */
    public void startUserPageActivity(Context context, String userId) {
        if (userId.equals(RxRetrofitApp.getUserId())) {
            Intent intent = new Intent(context, MyUserPageActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(context, UserPageActivity.class);
            intent.putExtra("userId", userId);
            mContext.startActivity(intent);
        }
    }

    @OnClick(R.id.ll_send)
    public void edit_tv(View view) {
        showInputDialog(null);
    }

    /**
     * Any visible input dialog is closed first, so only one is open; a null pitem means a new
     * top-level comment.
     */
    private void showInputDialog(CommentResponse.Pitem pitem) {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
        inputDialog = new InputDialog(mContext, pitem);
        inputDialog.show();
        inputDialog.setOnSendListener(new InputDialog.onSendListener() {
            @Override
            public void onSend(Dialog d, final String str, CommentResponse.Pitem pitem) {
                onSendPL(str, pitem);
                d.dismiss();
            }
        });
    }

    @OnClick(R.id.close)
    public void onClose(View view) {
        dismiss();
    }

    /**
     * With a pitem its id is sent, so the text becomes a reply; without one it is a comment on the
     * video. Success reloads the list, which also refreshes the count.
     */
    public void onSendPL(String content, CommentResponse.Pitem pitem) {
        AddDynamicReplyRequest request = new AddDynamicReplyRequest();
        request.setContent(content);
        request.setVideo_id(mVideoId);
        if (pitem != null) {
            request.setId(pitem.getId());
        }
        new P(new VListener() {
            @Override
            public void onResponse(Object data, String msg) {
                getReplyList();
            }

            @Override
            public void onError(ApiException e, String msg) {
                ToastUtils.showLong(e.getDisplayMessage());
            }

            @Override
            public void dismissProg(String msg) {

            }

            @Override
            public void showProg(String msg) {

            }
        }).sendHttp(request);
    }

    /**
     * Three quarters of the screen height with integer division: 1920 gives 1920 - 480 = 1440, and
     * 1001 gives 1001 - 250 = 751.
     */
    private int getPeekHeight() {
        int peekHeight = ScreenUtils.getScreenHeight(mContext);
        return peekHeight - peekHeight / 4;
    }

    private void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtil.getScreenWidth(mContext);
        wl.height = getPeekHeight();
        Log.d("getNavMenuHeight", QMUIDisplayHelper.getNavigationBarHeightIfRoom(mContext) + "");
        // With bottom gravity, y lifts the window by the navigation bar height when one has room,
        // keeping the sheet above it.
        wl.y = QMUIDisplayHelper.getNavigationBarHeightIfRoom(mContext);

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setAttributes(wl);
    }

    /**
     * Every call replaces the whole list and the count text with the server response.
     */
    private void getReplyList() {
        ReplyRequest request = new ReplyRequest();
        request.setVideo_id(mVideoId);
        new P(new VListener() {
            @Override
            public void showProg(String msg) {
                if (isFirst) {
                    loading_load.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void dismissProg(String msg) {
                loading_load.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Object data, String msg) {
                response = (CommentResponse) data;
                pinglun_num.setText(String.format("%s条评论", response.getTotalNumber()));
                mAdapter.setNewData(response.getPitem());
                isFirst = false;
            }

            @Override
            public void onError(ApiException e, String msg) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

        }).sendHttp(request);
    }

    @Override
    public void dismiss() {
        if (response != null) {
            if (mOnDataListener != null) {
                // The total is passed as the string the response holds; the hide callback and the
                // close button both pass through here.
                mOnDataListener.data(response.getTotalNumber());
            }
        }
        super.dismiss();
    }

    private OnDataListener mOnDataListener;

    public void setOnDataListener(OnDataListener onDataListener) {
        mOnDataListener = onDataListener;
    }

    /**
     * Receives the comment total when the dialog closes.
     */
    public interface OnDataListener {
        void data(String num);
    }


}

/*
 * Bottom sheet that shows LiveTypeInfo items in a four-column grid through LiveTypeAdapter. The
 * constructor stores the items and the callback and builds every view in init, so the sheet is
 * ready before it is shown. Tapping an item's rl_item view reports its position to onSelectItem
 * and closes the sheet; cancel only closes it.
 */
package com.brabeno.videoline.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.adapter.recycler.LiveTypeAdapter;
import com.brabeno.videoline.bean.info.LiveTypeInfo;
import com.brabeno.videoline.common.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveTypeSelectDialog extends BottomSheetDialog {

    /**
     * Replaced by the constructor's list. The adapter is built on that same list, so positions
     * sent to onSelectItem index into it.
     */
    private List<LiveTypeInfo> typebeans = new ArrayList<>();
    private int type = 0;
    private LiveTypeAdapter liveTypeAdapter;

    private RecyclerView recyclerView;
    private TextView tvcancel;
    private TextView tv_sure;

    public onSelectItem onSelectItem;

    private Context mContext;

    public LiveTypeSelectDialog(@NonNull Context context, List<LiveTypeInfo> itemBeans, onSelectItem onSelectItem) {
        super(context, R.style.dialogGift);
        this.typebeans = itemBeans;
        this.onSelectItem = onSelectItem;
        this.mContext = context;
        init();
    }

    private void init() {
        // The content height is fixed at 300 dp, converted to pixels for the current screen.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_type_select, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(300)));
        recyclerView = (RecyclerView) findViewById(R.id.rv_type_list);
        tvcancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        // The decoration is given the same span count, 4, as the grid manager.
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, 15, false));
        liveTypeAdapter = new LiveTypeAdapter(mContext,typebeans);
        recyclerView.setAdapter(liveTypeAdapter);
        liveTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the rl_item child are acted on. Clicks on any other child view
                // fall through the switch and do nothing.
                switch (view.getId()) {
                    case R.id.rl_item:
                        // The callback runs before dismiss, so the sheet is still showing while
                        // the caller handles the choice.
                        onSelectItem.onSelect(position);
                        dismiss();
                        break;
                }

            }
        });


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onSelectItem {
        void onSelect(int position);
    }
}

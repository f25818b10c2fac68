/*
 * Shows the user's contact list with paging and pull-to-refresh. The activity is its own
 * VListener, so one P instance sends every request and all replies return through onResponse and
 * onError. The shared page field decides whether a reply replaces contactBeans (page 1) or is
 * appended to it. Tapping a row opens that user's page, and tapping the message icon opens a chat
 * with them.
 */
package com.brabeno.videoline.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.ContactsAdapter;
import com.brabeno.videoline.bean.info.ContactsInfo;
import com.brabeno.videoline.bean.request.ContactListRequest;
import com.brabeno.videoline.common.SpaceItemDecoration;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements VListener {
    private int page = 1;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.rv_content_list)
    RecyclerView contactRecycler;
    private ContactsAdapter contactAdapter;
    private List<ContactsInfo> contactBeans = new ArrayList<ContactsInfo>();

    @Override
    public void createPListener() {
        super.createPListener();
        // The presenter is created with this activity as the listener, so requestPraiseList can
        // reuse pListener for every page.
        this.pListener = new P(this);
    }

    @Override
    public void initView() {
        contactRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
    }

    @Override
    public void initData() {
        requestPraiseList();
    }

    private void initAdapter() {
        contactAdapter = new ContactsAdapter(this, contactBeans);
        contactRecycler.setAdapter(contactAdapter);
        contactRecycler.addItemDecoration(new SpaceItemDecoration(1, 1, false));//这是ListView的装饰
        contactAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is raised before the request. A failed request lowers it again in onError.
                page++;
                requestPraiseList();
            }
        }, contactRecycler);
        // Keeps load-more from firing when the first page does not fill the screen.
        contactAdapter.disableLoadMoreIfNotFullPage();
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content_rl:
                        // contactBeans is the list the adapter shows, so position indexes it
                        // directly.
                        startUserPageActivity(getContext(),"" + contactBeans.get(position).getId());
                        break;
                    case R.id.msg_iv:
                        startChatActivity(getContext(), "" + contactBeans.get(position).getId());
                        break;
                }
            }
        });

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 so onResponse clears and replaces the list rather
                // than appending.
                page = 1;
                requestPraiseList();
            }
        });
    }

    private void requestPraiseList() {
        ContactListRequest contactListRequest = new ContactListRequest();
        contactListRequest.setPage(page);
        // The request sends whatever page holds now; onResponse reads page again to decide between
        // replace and append.
        pListener.sendHttp(this, contactListRequest);
    }

    @Override
    public void showProg(String proMsg) {
    }

    @Override
    public void dismissProg(String proMsg) {
        sw_refresh.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response, String apiName) {
        List<ContactsInfo> contactInfos = (List<ContactsInfo>) response;
        if (page == 1) {
            contactBeans.clear();
            // On page 1 the old rows are cleared first; an empty reply leaves the list empty and
            // shows the adapter's empty view.
            if (contactInfos.size() > 0) {
                contactBeans.addAll(contactInfos);
                contactAdapter.setNewData(contactBeans);
            } else {
                contactAdapter.setEmptyView();
                contactAdapter.notifyDataSetChanged();
            }
        } else {
            // Later pages append. An empty page calls loadMoreEnd, which stops load-more from
            // firing again.
            if (contactInfos.size() > 0) {
                contactBeans.addAll(contactInfos);
                contactAdapter.notifyDataSetChanged();
                contactAdapter.loadMoreComplete();
            } else {
                contactAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(ApiException er, String apiName) {
        ToastUtils.showShort(er.getDisplayMessage());
        // Undoes the increment made by load-more. Example: a failed page-2 request sets page back
        // to 1, so the retry asks for page 2 again. Page-1 failures only toast.
        if (page > 1) {
            page--;
            contactAdapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_base_list;
    }
}

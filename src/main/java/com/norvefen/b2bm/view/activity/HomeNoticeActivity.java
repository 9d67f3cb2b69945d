/*
 * Shows a paged list of MessageModel items fetched through HomeViewModel.getNoticeList for the
 * message type passed in the launching intent. Pull-to-refresh resets mPage and reloads, and
 * reaching the end of the list asks for the next page; both go through request(). The LiveData
 * observer replaces or appends items depending on whether mPage is on its first page, then
 * advances mPage. Tapping an item opens AnnouncementDetailActivity for a result. A RESULT_OK reply
 * marks that item read in place or, if the reply has no position, reloads from the first page.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.view.adapter.HomeNoticeAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

public class HomeNoticeActivity extends NewBaseActivity<HomeViewModel> {
    /**
     * Lets onActivityResult tell the detail screen's reply apart from other results.
     */
    public static final int READ_REQUEST_CODE = 65;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private HomeNoticeAdapter mAdapter;
    /**
     * Shared paging state: request() reads page and pageSize, the observer advances it only after
     * a non-empty reply, and refresh() resets it.
     */
    private PageRefreshInfo mPage = new PageRefreshInfo();
    private String mMessageType = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_notice;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Null if the extra is absent; the value is passed to every request unchanged.
        mMessageType = getIntent().getStringExtra("MessageType");
        // The adapter must exist before initRefreshLoad, which configures its load-more module.
        initAdatper();
        initRefreshLoad();
        request();
    }

    private void request() {
        // The result arrives asynchronously through getNoticeListData, which
        // registerViewObservable observes.
        mViewModel.getNoticeList(mMessageType, mPage.page, mPage.pageSize);
    }

    private void initRefreshLoad() {
        swipeRefresh.setColorSchemeResources(R.color.red);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                request();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    private void refresh() {
        // Shows the spinner also when refresh is called from code, as from onActivityResult when
        // the reply has no position.
        swipeRefresh.setRefreshing(true);
        mPage.reset();
        request();
    }

    private void initAdatper() {
        rvList.setLayoutManager( new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new HomeNoticeAdapter( mContext, null);
        rvList.setAdapter( mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageModel mb = mAdapter.getItem(position);
                Intent intent = new Intent(HomeNoticeActivity.this,AnnouncementDetailActivity.class);
                // onActivityResult reads the same POSTION key back from the reply to update this
                // one row.
                intent.putExtra("INFORMATIONPK",mb.getPk());
                intent.putExtra("POSTION",position);
                startActivityForResult(intent,READ_REQUEST_CODE);
            }
        });
    }
    @Override
    public void registerViewObservable() {
        mViewModel.getNoticeListData().observe(this, new LiveDataObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(String msg, List<MessageModel> list) {
                swipeRefresh.setRefreshing(false);
                // An empty reply stops the spinner and ends paging, but leaves the list and the
                // page number unchanged.
                if(ObjectUtils.isEmpty(list)) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // Checked before nextPage(), so the first reply after a reset replaces the list
                // and later replies append.
                if(mPage.isFirstPage())
                    mAdapter.setList(list);
                else
                    mAdapter.addData(list);
                //判断若是小于他的长度 证明没有数据了
                if(list.size() < mPage.pageSize){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advanced only after a non-empty reply, so a failed page is requested again with
                // the same number.
                mPage.nextPage();
            }

            @Override
            public void onFail(@Nullable Ret2 ret) {
                swipeRefresh.setRefreshing(false);
                // loadMoreFail lets the user retry, and the retry asks for the same page because
                // mPage was not advanced.
                mAdapter.getLoadMoreModule().loadMoreFail();
                showMessage(ret.getMsg());
            }
        });
    }

    @Override
    public HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==READ_REQUEST_CODE&&resultCode == RESULT_OK){//标记为已读
            // -1 means the reply carries no position; the whole list is then reloaded from page
            // one.
            int position = data.getIntExtra("POSTION",-1);
            if(position==-1){
                refresh();
            }else {
                MessageModel messageModel = mAdapter.getItem(position);
                // Only an unread item is changed, so returning from an item that is already read
                // causes no redraw.
                if (!messageModel.isRead()){
                    messageModel.setRead(true);
                    // Passing a payload lets the adapter rebind this row partially instead of
                    // fully.
                    mAdapter.notifyItemChanged(position,7);
                }
            }
        }
    }
    @Override
    protected String getTitleText() {
        return "公告";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}

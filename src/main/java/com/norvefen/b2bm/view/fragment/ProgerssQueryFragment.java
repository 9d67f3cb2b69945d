/*
 * Shows a paged list of after-sales application records for the type passed in its arguments. It
 * supports pull-to-refresh, automatic load-more, and edit, delete and view buttons on each row.
 * refresh() and the load-more listener both go through requestData(), which asks MyPartViewModel
 * for the page described by the shared mPageInfo. The observer in registerDataObservable receives
 * the reply, replaces or extends the adapter's list and advances mPageInfo. A confirmed delete and
 * an APPLY_LIST_REFRESH message on EventBus both call refresh(); the fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.norvefen.b2bm.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.ApplyProgerssModel;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.activity.AfterSalesApplyFixActivity;
import com.norvefen.b2bm.view.activity.ApplyReviewDetailActivity;
import com.norvefen.b2bm.view.adapter.ApplyProgerssAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后申请
 */
public class ProgerssQueryFragment extends NewBaseFragment<MyPartViewModel> {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initAdapter; initRefreshLoadMore, refresh and the observers all dereference it,
     * so initAdapter has to run before any of them.
     */
    private ApplyProgerssAdapter mAdapter;

    /**
     * Application type read from the "TYPE" argument; sent with every list query and passed to the
     * edit and detail screens as their "TYPE" extra.
     */
    private String mType = "";

    /**
     * Paging cursor shared by refresh, requestData and the success observer: refresh resets it,
     * and each successful reply advances it by one page.
     */
    private PageRefreshInfoFrom1 mPageInfo = new PageRefreshInfoFrom1();

    /**
     * Creating the fragment here puts "TYPE" into its arguments, which initView reads without a
     * null check.
     */
    public static ProgerssQueryFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        ProgerssQueryFragment fragment = new ProgerssQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyPartViewModel getViewModel() {
        // Scoped to this fragment, so each instance, such as one per type, keeps its own view
        // model and LiveData.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_progerss_query;
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced directly, so a fragment created without newInstance has
        // no arguments and fails here.
        mType = getArguments().getString("TYPE");
        EventBus.getDefault().register(this);
        // The adapter must exist before initRefreshLoadMore attaches to its load-more module;
        // refresh() runs last and sends the first request once the listeners are in place.
        initAdapter();
        initRefreshLoadMore();
        refresh();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ApplyProgerssAdapter(mContext,null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        // Shown whenever the adapter holds no rows, including when the first page comes back with
        // no records.
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                int id = view.getId();
                // The row model is looked up by the clicked position; all three buttons act on its
                // pk.
                ApplyProgerssModel.ProgressModel model = (ApplyProgerssModel.ProgressModel) baseAdapter.getItem(position);
                if (id == R.id.btn_fix){//修改
                    Intent intent = new Intent(mContext,AfterSalesApplyFixActivity.class);
                    intent.putExtra("PK",model.getPk());
                    intent.putExtra("TYPE",mType);
                    startActivity(intent);
                }else if (id == R.id.btn_delete){//删除
                    DialogUtil.showConfirmDialog(mContext, "提示", "确定删除[" + model.getCode() + "]申请单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list is left unchanged here; the delete observer reloads from
                            // the first page once the server confirms.
                            mViewModel.deleteWholeApply(model.getPk());
                        }
                    }, new DialogInterface.OnClickListener() {
                        // Cancel does nothing beyond closing the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }else if (id == R.id.btn_look){
                    Intent intent = new Intent(mContext,ApplyReviewDetailActivity.class);
                    intent.putExtra("PK",model.getPk());
                    intent.putExtra("TYPE",mType);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRefreshLoadMore() {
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
                requestData();
            }
        });
        // Auto load-more calls onLoadMore when the list scrolls to its end; turning off the
        // not-full-page option stops a short first page from immediately triggering a second
        // request.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public void refresh() {
        // Load-more is switched off while the cursor is reset and the first page reloads, so a
        // scroll to the end cannot request a page in between; both observer branches switch it
        // back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPageInfo.reset();
        requestData();
    }

    private void requestData(){
        mViewModel.queryApplyStatus(mType,mPageInfo,"","");
    }

    @Override
    protected void registerDataObservable() {
        mViewModel.getApplyStatusData().observe(getViewLifecycleOwner(), new LiveDataObserver<ApplyProgerssModel>() {
            @Override
            public void onSuccess(String msg, ApplyProgerssModel progerssModel) {
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                List<ApplyProgerssModel.ProgressModel> records = progerssModel.getDatas();
                // After reset the cursor reports the first page, so a refresh replaces the whole
                // list while a load-more reply is appended.
                if (mPageInfo.isFirstPage()) {
                    mAdapter.setList(records);
                } else {
                    mAdapter.addData(records);
                }
                // With a pageSize of 10, for example, 7 records mark the end and stop further
                // loading, while 10 records complete normally and the next scroll requests the
                // next page.
                if (records.size() < mPageInfo.pageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advanced after every success, including the last page; on failure the cursor
                // stays put, so the next load-more asks for the same page again.
                mPageInfo.nextPage();
            }

            @Override
            public void onFail(Ret2 ret) {
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks the load-more footer as failed; the cursor was not advanced.
                mAdapter.getLoadMoreModule().loadMoreFail();
                showToast(ret.getMsg());
            }
        });

        mViewModel.getDeleteWholeApplyData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<String>() {
            @Override
            public void onSuccess(String resultKey) {
                // Reloads from the first page so the deleted record drops out of the list.
                refresh();
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });
    }

    /**
     * Runs on the main thread because refresh() touches the adapter. Only what ==
     * APPLY_LIST_REFRESH triggers a reload; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStatusChange(Message msg) {
        switch (msg.what) {
            case GlobalConstant.APPLY_LIST_REFRESH://刷新申请单
                refresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}

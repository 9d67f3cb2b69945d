/*
 * Shows a paged list of contracts for status "1" and lets the user view or download each one. All
 * queries go through one shared request object: a resume or pull-to-refresh resets it to page 1,
 * and load-more reuses whatever page the last success advanced it to. Date-range filters arrive as
 * EventBus messages. Every reply comes back through the view model's LiveData, where page 1
 * replaces the list and later pages append to it. A refresh asked for while a load-more is in
 * flight waits for that reply, tracked by two flags.
 */
package com.norvefen.b2bm.view.fragment;

import android.graphics.Color;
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
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyContractAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFinishContractFragment extends NewBaseFragment<MyPartViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout sRefresh;

    private MyContractAdapter mAdapter;
    /**
     * Reused for every query; the success observer advances its page number, so at reply time it
     * still holds the page that reply answers.
     */
    private MyContractRequest mContractRequest = new MyContractRequest();
    /**
     * True from loadMore until its reply arrives, whether success or failure; while it is set,
     * refresh() only records a pending refresh.
     */
    private boolean mLoadingMore;
    /**
     * Set when refresh() is called during a load-more; runPendingRefresh clears it and runs the
     * deferred refresh.
     */
    private boolean mRefreshPending;

    @Override
    protected MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no items; rows arrive only through setList or addData in the observer.
        mAdapter = new MyContractAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);

        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initListener();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the spinner from code does not fire onRefresh, so refresh() is called directly;
        // each resume reloads from page 1.
        sRefresh.setRefreshing(true);
        refresh();
    }

    private void initRefreshLayout() {
        sRefresh.setColorSchemeColors(Color.RED);
        sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires automatically near the list end, but not when the first page does not
        // fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        // No page change here: the last success already advanced the page number, for example to 2
        // after page 1 arrived.
        mLoadingMore = true;
        request();
    }

    /**
     * Called at the end of both reply callbacks, so a deferred refresh starts only after the
     * load-more reply has been handled.
     */
    private void runPendingRefresh() {
        mLoadingMore = false;
        if (mRefreshPending) {
            mRefreshPending = false;
            sRefresh.setRefreshing(true);
            refresh();
        }
    }

    private void refresh() {
        // A refresh asked for while a load-more is pending runs once that reply has arrived.
        if (mLoadingMore) {
            mRefreshPending = true;
            return;
        }
        // Stops scrolling from starting a load-more while page 1 is being fetched; the observer
        // turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        mContractRequest.setContractStatus("1");
        mContractRequest.setPageNumber(1);
        mContractRequest.setPageSize(20);
        // Clearing the dates and name drops any date range set earlier by onMessage.
        mContractRequest.setReceiveBeginTime("");
        mContractRequest.setReceiveEndTime("");
        mContractRequest.setContractName("");

        request();
    }

    public void request() {
        mViewModel.queryContractList(mContractRequest);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyContractModel data = (MyContractModel) adapter.getItem(position);
                switch(view.getId()) {
                    case R.id.btn_view_contract:
                    {
                        mViewModel.viewContract(data.getCode(), "DETAIL");
                    }
                    break;
                    case R.id.btn_download_contract:
                    {
                        // Downloads by opening a URL built from the contract code and type
                        // "DETAIL" in the external browser, not inside the app.
                        String downLoadPath = String.format("http://mall.example/api/shopws/shopprogram/cloud/contractManager/downContractT?contractId=%s&contractType=%s", data.getCode(), "DETAIL");
                        CommonUtil.openBrowser(getContext(), downLoadPath);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void registerDataObservable() {
        mViewModel.getMyContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<MyContractModel>>() {
            @Override
            public void onSuccess(String message, List<MyContractModel> data) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Read before the increment below, so a reply to page 1 replaces the list and a
                // reply to page 3 appends.
                int pageNumber = mContractRequest.getPageNumber();
                if (pageNumber == 1) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                // A short page ends paging: with a page size of 20, 13 rows call loadMoreEnd,
                // while exactly 20 leave load-more open for a request that may come back empty.
                if (data.size() < mContractRequest.getPageSize()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The page number advances after every success, so the next loadMore asks for the
                // following page.
                mContractRequest.setPageNumber(pageNumber + 1);
                runPendingRefresh();
            }

            @Override
            public void onFail(Ret2 data) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                showToast(data.getMsg());
                // On failure the page number stays the same, so the next load-more retries that
                // page. If page 1 fails, the list is cleared and the empty view shows.
                if (mContractRequest.getPageNumber() == 1) {
                    mAdapter.setList(null);
                }
                runPendingRefresh();
            }
        });
        mViewModel.getViewContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<ContractViewModel>() {
            @Override
            public void onSuccess(String message, ContractViewModel data) {
                // Opens the contract's view URL in StoreWebViewActivity with a fixed title, a
                // white color and the finish flag set.
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("title", "合同详情");
                paramMap.put("color", "#FFFFFF");
                paramMap.put("url", data.getViewUrl());
                paramMap.put("finish", true);
                StoreWebViewActivity.start(getContext(), paramMap);
            }

            @Override
            public void onFail(Ret2 data) {
                showToast(data.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message msg) {
        Bundle data = msg.getData();
        String fragment = data.getString("Fragment_Current");
        // Acts only when the message names this class as the current fragment.
        if (MyFinishContractFragment.class.getName().equals(fragment)) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            // Keeps the status and name from the previous request and applies the new date range
            // from page 1.
            mContractRequest.setPageNumber(1);
            mContractRequest.setPageSize(20);
            mContractRequest.setReceiveBeginTime(data.getString("StartDate"));
            mContractRequest.setReceiveEndTime(data.getString("EndDate"));
            request();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the order fragment; both bind rv_list from it.
        return R.layout.fragment_my_order;
    }
}

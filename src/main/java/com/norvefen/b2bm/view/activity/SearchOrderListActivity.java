/*
 * Searches the user's orders by order code in a paged list. Each order can be opened, added to the
 * cart again, cancelled or paid with the Alipay SDK. Requests go through HomeViewModel:
 * requestData only asks it to load with the shared mOrderRequest and mPageInfo, and replies arrive
 * on the LiveData observers set up in registerViewObservable. Order actions store the tapped order
 * in mClickOrder, which the cancel and payment callbacks later update in place. Payment runs on a
 * worker thread and hands its result to mHandler on the main thread. Every onResume reloads page
 * one.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.AlipayModel;
import com.norvefen.b2bm.data.model.MyOrderModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.data.model.request.MyOrderListRequest;
import com.norvefen.b2bm.data.model.response.MyOrderListData;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.PayResult;
import com.norvefen.b2bm.view.adapter.MyOrderAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.SearchEditText;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchOrderListActivity extends NewBaseActivity<HomeViewModel> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private Toolbar mToolbar;

    /**
     * Request shared by every list load. Its order code comes from the intent at start and is
     * replaced by each keyboard search. Refresh and load-more reuse whatever code it holds.
     */
    private MyOrderListRequest mOrderRequest;
    private String mOrderCode;
    private PageRefreshInfo mPageInfo = new PageRefreshInfo();
    private MyOrderAdapter mAdapter;
    /**
     * Order most recently acted on. The cancel and payment callbacks find and update this object
     * in the adapter, so it must be set before the matching view-model call.
     */
    private MyOrderModel mClickOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_list;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    @Override
    public HomeViewModel getViewModel() {
        // Obtained from a ViewModelProvider scoped to this activity, so the same view model and
        // its LiveData outlive configuration changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finishAfterTransition();
        }
    }

    @Override
    public void initView() {
        mOrderRequest = new MyOrderListRequest();
        // The extra seeds both the request filter and, through initEdtSearch, the search box text.
        // No request is sent here; the first load happens in onResume.
        mOrderCode = getIntent().getStringExtra("ORDER_CODE");
        mOrderRequest.setOrderCode(mOrderCode);

        initAdapter();
        initRefresh();
        initLoadMore();
        initEdtSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the spinner programmatically does not call the refresh listener, so refresh() is
        // called directly. Coming back from an opened order therefore reloads page one with the
        // current code.
        swipeRefresh.setRefreshing(true);
        refresh();
    }

    private void initEdtSearch() {
        edtSearch.setText(mOrderCode);
        edtSearch.setSelection(mOrderCode.length());
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only this path copies the box text into mOrderRequest. A pull-to-refresh
                    // after editing the box without pressing search still uses the last searched
                    // code.
                    String kw = edtSearch.getText().toString().trim();
                    String keyword = StringUtils.isEmpty(kw) ? "" : kw;
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    mPageInfo.reset();
                    doSearch(keyword);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void doSearch(String keyword) {
        mOrderRequest.setOrderCode(keyword);
        requestData();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyOrderAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        // Set once up front; the adapter shows this layout whenever it holds no items.
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order's detail screen, passing the order code as ORDER_NO.
                MyOrderModel model = mAdapter.getItem(position);
                Intent intent = new Intent(SearchOrderListActivity.this, PayAndTakeActivity.class);
                intent.putExtra("ORDER_NO", model.getCode());
                startActivity(intent);
            }
        });
        mAdapter.setOnAddMoreListener(new MyOrderAdapter.OnAddMoreListener() {
            @Override
            public void onAddMore(MyOrderModel data) {
                mClickOrder = data;
                mViewModel.addCartAgain(data.getCode(), "1");
            }
        });
        mAdapter.setOnCancleOrderListener(new MyOrderAdapter.OnCancleOrderListener() {
            @Override
            public void onCancleOrder(MyOrderModel data) {
                mClickOrder = data;
                mViewModel.cancleOrder(data.getCode());
            }
        });
        mAdapter.setOnOrderPayListener(new MyOrderAdapter.OnOrderPayListener() {
            @Override
            public void onOrderPay(MyOrderModel data) {
                mClickOrder = data;
                mViewModel.doAliPayEncrypt(data.getCode());
            }
        });
    }

    private void initRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.red);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Resets paging but keeps the order code in mOrderRequest. Load-more stays off until the list
     * observer answers.
     */
    public void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPageInfo.reset();
        requestData();
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        requestData();
    }

    private void requestData() {
        // The reply is delivered to the getMyOrderListData observer, not returned here.
        mViewModel.getMyOrderList(mOrderRequest, mPageInfo);
    }

    private void postMessage(String orderNo) {
        // Wraps the order code under ORDER_CODE in a Message bundle and posts it on the default
        // EventBus. Subscribers tell it apart by its what value.
        Message eventMessage = new Message();
        eventMessage.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_CODE", orderNo);
        eventMessage.setData(bundle);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getMyOrderListData().observe(this, new LiveDataObserver<MyOrderListData>() {
            @Override
            public void onSuccess(String message, MyOrderListData data) {
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                List<MyOrderModel> dataList = data.getOrderList();
                // Checked before nextPage() runs. The first page replaces the list, and each later
                // page is appended to it.
                if (mPageInfo.isFirstPage())
                    mAdapter.setList(dataList);
                else
                    mAdapter.addData(dataList);
                // For example, with a pageSize of 20, a reply of 5 orders calls loadMoreEnd and
                // stops paging. A full 20 calls loadMoreComplete, so scrolling can request the
                // next page.
                if (dataList.size() < mPageInfo.pageSize)
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                else
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                mPageInfo.nextPage();
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The cursor is not advanced on failure, so retrying from the load-more footer
                // requests the same page again.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        mViewModel.getAddCartAgainData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String message, Void data) {
                // On success, the positive button switches HomeActivity to the shopping-cart tab,
                // and the negative one just closes the dialog.
                DialogUtil.showConfirmDialog(SearchOrderListActivity.this, "提示", message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HomeActivity.changeTab(SearchOrderListActivity.this, R.id.navigation_shoppingcart);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        mViewModel.getCancleOrderData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String message, Void data) {
                showMessage("订单已取消");
                // The position is looked up by the stored order object. The status is then changed
                // locally and redrawn with the order payload, instead of reloading the list.
                int position = mAdapter.getItemPosition(mClickOrder);
                mClickOrder.setStatusName("已取消");
                mAdapter.notifyItemChanged(position, MyOrderAdapter.PAYLOAD_ORDER);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        mViewModel.getAlipayData().observe(this, new LiveDataObserver<AlipayModel>() {
            @Override
            public void onSuccess(String message, AlipayModel data) {
                doAlipay(data);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    private void doAlipay(AlipayModel data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask needs an Activity, so mContext is cast. payV2 blocks until the payment
                // flow returns, which is why this runs on the separate thread started below.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(data.getBody(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = GlobalConstant.ALI_SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler, so the list is changed on the thread that
                // created the handler rather than this worker thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only ALI_SDK_PAY_FLAG, sent by doAlipay(), is handled. Other messages are ignored.
            switch (msg.what) {
                case GlobalConstant.ALI_SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // A result status of "9000" is the only case treated as paid. The tapped order
                    // is then marked "审核中" locally and redrawn. Any other status shows the result
                    // memo as a long toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        int position = mAdapter.getItemPosition(mClickOrder);
                        mClickOrder.setStatusName("审核中");
                        mAdapter.notifyItemChanged(position, MyOrderAdapter.PAYLOAD_ORDER);
                    } else {
                        toastLong(payResult.getMemo());
                    }
                    break;
                }
            }
        }
    };
}

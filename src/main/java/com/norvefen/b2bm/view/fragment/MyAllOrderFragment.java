/*
 * Shows one tab of the order list, filtered by the status passed to newInstance, with
 * pull-to-refresh, paging and per-order actions. Every fetch goes through requestData, which hands
 * the shared mOrderRequest and mPageInfo to HomeViewModel. The list observer in
 * registerDataObservable then replaces or appends rows and advances the page. Row buttons store
 * the tapped order in mClickOrder before calling the view model, and the cancel and payment
 * results later update that same order in place. Payment runs PayTask on a worker thread and comes
 * back to the adapter through mHandler, while a trade-time filter arrives as an EventBus Message.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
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
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.PayAndTakeActivity;
import com.norvefen.b2bm.view.adapter.MyOrderAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAllOrderFragment extends NewBaseFragment<HomeViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MyOrderAdapter mAdapter;
    /**
     * Order whose row button was tapped last; the cancel and payment result handlers act on
     * whichever order is stored here when they run.
     */
    private MyOrderModel mClickOrder;

    /**
     * Paging cursor shared by refresh, load-more, onMessage and the list observer: reset() before
     * a fresh load, nextPage() after each successful one, and pageSize decides whether more pages
     * may follow.
     */
    private PageRefreshInfo mPageInfo = new PageRefreshInfo();
    private MyOrderListRequest mOrderRequest;

    /**
     * Stays empty if there are no arguments; an empty value marks the unfiltered tab, which
     * changes how a cancelled order is shown.
     */
    private String mOrderStatus = "";
    /**
     * Message.what value that onMessage treats as a trade-time filter; onMessage ignores every
     * other what value, CODE_SEARCH included.
     */
    public static final int TIME_SEARCH = 5;

    public static final int CODE_SEARCH = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * The status goes into the arguments Bundle, which survives fragment recreation, and initView
     * copies it into the request.
     */
    public static MyAllOrderFragment newInstance(String fragmentKey) {
        Bundle args = new Bundle();
        args.putString("ORDER_STATUS", fragmentKey);
        MyAllOrderFragment fragment = new MyAllOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomeViewModel getViewModel() {
        // Scoped to this fragment, so each status tab has its own HomeViewModel and its own
        // LiveData streams.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected void initView() {
        // The request is created before the adapter and refresh hooks that read it.
        mOrderRequest = new MyOrderListRequest();
        Bundle args = getArguments();
        if (args != null) {
            mOrderStatus = args.getString("ORDER_STATUS");
            mOrderRequest.setOrderStatus(mOrderStatus);
        }
        // EventBus.register throws if the subscriber is already registered, which can happen when
        // initView runs again for a new view on the same instance; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initAdapter();
        initRefresh();
        initLoadMore();
        Log.d("MyAllOrderFragment", "initView " + mOrderStatus);
    }

    /**
     * Load-more reuses requestData with the current mPageInfo, so the page requested is the one
     * left by the last successful nextPage().
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // 自动加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //不足一页，不加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        requestData();
    }


    /**
     * Results come back asynchronously through getMyOrderListData in registerDataObservable, not
     * as a return value.
     */
    private void requestData() {
        mViewModel.getMyOrderList(mOrderRequest, mPageInfo);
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

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows come only from the list observer.
        mAdapter = new MyOrderAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
              // 点击item，跳转到订单详情
                MyOrderModel itemData= mAdapter.getItem(position);
                // The detail screen receives only the order code, under ORDER_NO.
                Intent toPayAndTake = new Intent(getContext(), PayAndTakeActivity.class);
                toPayAndTake.putExtra("ORDER_NO", itemData.getCode());
                startActivity(toPayAndTake);
            }
        });

        mAdapter.setOnAddMoreListener(new MyOrderAdapter.OnAddMoreListener() {
            @Override
            public void onAddMore(MyOrderModel orderItemModel) {
                mClickOrder = orderItemModel;
                // The outcome is handled by the getAddCartAgainData observer below.
                mViewModel.addCartAgain(orderItemModel.getCode(), "1");
            }
        });

        mAdapter.setOnCancleOrderListener(new MyOrderAdapter.OnCancleOrderListener() {
            @Override
            public void onCancleOrder(MyOrderModel orderItemModel) {
                mClickOrder = orderItemModel;
                // On success the observer removes or relabels mClickOrder, depending on
                // mOrderStatus.
                mViewModel.cancleOrder(orderItemModel.getCode());
            }
        });

        // 立即支付，直接调起支付宝支付sdk
        mAdapter.setOnOrderPayListener(new MyOrderAdapter.OnOrderPayListener() {
            @Override
            public void onOrderPay(MyOrderModel orderItemModel) {
                mClickOrder = orderItemModel;
                // The observer on getAlipayData passes the returned body to doAlipay.
                mViewModel.doAliPayEncrypt(orderItemModel.getCode());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the shown tab reloads on resume. The spinner is switched on here by hand because
        // calling refresh() directly does not show it.
        if (isVisible()) {
            swipeRefresh.setRefreshing(true);
            refresh();
            Log.d("MyAllOrderFragment", "onResume");
        }
    }

    /**
     * Load-more is disabled first so a scroll cannot request another page while this one is
     * loading; both list callbacks turn it back on. The time range is cleared, so a
     * pull-to-refresh or a resume drops any filter set by onMessage.
     */
    public void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPageInfo.reset();
        mOrderRequest.setTradeTimeFrom("");
        mOrderRequest.setTradeTimeTo("");
        requestData();
    }

    @Override
    protected void registerDataObservable() {
        mViewModel.getMyOrderListData().observe(getViewLifecycleOwner()
                , new LiveDataObserver<MyOrderListData>() {
                    @Override
                    public void onSuccess(String msg, MyOrderListData data) {
                        swipeRefresh.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        List<MyOrderModel> orderItems = data.getOrderList();
                        // nextPage() runs only at the end, so mPageInfo still describes the page
                        // just fetched. The first page replaces the list; later pages are
                        // appended.
                        if (mPageInfo.isFirstPage())
                            mAdapter.setList(orderItems);
                        else
                            mAdapter.addData(orderItems);
                        // A short page means no more data. If pageSize were 20, a response of 7
                        // rows calls loadMoreEnd and stops load-more, while exactly 20 rows keeps
                        // it open.
                        if (orderItems.size() < mPageInfo.pageSize) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Advanced only on success, so a failed page is requested again with the
                        // same number on the next load-more.
                        mPageInfo.nextPage();
                    }


                    @Override
                    public void onFail(Ret2 ret) {
                        showToast(ret.getMsg());
                        swipeRefresh.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });


        mViewModel.getAddCartAgainData().observe(getViewLifecycleOwner()
                , new LiveDataObserver<Void>() {
                    @Override
                    public void onSuccess(String msg, Void data) {
                        // Confirm switches HomeActivity to the shopping-cart tab and the other
                        // button just dismisses. The title is a fixed label and the message is the
                        // server's msg.
                        DialogUtil.showConfirmDialog(getContext(), "\u63d0\u793a"
                                , msg, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HomeActivity.changeTab(getContext(), R.id.navigation_shoppingcart);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFail(Ret2 ret) {
                        showToast(ret.getMsg());
                    }
                });


        mViewModel.getCancleOrderData().observe(getViewLifecycleOwner()
                , new LiveDataObserver<Void>() {
                    @Override
                    public void onSuccess(String msg, Void data) {
                        showToast("\u8ba2\u5355\u5df2\u53d6\u6d88");
                        // On a status-filtered tab the cancelled order is removed from the list.
                        // On the unfiltered tab it stays, gets a fixed status label and is redrawn
                        // with PAYLOAD_ORDER, so MyOrderAdapter can treat it as a partial update.
                        if (!StringUtils.isEmpty(mOrderStatus) && mOrderStatus.length() > 0)
                            mAdapter.remove(mClickOrder);
                        else {
                            // Position is looked up by object identity in the current list.
                            int pos = mAdapter.getItemPosition(mClickOrder);
                            mClickOrder.setStatusName("\u5df2\u53d6\u6d88");
                            // set显示的文字
                            mAdapter.notifyItemChanged(pos, MyOrderAdapter.PAYLOAD_ORDER);
                        }
                    }

                    @Override
                    public void onFail(Ret2 ret) {
                        showToast(ret.getMsg());
                    }
                });

        mViewModel.getAlipayData().observe(getViewLifecycleOwner()
                , new LiveDataObserver<AlipayModel>() {
                    @Override
                    public void onSuccess(String msg, AlipayModel data) {
                        doAlipay(data);
                    }

                    @Override
                    public void onFail(Ret2 ret) {
                        showToast(ret.getMsg());
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message msg) {
        if (isVisible()) {
            Bundle timeParams = msg.getData();
            if (msg.what == TIME_SEARCH) {
                String tradeTimeFrom = timeParams.getString("StartTime");
                String tradeTimeTo = timeParams.getString("EndTime");
                mOrderRequest.setTradeTimeFrom(tradeTimeFrom);
                mOrderRequest.setTradeTimeTo(tradeTimeTo);
                mPageInfo.reset();
                swipeRefresh.setRefreshing(true);
                requestData();
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the fragment rather than the view, matching the guarded register in
        // initView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * PayTask.payV2 is called off the main thread, and its result map reaches the adapter through
     * mHandler. mContext must be an Activity, or the cast throws ClassCastException.
     */
    private void doAlipay(AlipayModel data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(data.getBody(), true);
                Log.i("msp", result.toString());
                // 支付宝返回状态
                Message msg = new Message();
                msg.what = GlobalConstant.ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须开启新线程，防止阻塞
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no Looper argument uses the Looper of the thread constructing the
     * fragment, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalConstant.ALI_SDK_PAY_FLAG: {
                    // PayResult reads the result map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The tapped order gets a fixed status label and only its row is redrawn;
                        // any other status shows the SDK memo as a toast.
                        int pos = mAdapter.getItemPosition(mClickOrder);
                        mClickOrder.setStatusName("\u5ba1\u6838\u4e2d");
                        // set显示的文字
                        mAdapter.notifyItemChanged(pos, MyOrderAdapter.PAYLOAD_ORDER);
                    } else {
                        showToast(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}

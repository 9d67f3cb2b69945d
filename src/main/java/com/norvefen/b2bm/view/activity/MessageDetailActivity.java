/*
 * Shows a paged list of messages of one type, taken from the launching intent's "MessageType"
 * extra, and opens a matching screen when a message is tapped. initView reads the type, builds the
 * adapter, wires pull-to-refresh and load-more, then fires the first request through
 * HomeViewModel. Results return through the LiveData observer in registerViewObservable, which
 * replaces the list on the first page, appends on later pages, and then advances mPage. mPage is
 * the single paging state shared by refresh, load-more and that observer; refresh resets it and
 * turns load-more off until the next response arrives.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.view.adapter.MessageDetailAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.impl.my.MonthStatementActivity;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageDetailActivity extends NewBaseActivity<HomeViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Overwritten in initView with the "MessageType" extra; it filters the request and picks the
     * case in handleClickMessage.
     */
    private String mMessageType = "";
    private MessageDetailAdapter mAdapter;
    /**
     * Read by requestData for page and page size, advanced only after a successful response, and
     * reset by refresh.
     */
    private PageRefreshInfo mPage = new PageRefreshInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("Title");
        // Falls back to the fixed title when the "Title" extra is null or empty.
        return StringUtils.isEmpty(title) ? "消息" : title;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        mMessageType = getIntent().getStringExtra("MessageType");
        // initAdapter has to run before refreshLoadMore, which reaches the load-more module
        // through mAdapter.
        initAdapter();
        refreshLoadMore();
        requestData();
    }

    private void requestData(){
        mViewModel.getMessageDetailList(mMessageType, mPage.page, mPage.pageSize);
    }

    private void refreshLoadMore() {
        swipeRefresh.setColorSchemeResources(R.color.red);
        // The spinner shows from the first request; both observer callbacks switch it off again.
        swipeRefresh.setRefreshing(true);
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
        // With these two settings load-more can fire even when the list does not fill the screen;
        // a short page is stopped by loadMoreEnd in the observer.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    private void refresh() {
        // Load-more is switched off first so a scroll-triggered page request cannot run alongside
        // the reload; both observer callbacks switch it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPage.reset();
        requestData();
    }

    private void initAdapter(){
        rvList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mAdapter = new MessageDetailAdapter(this,null);
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageModel msg = mAdapter.getItem(position);
                handleClickMessage(msg);
            }
        });
    }

    private void handleClickMessage(MessageModel model) {
        // Only content containing '@' leads anywhere, and only the text between the first and
        // second '@' is used. split with limit -1 keeps trailing empty strings, so "text@" gives
        // ["text", ""] and index 1 always exists past this check.
        if (!model.getContent().contains("@")) return;
        String[] strData = model.getContent().split("@", -1);

        String param = "";
        // Example: a target of "/x.jsp?id=5&code=A12" splits at the first '?' into params[1] =
        // "id=5&code=A12", and getParamValue gives "A12"; with no '?' or no code, param stays "".
        if (!StringUtils.isEmpty(strData[1]) && strData[1].contains("?")) {
            String[] params = strData[1].split("\\?", -1);
            if (!StringUtils.isEmpty(params[1])) {
                param = getParamValue("code", params[1]);
            }
        }
        // Message types not listed here do nothing on tap.
        switch (mMessageType) {
            case "ORDER":
                if (checkCode(param)) {
                    Intent intentF = new Intent(this, PayAndTakeActivity.class);
                    intentF.putExtra("ORDER_NO", param);
                    startActivity(intentF);
                } else {
                    toastLong("请在电脑端操作");
                }
                break;
            case "ACCOUNT":
                // Unlike PROMOTION, a non-matching ACCOUNT target shows no toast.
                if (!StringUtils.isEmpty(strData[1]) && strData[1].contains("rebateDetail.jsp")) {
                    ActivityUtils.startActivity(MyRebateActivity.class);
                }
                break;
            case "RECONCILIATION":
                ActivityUtils.startActivity(MonthStatementActivity.class);
                break;
            case "CONTRACT":
                ActivityUtils.startActivity(MyContractActivity.class);
                break;
            case "PRODUCT":
                if (checkCode(param)) {
                    Intent intent = new Intent(this, GoodsDetailActivity.class);
                    intent.putExtra("CODE", param);
                    startActivity(intent);
                } else {
                    toastLong("请在电脑端操作");
                }
                break;
            case "SHARE":
                toastLong("请在电脑端操作");
                break;
            case "PROMOTION":
                if (!StringUtils.isEmpty(strData[1]) && strData[1].contains("/product/couponList.jsp")) {
                    ActivityUtils.startActivity(MyCouponActivity.class);
                } else {
                    toastLong("请在电脑端操作");
                }
                break;
        }
    }

    /**
     * Returns true for any non-empty code; nothing else about the value is checked.
     */
    public boolean checkCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return false;
        }
        return true;
    }

    public String getParamValue(String param, String sourceString) {
        // param goes into the regex as written, so it must hold no regex metacharacters. For
        // "code" against "a=1&code=X9&b=2", the match is "&code=X9&" and group 2 is "X9"; "code="
        // alone gives "".
        Pattern pattern = Pattern.compile("(^|&)" + param + "=([^&]*)(&|$)");
        Matcher matcher = pattern.matcher(sourceString);
        if (matcher.find()) {
            return matcher.group(2);
        }
        return "";
    }

    @Override
    public void registerViewObservable() {
        //消息列表
        mViewModel.getMessageDetailListData().observe(this, new LiveDataObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(String msg, List<MessageModel> data) {
                //关闭刷新动画
                swipeRefresh.setRefreshing(false);
                //开启底部加载
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //刷新、加载更多数据
                if (mPage.isFirstPage()) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                //判断是否已加载完毕
                if (data.size() < mPage.pageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                //下一页
                mPage.nextPage();
            }
            @Override
            public void onFail(Ret2 ret) {
                //关闭刷新动画
                swipeRefresh.setRefreshing(false);
                //开启底部加载
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //加载失败
                mAdapter.getLoadMoreModule().loadMoreFail();
                Log.d("MessageDetailActivity", ret.getMsg());
            }
        });
    }
}

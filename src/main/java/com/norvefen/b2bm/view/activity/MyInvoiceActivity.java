/*
 * Lists the user's issued invoices in a paged, pull-to-refresh list that can be narrowed to a date
 * range picked in a bottom-sheet dialog. initView builds the filter dialog first, because the time
 * picker is placed in a view of that dialog. It then wires refresh, the list (which sends the
 * first request) and load-more. Every fetch goes through requestData, which reads the shared
 * mPageInfo cursor and advances it after a successful reply. mRefreshSeq is bumped before each
 * restart from the first page, so replies to requests begun earlier are dropped instead of mixing
 * old pages into the new list.
 */
package com.norvefen.b2bm.view.activity;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.InvoiceDataModel;
import com.norvefen.b2bm.data.model.InvoiceExpressModel;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.MyInvoiceAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyInvoiceViewModel;
import com.norvefen.base.remote.Ret2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @des 已开发票
 */
public class MyInvoiceActivity extends NewBaseActivity<MyInvoiceViewModel> {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.sRefresh)
    SwipeRefreshLayout sRefresh;
    private MyInvoiceAdapter mAdapter;
    /**
     * Paging cursor shared by refresh, load-more and the filter; reset() comes before every
     * restart, and the success handler treats page 1 as a fresh list.
     */
    private PageRefreshInfoFrom1 mPageInfo = new PageRefreshInfoFrom1();
    private TimePickerView timePickerView;
    /**
     * Inflated in initFilter and read by initTimePicker, so initFilter must run first or the
     * lookup of cl_container in initTimePicker fails on null.
     */
    private View fiterContentView;
    /**
     * Date range last confirmed with OK in the filter, in yyyy-MM-dd form; both stay empty until
     * then, and load-more keeps sending them.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Generation counter: each request captures it, and refresh or a confirmed filter increments
     * it, so a reply whose captured value no longer matches is ignored. For example, a load-more
     * sent at 0 that returns after a pull-to-refresh moved the counter to 1 is discarded.
     */
    private int mRefreshSeq;

    @Override
    public void registerViewObservable() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_my_invoice;
    }

    @Override
    protected String getTitleText() {
        return "已开发票";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        // initLoadMore attaches to mAdapter, so it must follow initList, which creates the adapter
        // and sends the first request.
        initFilter();
        initTimePicker();
        initRefreshLayout();
        initList();
        initLoadMore();
        llSearch.setOnClickListener(v -> {
            Intent intent = new Intent(MyInvoiceActivity.this, SearchActivity.class);
            intent.putExtra("TYPE", 4);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(MyInvoiceActivity.this).toBundle());
        });
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first successful reply fills it through setList.
        mAdapter = new MyInvoiceAdapter(this, null);
        rvList.setAdapter(mAdapter);
        // First load uses the empty date range; the spinner was already switched on in
        // initRefreshLayout.
        requestData();
    }

    private void initRefreshLayout() {
        // Spinner shows for the initial load; both reply handlers switch it off.
        sRefresh.setRefreshing(true);
        sRefresh.setColorSchemeColors(Color.RED);
        sRefresh.setOnRefreshListener(this::refresh);
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Load-more is disabled during a refresh so a scroll cannot request a later page against a
        // cursor about to be reset; both reply handlers enable it again.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Invalidates any request still in flight before the cursor goes back to the start.
        mRefreshSeq++;
        mPageInfo.reset();
        requestData();
    }

    /**
     * 上拉加载
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::requestData);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // When the first page does not fill the screen, load-more is not triggered by itself.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Requests with the date range last applied from the filter; both times are empty when none is applied.
     */
    private void requestData() {
        requestData(mStartTime, mEndTime);
    }

    private void requestData(String startTime, String endTime) {
        // Captured per request and compared with the current counter in both handlers.
        final int seq = mRefreshSeq;
        // The third argument is always an empty string here; only the page and the date range vary
        // between calls.
        mViewModel.selectInvoiceExpress(mPageInfo.page, mPageInfo.pageSize, "", startTime, endTime).observe(this, new LiveDataObserver<InvoiceDataModel>() {
            @Override
            public void onSuccess(String msg, InvoiceDataModel result) {
                if (seq != mRefreshSeq) {
                    return;
                }
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Read before nextPage, so page 1 replaces the list and any later page appends to
                // it.
                int page = mPageInfo.page;
                List<InvoiceExpressModel> dataList = result.getDataList();
                if (page == 1) {
                    mAdapter.setList(dataList);
                } else {
                    mAdapter.addData(dataList);
                }
                // A short or empty page ends paging, e.g. 7 rows with a page size of 10; a full
                // page leaves load-more open.
                if (ObjectUtils.isEmpty(dataList) || dataList.size() < mPageInfo.pageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advances only on success, so a failed load-more asks for the same page next
                // time.
                mPageInfo.nextPage();
                // Shows the empty layout only when the adapter still has no rows after this reply.
                setEmptyView();
            }

            @Override
            public void onFail(Ret2 ret) {
                if (seq != mRefreshSeq) {
                    return;
                }
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks the footer as failed; the cursor is unchanged, so the next attempt repeats
                // the same page.
                mAdapter.getLoadMoreModule().loadMoreFail();
                showMessage(ret.getMsg());
                setEmptyView();
            }
        });
    }

    private void setEmptyView() {
        if (ObjectUtils.isEmpty(mAdapter.getData())) {
            mAdapter.setEmptyView(R.layout.layout_empty_normal);
        }
    }

    private void initTimePicker() {
        timePickerView = PickerHelper.initTimePicker(MyInvoiceActivity.this, fiterContentView.findViewById(R.id.cl_container), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // v is whichever text view was passed to show(), so one picker fills either the
                // start or the end field.
                TextView timeTextView = (TextView) v;
                timeTextView.setText(time);
            }
        });
    }

    private void initFilter() {
        TextView filterTextView = getToolbar().findViewById(R.id.tv_right);
        filterTextView.setVisibility(View.VISIBLE);
        filterTextView.setText("筛选");
        filterTextView.setTextSize(12);
        filterTextView.setTextColor(getColor(R.color.gray_666));
        Drawable drawable = getDrawable(R.drawable.ic_filter);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        filterTextView.setCompoundDrawables(drawable, null, null, null);

        // Inflated without a parent; setContentView below gives it the layout params that are then
        // resized.
        fiterContentView = LayoutInflater.from(MyInvoiceActivity.this).inflate(R.layout.view_invoice_time_range, null);
        ImageView imgClose = fiterContentView.findViewById(R.id.img_close);
        TextView tvStartTime = fiterContentView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = fiterContentView.findViewById(R.id.tv_end_time);
        TextView tvReset = fiterContentView.findViewById(R.id.tv_reset);
        TextView tvOk = fiterContentView.findViewById(R.id.tv_ok);

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(fiterContentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fiterContentView.getLayoutParams();
        // The sheet is sized to the full display width and 323 dp converted to pixels in height.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = DensityUtil.dip2px(MyInvoiceActivity.this, 323);
        fiterContentView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        imgClose.setOnClickListener(v -> dialog.dismiss());

        tvStartTime.setOnClickListener(v -> {
            timePickerView.show(v);
        });
        tvEndTime.setOnClickListener(v -> {
            timePickerView.show(v);
        });
        tvReset.setOnClickListener(v -> {
            // Clears only the two fields in the dialog; mStartTime, mEndTime and the list are not
            // touched.
            tvStartTime.setText("");
            tvEndTime.setText("");
        });
        tvOk.setOnClickListener(v -> {
            String startTime = tvStartTime.getText().toString().trim();
            String endTime = tvEndTime.getText().toString().trim();
            // Both dates are required; if either is missing a prompt is shown and the dialog stays
            // open with nothing applied.
            if (StringUtils.isEmpty(startTime)) {
                showMessage("请选择开始时间");
            } else if (StringUtils.isEmpty(endTime)) {
                showMessage("请选择结束时间");
            } else {
                mStartTime = startTime;
                mEndTime = endTime;
                // Same restart steps as refresh: stale replies are dropped and paging starts again
                // from the first page with the new range.
                mRefreshSeq++;
                mPageInfo.reset();
                requestData(startTime, endTime);
                dialog.dismiss();
            }
        });

        filterTextView.setOnClickListener(v -> {
            // The check keeps a second tap from showing the dialog again while it is open.
            if (!dialog.isShowing()) dialog.show();
        });
    }

    private void showFilterDialog() {
    }
}

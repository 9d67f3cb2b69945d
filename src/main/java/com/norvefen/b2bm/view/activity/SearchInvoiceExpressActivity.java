/*
 * Searches invoice express records by keyword and shows them in a paged list with pull-to-refresh
 * and automatic load-more. A keyword from the launching intent fills the search box, and setting
 * up the list requests the first page. Pressing search or pulling to refresh resets paging and
 * requests page one again. Each request captures mRefreshSeq, so replies to a superseded request
 * are dropped. A successful reply replaces or appends the list, ends load-more on a short page and
 * advances the shared mPageInfo cursor.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.InvoiceDataModel;
import com.norvefen.b2bm.data.model.InvoiceExpressModel;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.view.adapter.MyInvoiceAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.SearchEditText;
import com.norvefen.b2bm.vm.my.MyInvoiceViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

public class SearchInvoiceExpressActivity extends NewBaseActivity<MyInvoiceViewModel> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout sRefresh;

    private Toolbar mToolbar;
    /**
     * Page cursor shared by requestData and its callbacks: refresh() resets it, and only a
     * successful reply advances it with nextPage(), so a failed page is requested again on the
     * next load-more.
     */
    private PageRefreshInfoFrom1 mPageInfo = new PageRefreshInfoFrom1();

    private MyInvoiceAdapter mAdapter;
    private String mSearch;
    /**
     * Generation counter raised by each refresh(). A request remembers the value it was sent with,
     * and its callbacks return early on a mismatch. For example, a reply for generation 2 that
     * arrives after a new search made it 3 is ignored, so it cannot be appended to the new
     * results.
     */
    private int mRefreshSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_list;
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
    public boolean translucentStatus() {
        return true;
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finishAfterTransition();
        }
    }

    @Override
    public void initView() {
        // initEdtSearch has to run before initList, because initList sends the first request, and
        // a first-page request reads its keyword from the search box.
        initEdtSearch();
        initList();
        initRefreshLayout();
        initLoadMore();
    }

    private void initEdtSearch() {
        Intent intent = getIntent();
        // The extra only seeds the search box. Each first-page request stores the box text in
        // mSearch, which later pages reuse.
        mSearch = intent.getStringExtra("INVOICE_EXPRESS_NO");
        edtSearch.setText(mSearch);
        // Puts the cursor after the seeded text, so typing continues the keyword instead of
        // prepending to it.
        edtSearch.setSelection(mSearch.length());
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search. Returning false for other
                // actions leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items; the first reply fills it through setList.
        mAdapter = new MyInvoiceAdapter(this, null);
        rvList.setAdapter(mAdapter);
        requestData();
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

    private void refresh() {
        // Load-more stays disabled while page one reloads, so reaching the list end cannot request
        // a next page from the old cursor. Both callbacks enable it again.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Raising the generation before the new request makes any still-pending reply for the old
        // search stale.
        mRefreshSeq++;
        mPageInfo.reset();
        requestData();
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Load-more fires automatically when the list end is reached, but not while the loaded
        // items do not fill the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void requestData() {
        // The keyword is read on the first page only. A load-more after the text was edited,
        // without pressing search, keeps the text of the shown results.
        if (mPageInfo.isFirstPage()) {
            String kw = edtSearch.getText().toString().trim();
            mSearch = StringUtils.isEmpty(kw) ? "" : kw;
        }
        // Captured here because each callback compares it with the field when the reply arrives.
        final int seq = mRefreshSeq;
        mViewModel.selectInvoiceExpress(mPageInfo.page, mPageInfo.pageSize, mSearch, "", "")
                .observe(this, new LiveDataObserver<InvoiceDataModel>() {
                    @Override
                    public void onSuccess(String message, InvoiceDataModel data) {
                        if (seq != mRefreshSeq) {
                            return;
                        }
                        sRefresh.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Read before nextPage() runs. Page 1 replaces the whole list, and any
                        // later page is appended to it.
                        int currentPage = mPageInfo.page;
                        List<InvoiceExpressModel> dataList = data.getDataList();
                        if (currentPage == 1) {
                            mAdapter.setList(dataList);
                        } else {
                            mAdapter.addData(dataList);
                        }
                        // 当前页数小于pageSize，加载完所有
                        if (ObjectUtils.isEmpty(dataList) || dataList.size() < mPageInfo.pageSize) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        mPageInfo.nextPage();

                        setEmptyView();
                    }

                    @Override
                    public void onFail(Ret2 ret) {
                        if (seq != mRefreshSeq) {
                            return;
                        }
                        sRefresh.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // The page is not advanced on failure, so the retry offered by the
                        // load-more footer asks for the same page.
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        showMessage(ret.getMsg());
                        setEmptyView();
                    }
                });
    }

    private void setEmptyView() {
        // The empty layout is attached only once a reply, successful or not, leaves the adapter
        // with no items.
        if (ObjectUtils.isEmpty(mAdapter.getData()))
            mAdapter.setEmptyView(R.layout.layout_empty_normal);
    }

    /**
     * Left empty because each request observes its own LiveData inside requestData.
     */
    @Override
    public void registerViewObservable() {

    }
}

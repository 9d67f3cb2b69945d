/*
 * Shows a searchable, sortable, paged product list that can be narrowed by a category code and
 * level or by a coupon passed in the Intent. initView reads the extras and the saved user pk, sets
 * up the adapter, pull-to-refresh and load-more, then starts a first-page refresh. refresh()
 * resets paging, and request() builds the query map for HomeViewModel.searchProduct and also asks
 * for the cart count. Replies arrive through the LiveData observers in registerViewObservable,
 * which fill or extend the adapter and advance mPageInfo. Sort tabs, the search action and the
 * coupon tip share the filter fields, so each change goes through refresh() to restart at the
 * first page. The cart badge is cached in SPUtils under "count_" plus the login user and is
 * updated by the add-to-cart and count replies.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.CartCountModel;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.data.model.ProductDetailModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.utils.PageSizeInfo;
import com.norvefen.b2bm.view.adapter.ProductListAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.SearchEditText;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends NewBaseActivity<HomeViewModel> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.sRefresh)
    SwipeRefreshLayout sRefresh;
    @BindView(R.id.btn_shop_cart)
    FloatingActionButton btnShopCart;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_coupon_tip)
    LinearLayout llCouponTip;
    @BindView(R.id.tv_coupon_tip)
    TextView tvCouponTip;
    private Toolbar mToolbar;

    private ProductListAdapter mAdapter;
    private SPUtils mSPUtils;
    /**
     * Saved user pk, sent with each add-to-cart call; empty string when nothing is stored.
     */
    private String mUserPk;
    /**
     * Sort code sent as "sort": "1" for the sum tab (the default), "4" for the new tab, and "3" or
     * "2" from the price toggle.
     */
    private String mSort = "1";
    /**
     * Price toggle step: 0 before any price click, then alternating 1 (sort "3", down arrow) and 2
     * (sort "2", up arrow); the other tabs leave it unchanged.
     */
    private int mPriceType = 0;
    /**
     * Query text, re-read from the box on each first page and reused for later pages, so typing
     * without searching does not change a paging sequence already under way.
     */
    private String mSearchTxt = "";
    /**
     * Category code from the CODE extra; it is never cleared, so it is sent again whenever the
     * query text is empty.
     */
    private String mSearchCode = "";
    /**
     * LEVEL extra; the first non-empty text query clears it for good.
     */
    private String mcategoryLevel = "";
    /**
     * Coupon pk filter; when non-empty it replaces q with "pk:" plus the pk.
     */
    private String mCouponPk = "";
    private MyCouponModel mCoupon;
    /**
     * Paging cursor shared by request() and the paged observer: refresh() resets it and only a
     * successful page advances it.
     */
    private PageSizeInfo mPageInfo = new PageSizeInfo();

    @Override
    public HomeViewModel getViewModel() {
        // The provider is scoped to this activity, so it returns the same HomeViewModel for this
        // activity across configuration changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    public boolean translucentStatus() {
        // Makes setToolbar pad the toolbar by the status bar height on KitKat and later.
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
                // The padding keeps toolbar content below the translucent status bar that now
                // draws over it.
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    @Override
    public void initView() {
        // This must run first, because initCartCount and the add-to-cart observer read and write
        // this store.
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mUserPk = mSPUtils.getString("current_user_pk", "");
        // An absent extra gives null, and the StringUtils.isEmpty checks in request() treat null
        // as empty.
        mSearchCode = getIntent().getStringExtra("CODE");
        mSearchTxt = getIntent().getStringExtra("SEARCH_TXT");
        mcategoryLevel = getIntent().getStringExtra("LEVEL");
        // Order matters: initCoupon sets mCouponPk before the first request, and initListAdapter
        // must create mAdapter before refresh and load-more setup use it.
        initCoupon();
        initCartCount();
        initListAdapter();
        initRefreshLayout();
        initLoadMore();
        // The first-page request() reads the query from the search box into mSearchTxt, so the
        // initial text filter only takes effect once it is put into the box.
        if (!StringUtils.isEmpty(mSearchTxt)){
            edtSearch.setText(mSearchTxt);
            edtSearch.setSelection(mSearchTxt.length());
        }
        // The spinner is shown by hand because setRefreshing does not call the refresh listener.
        sRefresh.setRefreshing(true);
        refresh();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query; other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 去掉优惠券该筛选条件
                    llCouponTip.setVisibility(View.GONE);
                    // Clearing here matters when the box is empty, since request() drops the
                    // coupon only for non-empty text; without this an empty search would still
                    // filter by coupon.
                    mCouponPk = "";
                    sRefresh.setRefreshing(true);
                    refresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void initCoupon() {
        // The COUPON extra is a serialized MyCouponModel; when it is absent there is no coupon
        // filter.
        mCoupon = (MyCouponModel) getIntent().getSerializableExtra("COUPON");
        if (ObjectUtils.isNotEmpty(mCoupon)) {
            llCouponTip.setVisibility(View.VISIBLE);
            mCouponPk = mCoupon.getPk();
            // The tip text gets the threshold (getUseValue) first and the discount (getFaceValue)
            // second.
            tvCouponTip.setText(String.format("以下商品适用 满%s元减%s元 的优惠券", mCoupon.getUseValue(), mCoupon.getFaceValue()));
        } else {
            llCouponTip.setVisibility(View.GONE);
            mCouponPk = "";
        }
    }

    private void initRefreshLayout() {
        sRefresh.setColorSchemeColors(Color.RED);
        // Pull-to-refresh reloads from the first page with the current filters and sort.
        sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while page 1 reloads, so a scroll cannot request a later page
        // at the same time; the paged observer switches it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // The reset must come before request() so that isFirstPage is true and the box text is
        // read again.
        mPageInfo.reset();
        request();
    }

    /**
     * Builds the search parameters. The box text is read on the first page only and kept in
     * mSearchTxt for later pages. Non-empty text overrides the category and coupon filters
     * and clears mcategoryLevel and mCouponPk permanently. A remaining coupon pk replaces q, for
     * example pk "abc" gives q="pk:abc".
     */
    private void request() {
        if (mPageInfo.isFirstPage())
            mSearchTxt = (edtSearch.getText() == null) ? "" : edtSearch.getText().toString();
        // These are local copies, so the pk rewrite and the cleared category code do not alter
        // mSearchTxt or mSearchCode.
        String queryString = mSearchTxt;
        String categoryCode = mSearchCode;
        if (!StringUtils.isEmpty(queryString)) {
            categoryCode = "";
            mcategoryLevel = "";
            mCouponPk = "";
        }
        if (!StringUtils.isEmpty(mCouponPk)) {
            queryString = "pk:" + mCouponPk;
        }

        Map<String, String> map = new HashMap<>();
        map.put("q", queryString);
        map.put("sort", mSort);
        map.put("page", String.valueOf(mPageInfo.page));
        map.put("pageSize", String.valueOf(mPageInfo.pageSize));
        if (!StringUtils.isEmpty(mcategoryLevel)) {
            map.put("categoryLevel", mcategoryLevel);
        }
        if (!StringUtils.isEmpty(categoryCode)) {
            map.put("categoryCode", categoryCode);
        }

        mViewModel.searchProduct(map);
        // The cart count is refreshed with every page request, load-more pages included.
        mViewModel.getCartCount();
    }


    /**
     * 加载更多查询
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                request();
            }
        });
        // Auto load-more fires near the end of the list, but not when the first page does not fill
        // the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initCartCount() {
        // The cached count shows the badge at once; the getCartCount reply overwrites it later.
        int count = mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0);
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(count + "");
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    private void initListAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data, so the empty view shows until a reply fills the list.
        mAdapter = new ProductListAdapter(this, null);
        rvList.setAdapter(mAdapter);
        rvList.scheduleLayoutAnimation();
        mAdapter.setAnimationEnable(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast assumes every item is a ProductDetailModel, which is what both list
                // observers supply.
                ProductDetailModel model = (ProductDetailModel) adapter.getItem(position);
                Intent intent = new Intent(ProductListActivity.this, GoodsDetailActivity.class);
                intent.putExtra("CODE", model.getCode());
                startActivity(intent);
            }
        });
        // Only this child id is registered, so the switch below sees no other view.
        mAdapter.addChildClickViewIds(R.id.img_shop_cart);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_shop_cart:
                        ProductDetailModel model = (ProductDetailModel) adapter.getItem(position);
                        // Adds the item with its own sale quantity and sale price; the last
                        // argument is passed as an empty string.
                        mViewModel.addCart(model.getCode(), mUserPk, model.getSaleQuantity() + "", model.getSalePrice(), "");
                        break;
                }
            }
        });
    }

    @Override
    public void registerViewObservable() {
        // This stream replaces the whole list and ends load-more; it never pages and does not
        // advance mPageInfo.
        mViewModel.getProductsData().observe(this, new LiveDataObserver<List<ProductDetailModel>>() {
            @Override
            public void onSuccess(String msg, List<ProductDetailModel> o) {
                sRefresh.setRefreshing(false);
                mAdapter.setList(o);
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onFail(Ret2 retModel) {
                sRefresh.setRefreshing(false);
                showMessage(retModel.getMsg());
            }
        });

        mViewModel.getAddShopcartData().observe(this, new LiveDataObserver<ShopCartCountModel>() {
            @Override
            public void onSuccess(String msg, ShopCartCountModel o) {
                showMessage("加入采购单成功");
                // Stores the new total under the key that initCartCount reads, then broadcasts
                // message 101 through EventUtil.
                mSPUtils.put("count_" + CommonUtil.getLoginUser(), o.getCartNumber());
                EventUtil.postMessage(101);
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(o.getCartNumber()));
            }

            @Override
            public void onFail(Ret2 retModel) {
                showMessage(retModel.getMsg());
            }
        });

        mViewModel.getProducts2Data().observe(this, new LiveDataObserver<List<ProductDetailModel>>() {
            @Override
            public void onSuccess(String msg, List<ProductDetailModel> o) {
                sRefresh.setRefreshing(false);
                // Turns load-more back on after refresh() switched it off.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // isFirstPage is checked before nextPage(), so it refers to the page just
                // received: page 1 replaces the list and later pages append to it.
                if (mPageInfo.isFirstPage()) {
                    mAdapter.setList(o);
                } else {
                    mAdapter.addData(o);
                }
                // A short page ends paging: if pageSize were 20 and 7 items came back, loadMoreEnd
                // shows that nothing more is available; exactly 20 items keeps load-more open for
                // the next page.
                if (o.size() < mPageInfo.pageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The cursor advances only on success, so after a failure the next load-more asks
                // for the same page again.
                mPageInfo.nextPage();
            }

            @Override
            public void onFail(Ret2 retModel) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // If isSuccess() is true, load-more is ended. Otherwise it is marked failed, so
                // the user can tap to retry. The list is emptied only when the first page fails.
                if (retModel.isSuccess()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (mPageInfo.isFirstPage()) {
                    mAdapter.setList(null);
                }
                showMessage(retModel.getMsg());
            }
        });

        mViewModel.getCartCountData().observe(this, new LiveDataObserver<CartCountModel>() {
            @Override
            public void onSuccess(String msg, CartCountModel o) {
                // A total of zero or less hides the badge; the value is cached for the next
                // initCartCount.
                int count = o.getTotal();
                mSPUtils.put("count_" + CommonUtil.getLoginUser(), count);
                if (count > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(count + "");
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }

            // A failed count request leaves the cached badge as it is.
            @Override
            public void onFail(Ret2 retModel) {
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_sum, R.id.tv_new, R.id.ll_price, R.id.btn_shop_cart})
    public void onClick(View view) {
        // Each sort change recolors the tabs and refreshes from page 1, keeping the current query
        // and filters.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sum: {
                mSort = "1";
                tvSum.setTextColor(getColor(R.color.red));
                tvNew.setTextColor(getColor(R.color.gray_666));
                tvPrice.setTextColor(getColor(R.color.gray_666));
                // Puts the price arrow back to its neutral icon while another tab is active.
                Drawable drawableRight = getDrawable(R.mipmap.ic_price_normal);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                refresh();
                break;
            }
            case R.id.tv_new: {
                mSort = "4";
                tvSum.setTextColor(getColor(R.color.gray_666));
                tvNew.setTextColor(getColor(R.color.red));
                tvPrice.setTextColor(getColor(R.color.gray_666));
                Drawable drawableRight = getDrawable(R.mipmap.ic_price_normal);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                refresh();
                break;
            }
            case R.id.ll_price:
                tvSum.setTextColor(getColor(R.color.gray_666));
                tvNew.setTextColor(getColor(R.color.gray_666));
                tvPrice.setTextColor(getColor(R.color.red));
                // Clicks cycle: the first gives step 1 with sort "3", the second step 2 with sort
                // "2", the third step 1 again. Because the other tabs keep mPriceType, the
                // sequence price, sum, price gives sort "2".
                if (mPriceType == 0) {
                    mPriceType++;
                    Drawable drawableRight = getDrawable(R.mipmap.ic_price_down);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "3";
                } else if (mPriceType == 1) {
                    mPriceType++;
                    Drawable drawableRight = getDrawable(R.mipmap.ic_price_up);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "2";
                } else {
                    // Sets the step back to 0 and then increments it, landing on 1 just as the
                    // first click does.
                    mPriceType = 0;
                    mPriceType++;
                    Drawable drawableRight = getDrawable(R.mipmap.ic_price_down);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "3";
                }
                refresh();
                break;
            case R.id.btn_shop_cart:
                // Asks HomeActivity to switch to its cart tab; this activity is not finished.
                HomeActivity.changeTab(this, R.id.navigation_shoppingcart);
                break;
        }
    }
}

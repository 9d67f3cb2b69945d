/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and automatic load-more,
 * and opens goods detail when a row is tapped. Two icons on each row either toggle the row's
 * collected state or add the goods to the cart. Each action goes through the view model and
 * returns on a LiveData observer. List pages replace or extend the adapter depending on PageInfo,
 * a toggle result flips the row's flag, and a cart result stores the new cart count and posts an
 * event. PageInfo is shared by request and the list observer, which advances the page after each
 * successful load.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.adapter.MyCollectionAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

public class MyCollectionActivity extends NewBaseActivity<MyPartViewModel> {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.sRefresh)
    SwipeRefreshLayout sRefresh;

    private MyCollectionAdapter mAdapter;
    /**
     * The store name and user key are read once in initView; mUserPk is sent with every collection
     * and cart request.
     */
    private SPUtils mSPUtils;
    private String mUserPk;
    private PageInfo pageInfo = new PageInfo();
    private MyCollectionModel mClickCollection;
    /**
     * The row whose collection toggle is waiting for its result, or null when no toggle is in
     * flight.
     */
    private MyCollectionModel mPendingCollection;

    @Override
    public MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mUserPk = mSPUtils.getString("current_user_pk","");
        initAdapter();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible the list restarts from page 0. The spinner is
        // turned on by hand because setRefreshing does not call the refresh listener.
        sRefresh.setRefreshing(true);
        refresh();
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a page too short to fill the screen does not start a load-more by
        // itself.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    private void loadMore() {
        request();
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
        // Load-more is switched off while the page counter is reset, so a scroll cannot request
        // with the reset page mid-refresh. The list observer switches it back on after success or
        // failure.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void request() {
        // The page number is zero-based and goes out as a string, along with the fixed page size.
        mViewModel.getCollectionList(String.valueOf(pageInfo.page), String.valueOf(pageInfo.pageSize));
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MyCollectionAdapter(this, null);
        mAdapter.setAnimationEnable(true);
        rvList.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.img_collection,R.id.img_shop_cart);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyCollectionModel cltModel = (MyCollectionModel) adapter.getItem(position);
                Intent intent = new Intent(MyCollectionActivity.this,GoodsDetailActivity.class);
                intent.putExtra("CODE",cltModel.getCode());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                // The clicked row; a collection request keeps its own row until its result
                // returns, and further collection clicks are ignored until then.
                mClickCollection = (MyCollectionModel) adapter.getItem(position);
                String code = mClickCollection.getCode();
                if (viewId == R.id.img_collection){
                    if (mPendingCollection != null) {
                        return;
                    }
                    mPendingCollection = mClickCollection;
                    // Sends true when the row's flag is anything but "1" and false when it is "1".
                    // The success handler then flips the flag between "1" and "2".
                    boolean isCollection = !"1".equals(mClickCollection.getCollection());
                    mViewModel.addOrCancleCollection(code,mUserPk,isCollection);
                }else if (viewId == R.id.img_shop_cart){
                    // The cart request takes the row's own sale quantity and sale price.
                    mViewModel.addCart(code,mUserPk,mClickCollection.getSaleQuantity(),mClickCollection.getSalePrice(),"");
                }
            }
        });
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getCollectionListData().observe(this,new LiveDataObserver<List<MyCollectionModel>>(){
            @Override
            public void onSuccess(String msg, List<MyCollectionModel> pageModel) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Worked case with pageSize 15: the first load returns 15 rows, so setList and
                // loadMoreComplete run and page becomes 1. The next load returns 7 rows, so
                // addData and loadMoreEnd run and page becomes 2. The page still advances on a
                // short page.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(pageModel);
                } else {
                    mAdapter.addData(pageModel);
                }

                int size = pageModel.size();

                if (size < pageInfo.pageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageInfo.nextPage();
            }

            @Override
            public void onFail(Ret2 ret) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                showMessage(ret.getMsg());
                // The empty view is set only after a failure that leaves the adapter with no rows.
                if (ObjectUtils.isEmpty(mAdapter.getData())){
                    mAdapter.setEmptyView(R.layout.layout_empty_my_collection);
                }
            }
        });

        mViewModel.getAddOrCancleCollectionData().observe(this,new LiveDataObserver<Void>(){
            @Override
            public void onSuccess(String msg, Void v) {
                // The pending row is updated instead of mClickCollection, because a cart tap made
                // meanwhile may have changed mClickCollection.
                MyCollectionModel item = mPendingCollection;
                mPendingCollection = null;
                int pos = mAdapter.getItemPosition(item);
                if ("1".equals(item.getCollection())){
                    item.setCollection("2");
                    showMessage("已取消收藏");
                }else {
                    item.setCollection("1");
                    showMessage("已添加收藏");
                }
                // Passing a payload lets the adapter rebind just part of the row instead of
                // redrawing it in full.
                mAdapter.notifyItemChanged(pos, MyCollectionAdapter.PAYLOAD_COLLOCTION);
            }

            @Override
            public void onFail(Ret2 ret) {
                // Clearing the pending row on failure lets the user tap the icon again.
                mPendingCollection = null;
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getAddShopcartData().observe(this,new LiveDataObserver<ShopCartCountModel>(){
            @Override
            public void onSuccess(String msg, ShopCartCountModel data) {
                showMessage("加入采购单成功");
                // The cart count is stored under "count_" plus the login user key, then event 101
                // is posted.
                mSPUtils.put("count_"+CommonUtil.getLoginUser(),data.getCartNumber());
                EventUtil.postMessage(101);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Zero-based page counter with a fixed page size of 15. refresh resets it, and the list
     * observer advances it after each successful load.
     */
    class PageInfo {
        int page = 0;
        int pageSize = 15;
        
        void nextPage() {
            page++;
        }
        
        void reset() {
            page = 0;
        }
        
        boolean isFirstPage() {
            return page == 0;
        }
    }
}

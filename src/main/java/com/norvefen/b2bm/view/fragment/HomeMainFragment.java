package com.norvefen.b2bm.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.NoticeCountModel;
import com.norvefen.b2bm.data.model.home.HProductModel;
import com.norvefen.b2bm.data.model.home.ProducTitleNode;
import com.norvefen.b2bm.data.model.home.ProductItemNode;
import com.norvefen.b2bm.data.model.home.UpProductRow;
import com.norvefen.b2bm.data.model.local.AllGoodsType;
import com.norvefen.b2bm.data.model.local.BannerModel;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.activity.HomeMessage2Activity;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.adapter.HomeTopTypeAdapter;
import com.norvefen.b2bm.view.adapter.homeproduct.HomeProductAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.viewholder.BannerViewHolder;
import com.norvefen.b2bm.view.widget.AppBarStateChangeListener;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen: a collapsing app bar with search, a five-column category grid and a two-column
 * product list grouped under category titles. New data arrives only through pull-down refresh.
 */
public class HomeMainFragment extends NewBaseFragment<HomeViewModel> {

  @BindView(R.id.fresh_header)
  MaterialHeader freshHeader;
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.coll_tool_bar)
  CollapsingToolbarLayout collToolBar;
  @BindView(R.id.tv_type)
  TextView tvTitle;
  @BindView(R.id.img_message)
  ImageView imgMessage;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.banner_view)
  MZBannerView bannerView;
  @BindView(R.id.grid_type)
  RecyclerView gridTypeList;
  @BindView(R.id.tv_inside_search)
  TextView tvInsideSearch;
  @BindView(R.id.rvList)
  RecyclerView rvList;
  @BindView(R.id.scroView)
  NestedScrollView scroView;
  @BindView(R.id.refresh_footer)
  ClassicsFooter refreshFooter;
  @BindView(R.id.sRefresh)
  SmartRefreshLayout sRefresh;
  @BindView(R.id.tv_cart_count)
  TextView tvMessageCount;

  HomeTopTypeAdapter homeTopTypeAdapter;
  private HomeProductAdapter productAdapter;

  @Override
  protected HomeViewModel getViewModel() {
    // Uses this fragment as the owner, so the view model lives as long as the fragment, not as
    // long as its activity.
    return new ViewModelProvider(this).get(HomeViewModel.class);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_main;
  }

  @Override
  public void onResume() {
    super.onResume();
    // 开始轮播
    bannerView.start();
    // The unread notice count is requested only for a logged-in user. It is requested again on
    // every resume, so a changed count shows when the user comes back.
    if (B2BApplication.getInstance().isLogin) {
      mViewModel.queryNoticeNumber();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // 结束轮播
    bannerView.pause();
  }

  @Override
  protected void initView() {
    // The product query must run last. handleDatas writes into productAdapter and
    // homeTopTypeAdapter, which are created by the calls above.
    setAppBarLayout();
    initBannerView();
    initAllGoodsType();
    initProductList();
    initRefresh();
    mViewModel.searchCategoryProductList();
  }

  private void initProductList() {
    productAdapter = new HomeProductAdapter(getContext());

    rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    rvList.setAdapter(productAdapter);
    rvList.scheduleLayoutAnimation();
  }

  private void initRefresh() {
    freshHeader.setColorSchemeColors(getResources().getColor(R.color.red));
    // Load-more is off. Each refresh replaces the whole list through setList in handleDatas.
    sRefresh.setEnableLoadMore(false);
    sRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The pull-down path passes false. The first load in initView uses the no-argument call.
        mViewModel.searchCategoryProductList(false);
      }
    });

    // This listener only relays header movement as app events: 203 while the header is dragged or
    // released, and 204 after it finishes. All other callbacks do nothing.
    sRefresh.setOnMultiListener(new OnMultiListener() {
      @Override
      public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                 int headerHeight, int maxDragHeight) {
        EventUtil.postMessage(203);
      }

      @Override
      public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
        EventUtil.postMessage(203);
      }

      @Override
      public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

      }

      @Override
      public void onHeaderFinish(RefreshHeader header, boolean success) {
        // A new Timer is made for each finished refresh. The delayed post runs about 500 ms later
        // on the Timer's own background thread, not on the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            EventUtil.postMessage(204);
            timer.cancel();
          }
        }, 500);
      }

      @Override
      public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

      }

      @Override
      public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

      }

      @Override
      public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

      }

      @Override
      public void onFooterFinish(RefreshFooter footer, boolean success) {

      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {

      }

      @Override
      public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

      }
    });
  }

  @Override
  protected void registerDataObservable() {
    mViewModel.getHomeProductsData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<HProductModel>>() {
      @Override
      public void onSuccess(String msg, List<HProductModel> data) {
        // Stops the refresh header for both the first load and a pull-down.
        sRefresh.finishRefresh();
        handleDatas(data);
      }

      @Override
      public void onFail(Ret2 status) {
        // On failure the refresh header is stopped and a toast is shown, and the list already on
        // screen stays.
        sRefresh.finishRefresh(false);
        showToast(status.getMsg());
      }
    });
    mViewModel.getNoticeCountData().observe(getViewLifecycleOwner(), new LiveDataObserver<NoticeCountModel>() {
      @Override
      public void onSuccess(String msg, NoticeCountModel data) {
        String total = data.getTotal();
        // The badge is hidden when total is null, empty or "0". Any other string is shown as it
        // is, even one that is not a number.
        if (StringUtils.isEmpty(total) || "0".equals(total)) {
          tvMessageCount.setText("");
          tvMessageCount.setVisibility(View.GONE);
        } else {
          tvMessageCount.setText(total);
          tvMessageCount.setVisibility(View.VISIBLE);
        }
      }
      @Override
      public void onFail(Ret2 status) {
        // A failed count request hides the badge rather than keeping an old number.
        tvMessageCount.setText("");
        tvMessageCount.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Builds both lists from one response, in response order: one grid entry and one titled group
   * per HProductModel. For example, a category with 5 rows gives a title plus 2 items, and one
   * with 0 rows gives a title with no items. data, getMainProduct() and getUpProductRow() must be
   * non-null, or this throws NullPointerException.
   */
  private void handleDatas(List<HProductModel> data) {
    List<AllGoodsType> list = new ArrayList<>();
    List<BaseNode> nodes = new ArrayList<>();
    for (HProductModel model : data) {
      list.add(new AllGoodsType(model.getName(), model.getMainProduct().getUrl(), model.getCode()));
      List<UpProductRow> upProductRows = model.getUpProductRow();
      List<BaseNode> itemNodes = new ArrayList<>();
      for (int i = 0; i < upProductRows.size(); i++){
        // Breaks at index 2, so only rows 0 and 1 are copied into each group.
        if (i > 1) {
          break;
        }
        UpProductRow row = upProductRows.get(i);
        ProductItemNode node = new ProductItemNode();
        node.setCode(row.getCode());
        node.setDescribe(row.getDescribe());
        node.setName(row.getName());
        node.setPrice(row.getPrice());
        node.setProductSaleQuantity(row.getProductSaleQuantity());
        node.setSpacification(row.getSpacification());
        node.setUrl(row.getUrl());
        itemNodes.add(node);
      }

      ProducTitleNode titleNode = new ProducTitleNode(itemNodes, model.getName(), model.getCode());
      nodes.add(titleNode);
    }
    // setList replaces every node, so a repeated refresh never appends duplicates.
    productAdapter.setList(nodes);
    setAllGoodsType(list);
  }

  private void setAllGoodsType(List<AllGoodsType> list) {
    homeTopTypeAdapter.setList(list);
  }

  private void initAllGoodsType() {
    gridTypeList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
    // Starts with no items and is filled by setAllGoodsType once products arrive.
    homeTopTypeAdapter = new HomeTopTypeAdapter(getContext(), null);
    gridTypeList.setAdapter(homeTopTypeAdapter);
    gridTypeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    homeTopTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // ProductListActivity receives the tapped category's code under the extra key "CODE" and
        // must read it with the same key.
        AllGoodsType type = homeTopTypeAdapter.getItem(position);
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("CODE", type.getCode());
        startActivity(intent);
      }
    });
  }

  private void setAppBarLayout() {
    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // The inside search box shows only when the bar is fully collapsed, and that state posts
        // 201. Expanded and in-between states both hide it and post 202.
        if (state == State.EXPANDED) {
          tvInsideSearch.setVisibility(View.GONE);
          EventUtil.postMessage(202);
        } else if (state == State.COLLAPSED) {
          tvInsideSearch.setVisibility(View.VISIBLE);
          EventUtil.postMessage(201);
        } else {
          tvInsideSearch.setVisibility(View.GONE);
          EventUtil.postMessage(202);
        }
      }
    });
  }

  /**
   * 首页banner
   */
  private void initBannerView() {
    bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
      @Override
      public void onPageClick(View view, int position) {
        // A page click only shows its position in a toast.
        Toast.makeText(mContext, "click page " + position, Toast.LENGTH_SHORT).show();
      }
    });
    List<BannerModel> list = new ArrayList<>();
    BannerModel model1 = new BannerModel();
    model1.setImgId(R.mipmap.banner_1);
    BannerModel model2 = new BannerModel();
    model2.setImgId(R.mipmap.banner_2);
    BannerModel model3 = new BannerModel();
    model3.setImgId(R.mipmap.banner_3);
    list.add(model1);
    list.add(model2);
    list.add(model3);
    bannerView.setPages(list, new MZHolderCreator<BannerViewHolder>() {
      @Override
      public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
      }
    });
  }

  /**
   * One handler serves three views. The ids here must match the ones given click listeners in
   * HomeMainFragment_ViewBinding.
   */
  @OnClick({R.id.tv_search, R.id.tv_inside_search, R.id.fl_message})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_search:
        // Each search box passes itself, so the jump starts from whichever box was tapped.
        jumpToSearch(tvSearch);
        break;
      case R.id.tv_inside_search:
        jumpToSearch(tvInsideSearch);
        break;
      case R.id.fl_message:
        ActivityUtils.startActivity(HomeMessage2Activity.class);
        break;
    }
  }

  private void jumpToSearch(TextView view) {
    CommonUtil.JumpToActivity(mContext, SearchActivity.class, view, "search");
  }
}

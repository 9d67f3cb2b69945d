/*
 * Runs the home screen: a banner carousel, a first-level category grid, a tabbed product list, a
 * message badge, a notice popup and a release countdown bar. Each section asks HomeViewModel for
 * data, and the LiveData observers set up in registerDataObservable put each result into its view
 * or adapter. onResume and pull-to-refresh send the requests, and most sections are fetched again
 * only when they are empty or the application's refresh flag is set. Product results become node
 * lists keyed by category code, with "00" holding every category, and tab selection swaps the
 * adapter's list by key. When the release time is near, a countdown service sends ticks back to
 * this fragment through EventBus.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CloudReleaseModel;
import com.norvefen.b2bm.data.model.HomeNoticePopModel;
import com.norvefen.b2bm.data.model.NoticeCountModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.home.DownProductRow;
import com.norvefen.b2bm.data.model.home.HProductModel;
import com.norvefen.b2bm.data.model.home.ProducTitleNode;
import com.norvefen.b2bm.data.model.home.ProductItemNode;
import com.norvefen.b2bm.data.model.home.UpProductRow;
import com.norvefen.b2bm.data.model.local.AllGoodsType;
import com.norvefen.b2bm.data.model.local.BannerModel;
import com.norvefen.b2bm.service.CountDown2Service;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.activity.AdvertisementActivity;
import com.norvefen.b2bm.view.activity.Double11SalesActivity;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.HomeMessage2Activity;
import com.norvefen.b2bm.view.activity.MaintenanceActivity;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.adapter.HomeTopTypeNewAdapter;
import com.norvefen.b2bm.view.adapter.homeproduct.HomeProductAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.viewholder.BannerViewHolder;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class HomeMainNewFragment extends NewBaseFragment<HomeViewModel> {
    private String mServerReleaseTime;
    @BindView(R.id.scroView)
    NestedScrollView scroView;
    @BindView(R.id.tv_search)
    TextView tvSearch;// 首页搜索框
    @BindView(R.id.img_message)
    ImageView imgMessage;//首页消息图标
    @BindView(R.id.fl_message)
    FrameLayout flMessage;// 消息按钮框
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;// 消息数量
    @BindView(R.id.cl_countdown)
    LinearLayout clCountdown;
    @BindView(R.id.tv_second)
    TextView tvSecond;// 倒计时秒
    @BindView(R.id.tv_min)
    TextView tvMin;//倒计时分
    @BindView(R.id.tv_hour)
    TextView tvHour;//倒计时时
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner_view)
    MZBannerView bannerView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.fresh_header)
    MaterialHeader freshHeader;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.grid_type)
    RecyclerView gridTypeList;
    @BindView(R.id.coll_tool_bar)
    CollapsingToolbarLayout collToolBar;

    /**
     * Adapter for rvList; handleDatas and the tab listener replace its whole list, taking it from
     * mDatasMap by key.
     */
    private HomeProductAdapter productAdapter;
    /**
     * Last banner result; null until the first success, so onResume and refresh treat null or
     * empty as "fetch banners again".
     */
    private List<BannerModel> mBannerList;
    private HomeTopTypeNewAdapter homeTopTypeAdapter;
    /**
     * Tab titles, kept parallel to tabCodeList: index i in both lists is the same tab. Index 0 is
     * always the all-products tab.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * Category code for each tab, where "00" is the all-products key. onTabSelected reads this by
     * tab position to pick the mDatasMap key.
     */
    private List<String> tabCodeList = new ArrayList<>();
    /**
     * Product nodes per category code, rebuilt by handleDatas on each product result. "00" maps to
     * every category's title node, and each other code maps to a one-element list holding only
     * that category's node.
     */
    private HashMap<String, List<BaseNode>> mDatasMap = new HashMap<>();
    /**
     * Key of the list now shown. It survives reloads, so handleDatas and initTabLayout restore the
     * same tab after a refresh.
     */
    private String mDataKey = "00";
    private SPUtils mSPUtils;

    @Override
    protected void initView() {
        // Preferences store used to save the cart count after a successful add-to-cart.
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        // Matched by the unregister in onDestroy; registration lets onMessageEventBus receive the
        // countdown service's messages.
        EventBus.getDefault().register(this);
        setAppBarLayout();
        // Also sends the first banner request, so the banner observer must exist before a result
        // arrives; the base class is assumed to call registerDataObservable for that.
        initBannerView();
        initAllGoodsType();
        initProductList();
        initRefresh();
    }

    private void initProductList() {
        // Hidden until the first product result arrives, success or failure, so the empty view
        // does not flash before any data is loaded.
        rvList.setVisibility(View.INVISIBLE);
        productAdapter = new HomeProductAdapter(getContext());
        // Two columns of product cards.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(productAdapter);
        rvList.scheduleLayoutAnimation();

        productAdapter.setAnimationEnable(true);
        productAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        productAdapter.setEmptyView(R.layout.layout_empty_bottom);

        // Only the cart icon is registered as a clickable child, so onItemChildClick fires only
        // for that view.
        productAdapter.addChildClickViewIds(R.id.img_home_shopping_cart);
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The cast assumes only product item nodes carry the cart icon; title nodes have
                // no such child view.
                ProductItemNode productItemNode = (ProductItemNode) adapter.getItem(position);
                if (id == R.id.img_home_shopping_cart) {
                    // Adding to cart needs the current user's PK, so a guest is sent to the login
                    // screen instead. The result comes back through getAddShopcartData.
                    if (B2BApplication.getInstance().isLogin) {
                        String userPK = B2BApplication.getInstance().loginModel.getCurrentUserPK();
                        mViewModel.addCart(productItemNode.getCode(), userPK, productItemNode.getProductSaleQuantity(),
                                productItemNode.getPrice(), "");
                    } else {
                        LoginNewActivity.start(mContext);
                    }
                }
            }
        });
    }

    private void initRefresh() {
        freshHeader.setColorSchemeColors(getResources().getColor(R.color.red));
        // Only pull-down refresh is used; the product list has no paging.
        sRefresh.setEnableLoadMore(false);
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Hides the end-of-list marker while reloading; handleDatas shows it again once
                // data is in.
                rlFinish.setVisibility(View.GONE);
                // The spinner started here is stopped by finishRefresh in the product observer, on
                // both success and failure.
                mViewModel.searchCategoryProductList(false);
                // Categories and banners are fetched again only if the last attempt left them
                // empty; products and release time are always fetched again.
                if (ObjectUtils.isEmpty(homeTopTypeAdapter.getData())) {
                    mViewModel.getFirstAndSecondCategory();
                }
                if (ObjectUtils.isEmpty(mBannerList)) {
                    searchBannerInfo();
                }
                if (B2BApplication.getInstance().isLogin) {
                    mViewModel.queryNoticeNumber();
                }
                mViewModel.getCloudReleaseTime();
            }

        });
    }

    @Override
    protected void registerDataObservable() {
        mViewModel.getHomeProductsData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<HProductModel>>() {
            @Override
            public void onSuccess(String msg, List<HProductModel> data) {
                // Both branches stop the refresh spinner and show the list, so neither outcome
                // leaves the screen stuck in a loading state.
                rvList.setVisibility(View.VISIBLE);
                sRefresh.finishRefresh();
                handleDatas(data);
            }

            @Override
            public void onFail(Ret2 ret) {
                rvList.setVisibility(View.VISIBLE);
                sRefresh.finishRefresh();
                // A failed product request opens the maintenance screen instead of showing an
                // error in place.
                ActivityUtils.startActivity(MaintenanceActivity.class);
            }
        });

        mViewModel.getNoticeCountData().observe(getViewLifecycleOwner(), new LiveDataObserver<NoticeCountModel>() {
            @Override
            public void onSuccess(String msg, NoticeCountModel data) {
                final String count = data.getTotal();
                // The badge is hidden for an empty or "0" total and shows the raw count otherwise,
                // e.g. "5" shows "5".
                if (StringUtils.isEmpty(count) || "0".equals(count)) {
                    tvMessageCount.setText("");
                    tvMessageCount.setVisibility(View.GONE);
                } else {
                    tvMessageCount.setText(count);
                    tvMessageCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                tvMessageCount.setText("");
                tvMessageCount.setVisibility(View.GONE);
            }
        });

        mViewModel.getAddShopcartData().observe(getViewLifecycleOwner(), new LiveDataObserver<ShopCartCountModel>() {
            @Override
            public void onSuccess(String msg, ShopCartCountModel data) {
                showToast("加入采购单成功");
                // Caches the new cart size per logged-in user under "count_" plus that user, then
                // posts events 101 and 102 for other screens to read.
                mSPUtils.put("count_" + CommonUtil.getLoginUser(), data.getCartNumber());
                EventUtil.postMessage(101);
                EventUtil.postMessage(102);
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        mViewModel.getFirstCategoryData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<CategoryModel>>() {
            @Override
            public void onSuccess(String msg, List<CategoryModel> data) {
                // Fills the category grid, which was created with null data in initAllGoodsType.
                homeTopTypeAdapter.setList(data);
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });

        mViewModel.getCloudReleaseData().observe(getViewLifecycleOwner(), new LiveDataObserver<CloudReleaseModel>() {
            @Override
            public void onSuccess(String msg, CloudReleaseModel data) {
                String experienceTime = data.getDirectCloudReleaseTime();
                // Stored app-wide even when the countdown is cancelled below, so other code can
                // read the latest value.
                B2BApplication.getInstance().cloudReleaseTime = experienceTime;
                // An already-released state or a missing time means there is nothing to count down
                // to.
                if (data.isDirectCloudReleaseState() || StringUtils.isEmpty(experienceTime)) {
                    cancleCountdown();
                    return;
                }
                // Unit 1 asks for milliseconds from now until the release time; the span is
                // negative once that time has passed.
                long angoTimeSpan = TimeUtils.getTimeSpanByNow(experienceTime, 1);

                // The countdown runs only within 30 minutes: 1000 * 60 * 30 = 1,800,000 ms. A
                // release 10 minutes away gives 600,000 and starts the service. A release 40
                // minutes away gives 2,400,000 and cancels, as does a past time.
                if ((angoTimeSpan <= 1000 * 60 * 30) && angoTimeSpan > 0) {
                    //开启服务显示倒计时
                    Intent intent = new Intent(mContext, CountDown2Service.class);
                    // The service gets the raw release time string and works out the ticks itself.
                    intent.putExtra("Time", experienceTime);
                    mContext.startService(intent);
                    if (clCountdown.getVisibility() == View.GONE) {
                        clCountdown.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancleCountdown();
                }
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });

        mViewModel.getJudgeCloudReleaseData().observe(getViewLifecycleOwner(), new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {

            }

            @Override
            public void onFail(Ret2 ret) {
                // A failed release check shows the server's message and asks for the release time
                // again, which runs the branch above once more and either restarts or cancels the
                // countdown.
                showToast(ret.getMsg());
                mViewModel.getCloudReleaseTime();
            }
        });

        mViewModel.getBannersData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<BannerModel>>() {
            @Override
            public void onSuccess(String msg, List<BannerModel> data) {
                mBannerList = data;
                // Looping is turned on only with more than one page; a single banner stays still.
                if (mBannerList.size() > 1) {
                    bannerView.setCanLoop(true);
                } else {
                    bannerView.setCanLoop(false);
                }
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                // Paired with onResume's start and onPause's pause; this call starts autoplay once
                // new pages are set.
                bannerView.start();
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });

        mViewModel.getNoticeHomePopData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<List<HomeNoticePopModel>>() {
            @Override
            public void onSuccess(List<HomeNoticePopModel> value) {
                // An empty or null list shows nothing. Otherwise only the first notice is used.
                if (!ObjectUtils.isNotEmpty(value)) {
                    return;
                }
                HomeNoticePopModel noticePop = value.get(0);
                // Template "1" shows the in-app dialog, template "2" opens a full-screen
                // advertisement page, and any other value does nothing.
                if (StringUtils.equals("1", noticePop.getTemplateStyle())) {
                    showPopNotice(noticePop);
                } else if (StringUtils.equals("2", noticePop.getTemplateStyle())) {
                    AdvertisementActivity.start(mContext, noticePop);
                }
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
    }

    /**
     * 消息提示界面
     */
    private void showPopNotice(HomeNoticePopModel noticePop) {
        // 显示公告
        if (ObjectUtils.isEmpty(noticePop) || !noticePop.isHomePage()) {
            // Nothing is shown for a missing notice or one not flagged for the home page.
            return;
        }
        //加载自定义View
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_notice_popwindow, null, false);
        DWebView webView = view.findViewById(R.id.web_view);
        ImageView imgClose = view.findViewById(R.id.img_close);
        Button nextReminderButton = view.findViewById(R.id.button_next_reminder);
        Button confirmButton = view.findViewById(R.id.button_confirm);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Scale 1 together with the wide viewport and overview mode makes the page shrink to fit
        // the dialog's width.
        webView.setInitialScale(1);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Title, time and summary are wrapped into an HTML page by CommonUtil and loaded with a
        // null base URL.
        webView.loadDataWithBaseURL(null, CommonUtil.getHtmlData(noticePop.getTitle(),
                noticePop.getTime(), noticePop.getSummary()), "text/html", "UTF-8", null);

        Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        // The dialog content is set to the full screen width and wraps its height to the web
        // content.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        dialog.show();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and "next reminder" only dismiss the dialog without calling readNotice, so
                // the notice can come back on the next checkNotice.
                dialog.dismiss();
            }
        });
        nextReminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button marks the notice read on the server, by its PK.
                dialog.dismiss();
                mViewModel.readNotice(noticePop.getPk());
            }
        });
    }

    private void cancleCountdown() {
        // Hides the countdown bar and stops the service only if it is running, so this can be
        // called on every release-time result without side effects.
        if (clCountdown.getVisibility() == View.VISIBLE) {
            clCountdown.setVisibility(View.GONE);
        }
        if (ServiceUtils.isServiceRunning(CountDown2Service.class)) {
            ServiceUtils.stopService(CountDown2Service.class);
        }
    }

    private void handleDatas(List<HProductModel> datas) {
        // Built here but not read later in this method.
        List<AllGoodsType> allGoodsTypes = new ArrayList<>();
        List<BaseNode> topNodes = new ArrayList<>();
        // All three holders are cleared first, so a reload replaces the old tabs and lists instead
        // of adding to them.
        tabList.clear();
        tabCodeList.clear();
        mDatasMap.clear();
        // Example: categories coded A and B give tabs [all, A's name, B's name] with codes ["00",
        // "A", "B"]. mDatasMap then holds "00" with both title nodes, "A" with A's node alone, and
        // "B" with B's node alone.
        tabList.add("全部");
        tabCodeList.add("00");
        for (HProductModel HProductModel : datas) {
            allGoodsTypes.add(new AllGoodsType(HProductModel.getName(), HProductModel.getMainProduct().getUrl(), HProductModel.getCode()));
            tabList.add(HProductModel.getName());
            tabCodeList.add(HProductModel.getCode());
            List<UpProductRow> upProductRows = HProductModel.getUpProductRow();
            List<DownProductRow> downProductRows = HProductModel.getDownProductRow();
            List<BaseNode> defaultNodes = new ArrayList<>();
            // Every upper-row product is copied into a ProductItemNode with the same fields.
            for (int i = 0; i < upProductRows.size(); i++) {
                UpProductRow upProductRow = upProductRows.get(i);
                ProductItemNode productItemNode = new ProductItemNode();
                productItemNode.setCode(upProductRow.getCode());
                productItemNode.setDescribe(upProductRow.getDescribe());
                productItemNode.setName(upProductRow.getName());
                productItemNode.setPrice(upProductRow.getPrice());
                productItemNode.setProductSaleQuantity(upProductRow.getProductSaleQuantity());
                productItemNode.setSpacification(upProductRow.getSpacification());
                productItemNode.setUrl(upProductRow.getUrl());
                productItemNode.setControl(upProductRow.getControl());
                defaultNodes.add(productItemNode);
            }
            // 下排商品只取第一个
            for (int i = 0; i < downProductRows.size(); i++) {
                // Stops after index 0, so only the first lower-row product is kept.
                if (i > 0) {
                    break;
                }
                DownProductRow downProductRow = downProductRows.get(i);
                ProductItemNode productItemNode = new ProductItemNode();
                productItemNode.setCode(downProductRow.getCode());
                productItemNode.setDescribe(downProductRow.getDescribe());
                productItemNode.setName(downProductRow.getName());
                productItemNode.setPrice(downProductRow.getPrice());
                productItemNode.setProductSaleQuantity(downProductRow.getProductSaleQuantity());
                productItemNode.setSpacification(downProductRow.getSpacification());
                productItemNode.setUrl(downProductRow.getUrl());
                productItemNode.setControl(downProductRow.getControl());
                defaultNodes.add(productItemNode);
            }
            // The title node owns that category's product items as its children, so one node shows
            // a header plus its products.
            ProducTitleNode entity = new ProducTitleNode(defaultNodes, HProductModel.getTitle(), HProductModel.getCode());
            topNodes.add(entity);
            List<BaseNode> oneEntities = new ArrayList<>();
            oneEntities.add(entity);
            // 根据类型存储数据
            mDatasMap.put(HProductModel.getCode(), oneEntities);
        }
        mDatasMap.put("00", topNodes);
        // Shows the list for the tab selected before this reload; "00" (all) on the first load.
        productAdapter.setList(mDatasMap.get(mDataKey));
        rlFinish.setVisibility(View.VISIBLE);
        initTabLayout();
    }

    /**
     * 初始化标签栏
     */
    private void initTabLayout() {
        // Never empty here, since handleDatas always adds the all-products tab first.
        if (ObjectUtils.isEmpty(tabList)) {
            tablayout.setVisibility(View.GONE);
            return;
        } else {
            tablayout.setVisibility(View.VISIBLE);
        }
        // Old tabs and listeners are dropped before rebuilding; otherwise each reload would add
        // duplicate tabs and stack extra listeners that run on every selection.
        tablayout.removeAllTabs();
        tablayout.clearOnTabSelectedListeners();
        for (int i = 0; i < tabList.size(); i++) {
            String tabName = tabList.get(i);
            // Only the tab whose code equals mDataKey is added as selected, which keeps the user's
            // tab across reloads.
            tablayout.addTab(tablayout.newTab().setText(tabName), tabCodeList.indexOf(mDataKey) == i);
        }
        // Custom views are set after every tab exists, and getTabView reads the title by the same
        // index from tabList.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // Bolds the tab selected when the tabs were added. If none is selected, getTabAt(-1)
        // returns null and updateTabTextView does nothing.
        updateTabTextView(tablayout.getTabAt(tablayout.getSelectedTabPosition()), true);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Collapses the app bar with animation, so the product list gets the screen when a
                // tab is picked.
                appBarLayout.setExpanded(false, true);
                updateTabTextView(tab, true);
                int position = tab.getPosition();
                // Relies on tabCodeList sharing tab order, so position p maps to the category code
                // added at index p in handleDatas.
                HomeMainNewFragment.this.mDataKey = tabCodeList.get(position);
                productAdapter.setList(mDatasMap.get(HomeMainNewFragment.this.mDataKey));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selected tabs are drawn bold and others normal. The custom view from getTabView must already
     * be set, and the text is copied back from the tab.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        if (selected) {
            TextView tabContentText = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabContentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabContentText.setText(tab.getText());
        } else {
            TextView tabContentText = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabContentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabContentText.setText(tab.getText());
        }
    }

    /**
     * 设置Tab切换的View
     */
    private View getTabView(int i) {
        // Inflated with no parent, so the TabLayout sets its layout params when it becomes the
        // tab's custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(tabList.get(i));
        return view;
    }

    /**
     * 初始化商品种类列表信息
     */
    private void initAllGoodsType() {
        // Three columns of category tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        gridTypeList.setLayoutManager(layoutManager);
        homeTopTypeAdapter = new HomeTopTypeNewAdapter(getContext(), null);
        gridTypeList.setAdapter(homeTopTypeAdapter);
        gridTypeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        homeTopTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opening a category needs login; a guest goes to the login screen.
                if (!B2BApplication.getInstance().isLogin) {
                    LoginNewActivity.start(mContext);
                    return;
                }
                CategoryModel categoryModel = homeTopTypeAdapter.getItem(position);
                Intent productIntent = new Intent(getContext(), ProductListActivity.class);
                // Opens the product list for this first-level category ("LEVEL" is "1").
                productIntent.putExtra("CODE", categoryModel.getCode());
                productIntent.putExtra("LEVEL", "1");
                startActivity(productIntent);
            }
        });
    }

    /**
     * 初始化轮播banner
     */
    private void initBannerView() {
        // The indicator container's parent layout gets a 20 px bottom margin, lifting the dots off
        // the banner's lower edge.
        RelativeLayout bannerViewLayout = (RelativeLayout) bannerView.getIndicatorContainer().getParent();
        ViewGroup.MarginLayoutParams layoutParamsBanner = (ViewGroup.MarginLayoutParams) bannerViewLayout.getLayoutParams();
        layoutParamsBanner.setMargins(0, 0, 0, 20);
        bannerViewLayout.setLayoutParams(layoutParamsBanner);
        // Pages change every 5000 ms (5 seconds).
        bannerView.setDelayedTime(5000);
        bannerView.setIndicatorRes(R.drawable.banner_indicator_line_normal, R.drawable.banner_indicator_line_selected);
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!B2BApplication.getInstance().isLogin) {
                    LoginNewActivity.start(mContext);
                    return;
                }
                if (ObjectUtils.isNotEmpty(mBannerList)) {
                    String linkUrl = mBannerList.get(position).getLinkUrl();
                    if (!StringUtils.isEmpty(linkUrl)) {
                        // Links starting with "http" open a web page screen with the URL. A
                        // numeric link is treated as a product code and opens that product's
                        // detail. Any other link does nothing.
                        if (linkUrl.startsWith("http")) {
                            Intent bannerIntent = new Intent(mContext, Double11SalesActivity.class);
                            bannerIntent.putExtra("LINK_URL", linkUrl);
                            startActivity(bannerIntent);
                        } else {
                            if (CommonUtil.isNumeric(linkUrl)) {
                                Intent goodsDetailIntent = new Intent(mContext, GoodsDetailActivity.class);
                                goodsDetailIntent.putExtra("CODE", linkUrl);
                                mContext.startActivity(goodsDetailIntent);
                            }
                        }
                    }
                }
            }
        });
        searchBannerInfo();
    }

    @Override
    protected HomeViewModel getViewModel() {
        // Scoped to this fragment, so the ViewModel lives as long as the fragment and not the
        // activity.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes autoplay paused in onPause.
        bannerView.start();
        checkNotice();
        if (ObjectUtils.isEmpty(homeTopTypeAdapter.getData())) {
            mViewModel.getFirstAndSecondCategory();
        }
        // isHomeDataRefresh forces a reload of banners and products. It is reset before the
        // product request, so the forced reload happens once per raised flag.
        if (B2BApplication.getInstance().isHomeDataRefresh || ObjectUtils.isEmpty(mBannerList)) {
            searchBannerInfo();
        }
        if (B2BApplication.getInstance().isHomeDataRefresh || ObjectUtils.isEmpty(productAdapter.getData())) {
            B2BApplication.getInstance().isHomeDataRefresh = false;
            rlFinish.setVisibility(View.GONE);
            mViewModel.searchCategoryProductList();
        }
        // Release time is checked on every resume, so the countdown bar starts or stops to match
        // the server.
        mViewModel.getCloudReleaseTime();
    }

    private void searchBannerInfo() {
        mViewModel.getBannerInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Being shown again after hide/show re-checks the badge and notice popup, since onResume
        // may not run on such a switch.
        if (!hidden) {
            checkNotice();
        }
    }

    private void checkNotice() {
        // Guests get neither the unread count nor notice popups.
        if (B2BApplication.getInstance().isLogin) {
            mViewModel.queryNoticeNumber();
            mViewModel.getNewNoticePopWindow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the fragment is not in the foreground.
        bannerView.pause();
    }

    @OnClick({R.id.fl_message, R.id.tv_search})
    public void onClick(View view) {
        // Both the message box and search need login; guests go to the login screen.
        if (!B2BApplication.getInstance().isLogin) {
            LoginNewActivity.start(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.fl_message:
                ActivityUtils.startActivity(HomeMessage2Activity.class);
                break;
            case R.id.tv_search:
                jumpToSearch(tvSearch);
                break;
        }
    }

    /**
     * 跳转到搜索界面
     */
    private void jumpToSearchFade() {
        Intent chatIntent = new Intent(mContext, SearchActivity.class);
        // 跳转动画设置
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(((HomeActivity) mContext)).toBundle();
        startActivity(chatIntent, bundle);
    }

    /**
     * 跳转到搜索界面
     */
    private void jumpToSearch(TextView tvSearch) {
        // Hands the search box view to CommonUtil under the name "search", for use in the jump to
        // SearchActivity.
        CommonUtil.JumpToActivity(mContext, SearchActivity.class, tvSearch, "search");
    }

    /**
     * Countdown events arrive here on the main thread, so the text views can be set directly.
     * Event MSG_TICK (103) carries the hour, minute and second strings. Event MSG_RELEASE (104)
     * carries the release time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBus(Message msg) {
        if (msg.what == CountDown2Service.MSG_TICK) {
            Bundle bundle = msg.getData();
            tvSecond.setText(bundle.getString("Sec"));
            tvMin.setText(bundle.getString("Min"));
            tvHour.setText(bundle.getString("Hour"));
        } else if (msg.what == CountDown2Service.MSG_RELEASE) {
            // The judge call is made one second after event MSG_RELEASE, not at once.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The Message fields are read when the Runnable runs, one second after the
                    // event, not when the event arrives.
                    Bundle bundle = msg.getData();
                    String time = bundle.getString("ReleaseTime");
                    Log.d("HomeMainNewFragment", "judgeCloudReleaseTime: " + time);
                    // On failure, the getJudgeCloudReleaseData observer shows the error and asks
                    // for the release time again.
                    mViewModel.judgeCloudReleaseTime(time);
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView, so the bus holds no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void setAppBarLayout() {
    }
}

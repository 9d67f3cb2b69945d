/*
 * Shows one product's detail screen: the product code comes from the launching intent, the view
 * model is asked for the product, and when that result arrives the banner, prices, promotions,
 * coupons, minimum-order tip and parameter list are filled from the returned model. A WebView
 * loads an H5 detail page for the same code, carrying the login token. Favourite, add-to-cart and
 * detail results all return through the LiveData observers set up in registerViewObservable. Those
 * observers and the click handlers share mDatas, mIsCollection and mQuantity, so favouriting and
 * the purchase dialog depend on mDatas having been set by the detail success callback first. The
 * cart badge reads a per-user SharedPreferences count that the add-to-cart observer writes.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.ImageModel;
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.data.model.ProductDetailModel;
import com.norvefen.b2bm.data.model.ProductParaModel;
import com.norvefen.b2bm.data.model.PromotionModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.adapter.GoodsCouponAdapter;
import com.norvefen.b2bm.view.adapter.ProductParamAdapter2;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.fragment.GoodsImageFragment;
import com.norvefen.b2bm.view.fragment.ProductDetailPromotionAdapter;
import com.norvefen.b2bm.view.fragment.ProductParamFragment;
import com.norvefen.b2bm.view.fragment.UpstairsFeeFragment;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.viewholder.GoodsImageViewHolder;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.BuildConfig;

/**
 * Activity typed to HomeViewModel through the generic base class; the fields below are injected by
 * ButterKnife from activity_goods_detail.
 */
public class GoodsDetailActivity extends NewBaseActivity<HomeViewModel> {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    /**
     * Tab titles ("product details", "product parameters", "upstairs service fee") indexed by
     * ViewPager2 position; the third page exists only when upstairs template data and a size are
     * both present.
     */
    private String[] mTitles = {"商品详情", "产品参数", "上楼服务费"};
    @BindView(R.id.layout_promotion)
    ConstraintLayout layoutPromotion;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.rv_promotion)
    AbsoluteRecycleView rvPromotion;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.img_colleciton)
    ImageView imgColleciton;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.banner_view)
    MZBannerView bannerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_off_shelf)
    LinearLayout llOffShelf;
    @BindView(R.id.rv_param_list)
    AbsoluteRecycleView rvParamList;
    @BindView(R.id.webView)
    WebView webViewDetail;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon2)
    TextView tvCoupon2;
    @BindView(R.id.tv_coupon3)
    TextView tvCoupon3;
    @BindView(R.id.rl_min_money)
    RelativeLayout rlMinMoney;
    @BindView(R.id.tv_min_money_tip)
    TextView tvMinMoneyTip;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_add_buy_order)
    TextView tvAddBuyOrder;

    private ProductDetailPromotionAdapter mPromotionAdapter;
    private GoodsImageFragment goodsImageFragment;
    private GoodsImageAdapter mGoodsImageAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProductParamAdapter2 paramAdapter2;
    private SPUtils mSPUtils;
    private ProductDetailModel mDatas;
    /**
     * Product code taken from the "CODE" intent extra; it is used for the detail request and
     * embedded in the H5 page URL.
     */
    private String mCode;
    private int mCollection = 2;
    /**
     * Whether the product is currently a favourite. The collection-list observer sets it, and each
     * successful add or cancel flips it. It is a boxed Boolean, so the false initial value keeps
     * the unboxing in the if-tests from failing before any result arrives.
     */
    private Boolean mIsCollection = false;
    /**
     * Promotion code sent with addCart; it stays empty unless setPromotion picks a checked
     * promotion.
     */
    private String mPromotionCode = "";
    private String mUserPk;
    /**
     * Total units to add to the cart, equal to the number of packages times saleQuantity, e.g. 3
     * packages of 12 gives 36.
     */
    private int mQuantity;
    /**
     * Preview entries built from the banner images; the banner and the dialog thumbnail open the
     * full-screen preview from this list.
     */
    private List<LocalMedia> imagePreviewList = new ArrayList<>();

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * The view model is scoped to this activity, so every observer and request below shares one
     * instance.
     */
    @Override
    public HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // mSPUtils must be set before setCartCount and before any click handler or observer reads
        // the preferences.
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mUserPk = mSPUtils.getString("current_user_pk", "");
        initPromotion();
        mCode = getIntent().getStringExtra("CODE");
        // The request result is not returned here; it arrives later through the
        // getProductDetailData observer, which sets mDatas.
        mViewModel.getProductDetail(mCode);
        initDetail();
        setCartCount();
    }

    /**
     * Sets up the embedded WebView with JavaScript, DOM storage and caching, then loads the H5
     * product page for mCode.
     */
    private void initDetail() {
        WebSettings webSettings = webViewDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSaveFormData(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache lives in a "webcache" folder under the app's private cache directory.
        String appCachePath = getCacheDir() + File.separator + "webcache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        // Any SSL certificate error cancels the page load instead of continuing.
        webViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // The token part is empty when no login model is present, so the page is then requested
        // with only the product code.
        String url = String.format("https://mallcloud.example/cloud/H5/productDetail/productDetail.jsp?token=%s&code=%s",
                ObjectUtils.isNotEmpty(B2BApplication.getInstance().loginModel)
                ? B2BApplication.getInstance().loginModel.getToken() : "", mCode);
        webViewDetail.loadUrl(url);
    }

    /**
     * Updates the cart badge from the count stored under "count_" plus the login user. Zero or a
     * missing value hides it with INVISIBLE, which keeps its layout space. 1 to 99 show the
     * number, and anything larger, e.g. 150, shows "99+".
     */
    private void setCartCount() {
        int cartCount = mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0);
        if (cartCount > 0) {
            tvCartCount.setVisibility(View.VISIBLE);
            if (cartCount <= 99) {
                tvCartCount.setText(String.valueOf(cartCount));
            } else {
                tvCartCount.setText("99+");
            }
        } else {
            tvCartCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the image banner from mDatas and builds the preview list. It must run after mDatas is
     * set.
     */
    private void initBanner() {
        RelativeLayout parent = (RelativeLayout) bannerView.getIndicatorContainer().getParent();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        // Lifts the indicator container by 5 pixels from the bottom of the banner.
        layoutParams.setMargins(0, 0, 0, 5);
        parent.setLayoutParams(layoutParams);
        bannerView.setIndicatorVisible(false);
        bannerView.setIndicatorRes(R.drawable.banner_indicator_normal, R.drawable.banner_indicator_selected);
        List<ImageModel> images = mDatas.getImages();
        // Each image URL becomes a LocalMedia with a JPEG mime type and the current time in
        // milliseconds as its id.
        for (ImageModel image : images) {
            LocalMedia media = new LocalMedia();
            media.setPath(image.getUrl());
            media.setMimeType("image/jpeg");
            media.setId(System.currentTimeMillis());
            imagePreviewList.add(media);
        }
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                showImagePreview(position);
            }
        });

        // Dots are shown only when there are two or more images; one image or none keeps them
        // hidden.
        int size = images.size();
        if (size <= 1) {
            bannerView.setIndicatorVisible(false);
        } else {
            bannerView.setIndicatorVisible(true);
        }
        // With no images, a blank ImageModel is added so the banner still has one page. This adds
        // to the model's own list, while imagePreviewList stays empty, so tapping that page opens
        // no preview.
        if (size <= 0) {
            images.add(new ImageModel());
        }

        bannerView.setPages(images, new MZHolderCreator<GoodsImageViewHolder>() {
            @Override
            public GoodsImageViewHolder createViewHolder() {
                return new GoodsImageViewHolder();
            }
        });
    }

    /**
     * Opens PictureSelector's external preview starting at the tapped position, with download
     * disabled and Glide as the loader. It does nothing when the list is empty.
     */
    private void showImagePreview(int position) {
        if (ObjectUtils.isNotEmpty(imagePreviewList)) {
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_pre_black_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, imagePreviewList);
        }
    }

    /**
     * Builds the tab pages: the image detail and parameter fragments are always added, and the
     * upstairs-fee fragment only when template data and a size exist. The list is then handed to
     * the pager adapter and linked to the tabs.
     */
    private void initGoodImgViewpager(ArrayList<ProductParaModel> productParamList) {
        goodsImageFragment = GoodsImageFragment.newInstance(mDatas.getProductDetail());
        fragmentList.add(goodsImageFragment);
        ProductParamFragment paramFragment = ProductParamFragment.newInstance(productParamList);
        fragmentList.add(paramFragment);

        if (ObjectUtils.isNotEmpty(mDatas.getUpstairsTemplateDatas()) && !StringUtils.isEmpty(mDatas.getSize())) {
            UpstairsFeeFragment upstairsFeeFragment = UpstairsFeeFragment.newInstance((ArrayList) mDatas.getUpstairsTemplateDatas(), mDatas.getSize());
            fragmentList.add(upstairsFeeFragment);
        }

        mGoodsImageAdapter = new GoodsImageAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(mGoodsImageAdapter);
        // A limit of 2 keeps every page next to the current one alive, which covers all three
        // pages.
        viewPager.setOffscreenPageLimit(2);
        // The callback resizes the pager to each selected page's content height.
        viewPager.registerOnPageChangeCallback(new MyPageChangeCallback());

        //联动
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position < mTitles.length) {
                    tab.setText(mTitles[position]);
                }
            }
        }).attach();

    }

    /**
     * Serves the prebuilt fragments by index. The item count is the list size, so the list must be
     * complete before setAdapter is called.
     */
    class GoodsImageAdapter extends FragmentStateAdapter {

        private List<Fragment> fragmentList;

        public GoodsImageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragmentList) {
            super(fragmentManager, lifecycle);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void registerViewObservable() {
        // Detail result: mDatas is stored first because both the favourite check and handleData
        // read it.
        mViewModel.getProductDetailData().observe(this, new LiveDataObserver<ProductDetailModel>() {
            @Override
            public void onSuccess(String tag, ProductDetailModel data) {
                mDatas = data;
                // Fetches the favourites list; its observer compares each entry's code with
                // mDatas.
                mViewModel.isCollectProduct(mDatas.getCode());
                handleData();
            }

            @Override
            public void onFail(Ret2 ret) {
                String msg = ret.getMsg();
                showMessage(msg);
                // The off-shelf panel is shown only when the failure message contains "未上架" (not
                // listed for sale); other failures only show the message.
                if (msg.contains("未上架")) {
                    llOffShelf.setVisibility(View.VISIBLE);
                }
            }
        });

        mViewModel.getCollectionData().observe(this, new LiveDataObserver<List<MyCollectionModel>>() {
            @Override
            public void onSuccess(String tag, List<MyCollectionModel> data) {
                // The first favourite whose code matches marks the product as favourited. With no
                // match, mIsCollection keeps its previous value.
                for (MyCollectionModel model : data) {
                    if (model.getCode().equals(mDatas.getCode())) {
                        mIsCollection = true;
                        break;
                    }
                }
                if (mIsCollection) {
                    imgColleciton.setImageResource(R.mipmap.ic_collection);
                } else {
                    imgColleciton.setImageResource(R.mipmap.ic_collection_normal);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                // Failures are only logged, and only when the imported BuildConfig.DEBUG is true.
                if (BuildConfig.DEBUG) {
                    Log.d("GoodsDetailActivity", ret.getMsg());
                }
            }
        });

        mViewModel.getFixCllectionData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String tag, Void noData) {
                // The icon and message follow the state before the flip. For example, true shows
                // the normal icon and "cancelled", and the state becomes false.
                if (mIsCollection) {
                    imgColleciton.setImageResource(R.mipmap.ic_collection_normal);
                    showMessage("已取消收藏");
                } else {
                    imgColleciton.setImageResource(R.mipmap.ic_collection);
                    showMessage("收藏成功");
                }
                mIsCollection = !mIsCollection;
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        mViewModel.getAddShopcartData().observe(this, new LiveDataObserver<ShopCartCountModel>() {
            @Override
            public void onSuccess(String tag, ShopCartCountModel data) {
                showMessage("加入采购单成功");
                // Stores the server's cart count under the same per-user key that setCartCount
                // reads.
                mSPUtils.put("count_" + CommonUtil.getLoginUser(), data.getCartNumber());
                // Posts message 101 through EventUtil so other listeners can react to the cart
                // change.
                EventUtil.postMessage(101);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Copies every field of mDatas into the views. The order matters only in that the banner and
     * parameter list need mDatas, which the detail observer sets before calling this.
     */
    private void handleData() {
        // Starts the quantity at one package, matching the dialog's initial "1".
        mQuantity = mDatas.getSaleQuantity();
        tvName.setText(mDatas.getName() + " " + mDatas.getSpacification() + " 产品编码 " + mDatas.getCode());
        //初始化banner
        initBanner();
        // A non-empty control text replaces both prices. The prices are made INVISIBLE rather than
        // GONE, so the row keeps its height.
        String control = mDatas.getControl();
        if (!StringUtils.isEmpty(control)) {
            tvControl.setVisibility(View.VISIBLE);
            tvPrice1.setVisibility(View.INVISIBLE);
            tvPrice2.setVisibility(View.INVISIBLE);
            tvControl.setText(control);
        } else {
            tvPrice1.setVisibility(View.VISIBLE);
            tvPrice2.setVisibility(View.VISIBLE);
            String price1 = mDatas.getSalePrice();
            String price2 = mDatas.getQuotePrice();
            // The sale price wins when it is non-empty and not "0", with the quote price shown
            // struck through as a reference. Otherwise the quote price alone goes in the main
            // price view. For example, sale "88" with quote "100" shows 88 styled and 100 struck
            // out, while sale "0" with quote "100" shows only 100.
            if (!StringUtils.isEmpty(price1) && !"0".equals(price1)) {
                tvPrice1.setText(CommonUtil.setPriceStyle(this, price1));
                if (!StringUtils.isEmpty(price2)) {
                    tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The quote string is parsed with Double.valueOf before being formatted into
                    // the rmb_X resource.
                    tvPrice2.setText(getString(R.string.rmb_X, Double.valueOf(price2)));
                }
            } else if (!StringUtils.isEmpty(price2)) {
                tvPrice1.setText(CommonUtil.setPriceStyle(this, price2));
            }
        }
        //促销相关
        List<String> promotionDescriptions = mDatas.getPromotionDescriptions();
        // The promotion block is shown only when descriptions exist; an empty or null list hides
        // it completely.
        if(ObjectUtils.isNotEmpty(promotionDescriptions)){
            layoutPromotion.setVisibility(View.VISIBLE);
            setPromotionList(promotionDescriptions);
        }else{
            layoutPromotion.setVisibility(View.GONE);
        }

        //优惠券
        initCoupon(mDatas.getNorvefenCouponDatas());
        //起送价
        if(StringUtils.isEmpty(mDatas.getStartMoneySet())){
            rlMinMoney.setVisibility(View.GONE);
        }else{
            rlMinMoney.setVisibility(View.VISIBLE);
            tvMinMoneyTip.setText(mDatas.getStartMoneySet());
        }

        //产品参数
        ArrayList<ProductParaModel> productParamList = new ArrayList<>();
        // Builds twelve label/value rows. Numeric and paired fields are joined into strings, e.g.
        // weight and its unit become one value.
        productParamList.add(new ProductParaModel("产品编码:", mDatas.getCode() + ""));
        productParamList.add(new ProductParaModel("产品名称:", mDatas.getName()));
        productParamList.add(new ProductParaModel("产品规格:", mDatas.getSpacification()));
        productParamList.add(new ProductParaModel("备注:", mDatas.getSummary()));
        productParamList.add(new ProductParaModel("商品类别:", mDatas.getManageTypeName()));
        productParamList.add(new ProductParaModel("02版分类代码:", mDatas.getManageTypeCode()));
        productParamList.add(new ProductParaModel("17版分类代码:", mDatas.getManageType17Code()));
        productParamList.add(new ProductParaModel("毛重:", mDatas.getRoughWeight() + mDatas.getWeightUnit()));
        productParamList.add(new ProductParaModel("包装数量:", mDatas.getSaleQuantity() + ""));
        productParamList.add(new ProductParaModel("计量单位:", mDatas.getUnit()));
        productParamList.add(new ProductParaModel("体积:", mDatas.getVolumeNum() + mDatas.getVolumeUnit()));
        productParamList.add(new ProductParaModel("外箱尺寸:", mDatas.getVolume() + mDatas.getVolumeUnit()));

        initProductParams(productParamList);
    }

    /**
     * Binds the parameter rows to a vertical list. Each call replaces the adapter, so repeated
     * detail results show only the latest rows.
     */
    private void initProductParams(ArrayList<ProductParaModel> productParamList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvParamList.setLayoutManager(layoutManager);
        paramAdapter2 = new ProductParamAdapter2(productParamList);
        rvParamList.setAdapter(paramAdapter2);
    }

    /**
     * Shows at most two coupon chips formatted as "满X减Y" (spend X, get Y off) from the first two
     * coupons. Tapping the row opens the full list, and an empty or null list hides the row.
     */
    private void initCoupon(List<MyCouponModel> couponModelList) {
        if(ObjectUtils.isNotEmpty(couponModelList)){
            rlCoupon.setVisibility(View.VISIBLE);
            tvCoupon1.setVisibility(View.VISIBLE);
            MyCouponModel couponModel = couponModelList.get(0);
            tvCoupon1.setText("满" + couponModel.getUseValue() + "减" + couponModel.getFaceValue());
            // The second chip is filled only when there are at least two coupons; otherwise it
            // keeps its layout visibility.
            if (couponModelList.size() >= 2) {
                tvCoupon2.setVisibility(View.VISIBLE);
                MyCouponModel couponModel1 = couponModelList.get(1);
                tvCoupon2.setText("满" + couponModel1.getUseValue() + "减" + couponModel1.getFaceValue());
            }
            rlCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponDialog(couponModelList);
                }
            });
        }else{
            rlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the promotion descriptions in a vertical list inside the promotion block.
     */
    private void setPromotionList(List<String> promotionDescriptions) {
        rvPromotion.setLayoutManager(new LinearLayoutManager(this));
        mPromotionAdapter = new ProductDetailPromotionAdapter(this, promotionDescriptions);
        rvPromotion.setAdapter(mPromotionAdapter);
    }

    /**
     * Adds one radio button per promotion to radioGroup. The server-checked promotion is
     * preselected and its code stored in mPromotionCode.
     */
    private void setPromotion(List<PromotionModel> promotions) {
        for (int i = 0; i < promotions.size(); i++) {
            PromotionModel promotionModel = promotions.get(i);
            // The button is inflated without a parent, so it has no layout params until addView
            // gives it the group's params. Those params are then adjusted.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_promotion_radiobutton, null);
            radioGroup.addView(radioButton);
            RadioGroup.MarginLayoutParams layoutParams = (RadioGroup.MarginLayoutParams) radioButton.getLayoutParams();
            layoutParams.width = RadioGroup.LayoutParams.MATCH_PARENT;
            // Height 44dp with 10dp top and left margins, converted to pixels for this screen's
            // density.
            layoutParams.height = DensityUtil.dip2px(this, 44);
            layoutParams.topMargin = DensityUtil.dip2px(this, 10);
            layoutParams.leftMargin = DensityUtil.dip2px(this, 10);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(promotionModel.getDescription());
            if (promotionModel.isChecked()) {
                radioButton.setChecked(true);
                radioButton.setTextColor(Color.WHITE);
                mPromotionCode = promotionModel.getCode();
            }

            // Any change to this button's checked state writes its promotion code to
            // mPromotionCode.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mPromotionCode = promotionModel.getCode();
                }
            });
        }
        // On each selection, only the checked id's button becomes white text, and the rest are set
        // to black_333 and explicitly unchecked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int childCount = radioGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    if (radioButton.getId() == i) {
                        radioButton.setTextColor(Color.WHITE);
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.black_333));
                        radioButton.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * Resizes the pager to the selected page's content. The first onPageSelected call is skipped
     * through mIsFirst, and a page whose view is not yet created is left alone.
     */
    class MyPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (!mIsFirst) {
                View view = fragmentList.get(position).getView();
                if (view != null) {
                    updatePagerHeightForChild(view, viewPager);
                }
            }
            mIsFirst = false;
        }
    }

    /**
     * True until the first page-selected callback has run.
     */
    private boolean mIsFirst = true;

    /**
     * Measures the page at its current width exactly and with unlimited height, which gives its
     * full content height. The pager's height is set to that value only when it differs, so an
     * unchanged height causes no extra layout pass. For example, content of 1800px in a 1200px
     * pager sets the pager to 1800.
     */
    private void updatePagerHeightForChild(View view, ViewPager2 viewPager) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        if (viewPager.getLayoutParams().height != view.getMeasuredHeight()) {
            ViewGroup.LayoutParams newParams = viewPager.getLayoutParams();
            newParams.height = view.getMeasuredHeight();
            viewPager.setLayoutParams(newParams);
        }
    }

    private void initPromotion() {
    }

    /**
     * Handles the bottom bar buttons: favourite, customer service, cart tab and add to order.
     */
    @OnClick({R.id.ll_collection, R.id.ll_kefu, R.id.ll_shop_cart, R.id.tv_add_buy_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // Favouriting needs the loaded product, so before the detail result arrives it
                // only shows a "refresh and retry" toast.
                if (ObjectUtils.isEmpty(mDatas)) {
                    toastShort("请刷新后重试");
                    break;
                }
                // Sends the wanted new state, the opposite of the current one. The flip of
                // mIsCollection happens only in the success observer.
                boolean isCollection = !mIsCollection;
                mViewModel.addOrCancleCollection(mDatas.getCode(), mUserPk, isCollection);
                break;
            case R.id.ll_kefu:
                contactService();
                break;
            case R.id.ll_shop_cart:
                // Switches the home screen to its shopping-cart tab instead of opening a separate
                // cart screen.
                HomeActivity.changeTab(this, R.id.navigation_shoppingcart);
                break;
            case R.id.tv_add_buy_order:
                showAddBuyOrderDialog();
                break;
        }
    }

    /**
     * Opens a Udesk chat. The stored user pk is used as the SDK token, and the stored name and
     * phone are passed as default user info.
     */
    private void contactService() {
        String uckey = mSPUtils.getString("current_user_pk", "");
        String currUser = mSPUtils.getString("user", "");
        String currPhone = mSPUtils.getString("phone", "");
        Map<String, String> info = new HashMap<>();
        info.put("sdk_token", uckey);
        info.put("nick_name", currUser);
        info.put("cellphone", currPhone);
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        // Enables voice, photo, camera, file, emotion, the more panel, small video and the
        // satisfaction survey, and sets a fixed group id.
        builder.setUdeskTitlebarBgResId(R.color.black)
                .setDefualtUserInfo(info).setGroupId("240471", true)
                .setUseVoice(true)
                .setUsephoto(true)
                .setUsecamera(true)
                .setUsefile(true)
                .setUseEmotion(true)
                .setUseMore(true)
                .setUseNavigationSurvy(true)//满意度调查
                .setUseSmallVideo(true);
        // The application context is passed so the chat does not hold this activity.
        UdeskSDKManager.getInstance().entryChat(getApplicationContext(), builder.build(), uckey);
    }

    /**
     * Shows a bottom sheet where the user picks a package count. Each package is saleQuantity
     * units, and the total goes to addCart from the OK button.
     */
    private void showAddBuyOrderDialog() {
        if (ObjectUtils.isEmpty(mDatas)) {
            toastShort("请刷新后重试");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_add_buy_order, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RoundedImageView imgGoods = view.findViewById(R.id.img_goods);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        LinearLayout viewNumber = view.findViewById(R.id.view_number);
        TextView tvReduce = view.findViewById(R.id.tv_reduce);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        EditText edtNum = view.findViewById(R.id.edt_num);
        TextView tvAllCount = view.findViewById(R.id.tv_all_count);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        //初始化数据
        edtNum.setText("1");
        // Every new dialog restarts at one package, whatever total an earlier dialog left.
        mQuantity = mDatas.getSaleQuantity();
        tvAllCount.setText(getString(R.string.count_tai, String.valueOf(mDatas.getSaleQuantity())));
        List<ImageModel> images = mDatas.getImages();
        // The first image is shown as a thumbnail, and tapping it previews from index 0.
        if (ObjectUtils.isNotEmpty(images)) {
            ImageModel imageModel = images.get(0);
            String image = imageModel.getUrl();
            Glide.with(this).load(image).apply(GlobalConstant.OPTIONS).into(imgGoods);
            imgGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImagePreview(0);
                }
            });
        }
        String price1 = mDatas.getSalePrice();
        String price2 = mDatas.getQuotePrice();
        // Same price rule as handleData, but without the struck-through reference price.
        if (!StringUtils.isEmpty(price1) && !"0".equals(price1)) {
            tvPrice.setText(CommonUtil.setPriceStyle(this, price1));
        } else if (!StringUtils.isEmpty(price2)) {
            tvPrice.setText(CommonUtil.setPriceStyle(this, price2));
        }
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        // Layout params exist only after setContentView attaches the inflated view, so this must
        // follow it. The sheet then becomes full screen width and 400dp tall.
        RelativeLayout.MarginLayoutParams layoutParams = (RelativeLayout.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this, 400);
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves to the number row so the edit field is not left focused while the
                // buttons change its text.
                viewNumber.requestFocus();
                String number = edtNum.getText().toString();
                if (!StringUtils.isEmpty(number)) {
                    int numberInt = Integer.valueOf(number);
                    // The count never drops below 1; for example, 3 becomes 2, and with
                    // saleQuantity 12 the total becomes 24.
                    if (numberInt > 1) {
                        --numberInt;
                        edtNum.setText("" + numberInt);
                        mQuantity = numberInt * mDatas.getSaleQuantity();
                        tvAllCount.setText(getString(R.string.count_tai, String.valueOf(mQuantity)));
                    }
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewNumber.requestFocus();
                String number = edtNum.getText().toString();
                if (!StringUtils.isEmpty(number)) {
                    int numberInt = Integer.valueOf(number);
                    // There is no upper limit on the count.
                    ++numberInt;
                    edtNum.setText("" + numberInt);
                    mQuantity = numberInt * mDatas.getSaleQuantity();
                    tvAllCount.setText(getString(R.string.count_tai, String.valueOf(mQuantity)));
                }
            }
        });
        // Recomputes the total as the user types, and an empty field gives 0. setText from the
        // buttons also triggers this, giving the same total they just set.
        edtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                if (StringUtils.isEmpty(number)) {
                    mQuantity = 0;
                    tvAllCount.setText(getString(R.string.count_tai, String.valueOf(mQuantity)));
                } else {
                    int numberInt = Integer.valueOf(number);
                    mQuantity = numberInt * mDatas.getSaleQuantity();
                    tvAllCount.setText(getString(R.string.count_tai, String.valueOf(mQuantity)));
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current total as a string, along with the sale price and
                // mPromotionCode. The result and the stored cart count are handled by the
                // add-to-cart observer.
                mViewModel.addCart(mDatas.getCode(), mUserPk, mQuantity + "", mDatas.getSalePrice(), mPromotionCode);
            }
        });
    }

    /**
     * Shows every coupon in a full-width, 400dp bottom sheet laid out the same way as the purchase
     * dialog; the close icon dismisses it.
     */
    private void showCouponDialog(List<MyCouponModel> datas) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_goods_detail_coupon_list, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new GoodsCouponAdapter(this, datas));
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        RelativeLayout.MarginLayoutParams layoutParams = (RelativeLayout.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this, 400);
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

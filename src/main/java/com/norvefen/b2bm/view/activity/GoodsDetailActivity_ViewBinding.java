/*
 * Finds GoodsDetailActivity's views in a root view, stores them in the activity's fields, and
 * connects four clickable views to the activity's onClick through ButterKnife's debouncing
 * listener. The two-argument constructor does all the binding in one pass. unbind reverses it by
 * nulling each field and detaching each listener, and it can run only once, because a second call
 * throws. The four private View fields keep the clickable views so their listeners can still be
 * cleared after the activity's own references are gone.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds GoodsDetailActivity's views and routes taps on ll_collection, ll_kefu, ll_shop_cart and
 * tv_add_buy_order to its onClick.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. For ll_kefu and ll_shop_cart, these
   * fields are the only references held, since the activity has no field for them.
   */
  private View llCollectionView;

  private View llKefuView;

  private View llShopCartView;

  private View tvAddBuyOrderView;

  /**
   * Binds against the window's decor view, so every id must already be in the activity's view
   * tree, which means after setContentView.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when an id is missing or has the wrong view type. The quoted
   * text names the field or method in that error.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each of the four clickable views in turn.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.layoutPromotion = Utils.findRequiredViewAsType(source, R.id.layout_promotion, "field 'layoutPromotion'", ConstraintLayout.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", AbsoluteRecycleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imgColleciton = Utils.findRequiredViewAsType(source, R.id.img_colleciton, "field 'imgColleciton'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llOffShelf = Utils.findRequiredViewAsType(source, R.id.ll_off_shelf, "field 'llOffShelf'", LinearLayout.class);
    target.rvParamList = Utils.findRequiredViewAsType(source, R.id.rv_param_list, "field 'rvParamList'", AbsoluteRecycleView.class);
    // The layout id webView is stored in the field webViewDetail, so searching by one name will
    // not find the other.
    target.webViewDetail = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewDetail'", WebView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'tvCoupon2'", TextView.class);
    target.tvCoupon3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon3, "field 'tvCoupon3'", TextView.class);
    target.rlMinMoney = Utils.findRequiredViewAsType(source, R.id.rl_min_money, "field 'rlMinMoney'", RelativeLayout.class);
    target.tvMinMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_min_money_tip, "field 'tvMinMoneyTip'", TextView.class);
    // ll_collection is both a field and a click target. It is looked up once as a plain View, then
    // cast, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    // The check is shared across all such listeners, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick, which has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_buy_order, "field 'tvAddBuyOrder' and method 'onClick'");
    target.tvAddBuyOrder = Utils.castView(view, R.id.tv_add_buy_order, "field 'tvAddBuyOrder'", TextView.class);
    tvAddBuyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is bound here; the activity has no field for ll_kefu, and the same is
    // true for ll_shop_cart below.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onClick'");
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is already null.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no views, so any later use of these fields gives a
    // NullPointerException.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.layoutPromotion = null;
    target.tvControl = null;
    target.rvPromotion = null;
    target.scrollView = null;
    target.imgColleciton = null;
    target.tvCartCount = null;
    target.radioGroup = null;
    target.bannerView = null;
    target.llBottom = null;
    target.llOffShelf = null;
    target.rvParamList = null;
    target.webViewDetail = null;
    target.rlCoupon = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tvCoupon3 = null;
    target.rlMinMoney = null;
    target.tvMinMoneyTip = null;
    target.llCollection = null;
    target.tvAddBuyOrder = null;

    // Removing the listeners drops the anonymous instances, each of which holds a reference to the
    // activity.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
    tvAddBuyOrderView.setOnClickListener(null);
    tvAddBuyOrderView = null;
  }
}

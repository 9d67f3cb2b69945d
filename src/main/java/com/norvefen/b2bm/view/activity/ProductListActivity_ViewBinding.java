/*
 * Connects ProductListActivity's annotated fields to views in its layout and routes clicks on the
 * back, sum, new, price and cart views to its onClick. Each view is looked up by id under a source
 * view, and a required lookup fails with the quoted field description when the id is missing or
 * the type does not match. The five clickable views are also kept here so that unbind can detach
 * their listeners after it clears every bound field of the activity.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.SearchEditText;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so a second call is caught.
   */
  private ProductListActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View imgBackView;

  private View tvSumView;

  private View tvNewView;

  private View llPriceView;

  private View btnShopCartView;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the message names both for the
    // error text.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back or on a sort
    // tab runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts them in one
    // step.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sum, "field 'tvSum' and method 'onClick'");
    target.tvSum = Utils.castView(view, R.id.tv_sum, "field 'tvSum'", TextView.class);
    tvSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_shop_cart, "field 'btnShopCart' and method 'onClick'");
    target.btnShopCart = Utils.castView(view, R.id.btn_shop_cart, "field 'btnShopCart'", FloatingActionButton.class);
    btnShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llCouponTip = Utils.findRequiredViewAsType(source, R.id.ll_coupon_tip, "field 'llCouponTip'", LinearLayout.class);
    target.tvCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'tvCouponTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding its views.
    target.imgBack = null;
    target.edtSearch = null;
    target.tvSum = null;
    target.tvNew = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.rvList = null;
    target.sRefresh = null;
    target.btnShopCart = null;
    target.tvCount = null;
    target.llCouponTip = null;
    target.tvCouponTip = null;

    // The listeners are removed from the kept views because each anonymous listener holds the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSumView.setOnClickListener(null);
    tvSumView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    btnShopCartView.setOnClickListener(null);
    btnShopCartView = null;
  }
}

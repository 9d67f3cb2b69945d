/*
 * Connects ShopCartFragment's view fields to views in the given root and sends clicks on the edit
 * text, the go-shopping text and the pay button to one shared onClick(View). That method has to
 * tell the three apart by the view it receives. The three clickable views are also held here, so
 * unbind can remove their listeners after nulling every bound field in the fragment.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.TabShopCart;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * Held only so unbind can remove the listener set in the constructor, after the fragment's own
   * tvEdit reference has been cleared.
   */
  private View tvEditView;

  private View tvGoShopView;

  private View btnGoToPayView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // The field tvTitle is bound to id tv_type and emptyShopCart to empty_content, so layout
    // changes must keep these ids rather than follow the field names.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView returns the untyped view so it can be stored both as the typed field and as
    // the raw reference for the listener; castView throws if the view is not a TextView.
    target.tvEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'"), R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until a
    // runnable it posts after the first click has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so onClick can compare it with tvEdit,
        // tvGoShop or btnGoToPay, or check its id.
        target.onClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvGoShop = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onClick'"), R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclreview = Utils.findRequiredViewAsType(source, R.id.recyclreview, "field 'recyclreview'", RecyclerView.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.imgRebate = Utils.findRequiredViewAsType(source, R.id.img_rebate, "field 'imgRebate'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The pay view must be a Button in the layout, not just a TextView, or castView throws.
    target.btnGoToPay = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_go_to_pay, "field 'btnGoToPay' and method 'onClick'"), R.id.btn_go_to_pay, "field 'btnGoToPay'", Button.class);
    btnGoToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.emptyShopCart = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyShopCart'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", LinearLayout.class);
    // Both tab views must be TabShopCart instances in the layout, or the lookup throws.
    target.mTabHealth = Utils.findRequiredViewAsType(source, R.id.tab_health, "field 'mTabHealth'", TabShopCart.class);
    target.mTabBreath = Utils.findRequiredViewAsType(source, R.id.tab_breath, "field 'mTabBreath'", TabShopCart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.rlTop = null;
    target.tvGoShop = null;
    target.recyclreview = null;
    target.checkboxAll = null;
    target.label1 = null;
    target.imgRebate = null;
    target.tvDiscount = null;
    target.tvTotalPrice = null;
    target.btnGoToPay = null;
    target.rlBottom = null;
    target.rlTotal = null;
    target.emptyShopCart = null;
    target.swipeRefresh = null;
    target.mTabContainer = null;
    target.mTabHealth = null;
    target.mTabBreath = null;

    // The held views still exist at this point even though the fragment fields are null, so their
    // listeners can be detached before the references are dropped.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
    btnGoToPayView.setOnClickListener(null);
    btnGoToPayView = null;
  }
}

/*
 * Binds the order-confirmation screen's widgets to fields of an OrderConfirmActivity and routes
 * clicks on eleven views to that activity's single onClick method, using ButterKnife's lookup
 * helpers. The constructor finds every view by id under a root view, checks its type, stores it in
 * the activity, and keeps a private reference to each clickable view. unbind undoes this: it
 * clears every field it set and removes every listener it installed. It can run only once per
 * binding, and the activity's layout must already be inflated before the constructor runs.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

/**
 * Implements Unbinder so the activity can keep this object after binding and call unbind when its
 * views are torn down.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null afterwards, which is how a second unbind call
   * is detected.
   */
  private OrderConfirmActivity target;

  /**
   * The View fields below exist only so unbind can detach the click listeners. They point at the
   * same objects as the matching activity fields, except addressView, which has no activity field.
   */
  private View consignApplyView;

  private View annexView;

  private View submitView;

  private View deliveryTypeView;

  private View platformView;

  private View speedView;

  private View ecStoreView;

  private View couponView;

  private View upstairsFeeView;

  private View deliveryDateView;

  private View addressView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have been
   * called. Otherwise every required lookup fails.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has the wrong class.
   * The quoted description names the field or method in that error.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is fetched untyped first so one reference can serve
    // both the cast field and the listener.
    View view;
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvConsignApprove = Utils.findRequiredViewAsType(source, R.id.tv_consign_approve, "field 'tvConsignApprove'", TextView.class);
    // The description names both the field and onClick because a missing cl_consign_apply breaks
    // both bindings at once.
    view = Utils.findRequiredView(source, R.id.cl_consign_apply, "field 'clConsignApply' and method 'onClick'");
    // castView checks the already-found view against ConstraintLayout rather than looking it up a
    // second time.
    target.clConsignApply = Utils.castView(view, R.id.cl_consign_apply, "field 'clConsignApply'", ConstraintLayout.class);
    consignApplyView = view;
    // Every listener in this constructor forwards to the same target.onClick. The activity must
    // tell the sources apart by the clicked view, typically by its id. DebouncingOnClickListener
    // drops rapid repeat clicks, so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    // The layout must declare this id as AbsoluteRecycleView or a subclass, or the typed lookup
    // throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", AbsoluteRecycleView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.tvSpeedType = Utils.findRequiredViewAsType(source, R.id.tv_speed_type, "field 'tvSpeedType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_annex, "field 'clAnnex' and method 'onClick'");
    target.clAnnex = Utils.castView(view, R.id.cl_annex, "field 'clAnnex'", ConstraintLayout.class);
    annexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAnnexContainer = Utils.findRequiredViewAsType(source, R.id.ll_annex_container, "field 'llAnnexContainer'", LinearLayout.class);
    target.tvAmountGoods = Utils.findRequiredViewAsType(source, R.id.tv_amount_goods, "field 'tvAmountGoods'", TextView.class);
    target.tvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tvDeliveryMoney'", TextView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // Submit is bound both as a TextView field and as a click source, so the activity can change
    // its text or state while clicks still reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgArrow1 = Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgArrow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_delivery_type, "field 'clDeliveryType' and method 'onClick'");
    target.clDeliveryType = Utils.castView(view, R.id.cl_delivery_type, "field 'clDeliveryType'", ConstraintLayout.class);
    deliveryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_platform, "field 'clPlatform' and method 'onClick'");
    target.clPlatform = Utils.castView(view, R.id.cl_platform, "field 'clPlatform'", ConstraintLayout.class);
    platformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_speed, "field 'clSpeed' and method 'onClick'");
    target.clSpeed = Utils.castView(view, R.id.cl_speed, "field 'clSpeed'", ConstraintLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a field only, with no listener. The activity presumably reads the remark text from
    // it later.
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.tvAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tvAddressTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_ecstore, "field 'clECStore' and method 'onClick'");
    target.clECStore = Utils.castView(view, R.id.cl_ecstore, "field 'clECStore'", ConstraintLayout.class);
    ecStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvECStore = Utils.findRequiredViewAsType(source, R.id.tv_ecstore, "field 'tvECStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_coupon, "field 'clCoupon' and method 'onClick'");
    target.clCoupon = Utils.castView(view, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // clCouponMoney is a plain field with no listener, unlike clCoupon above, so only the coupon
    // row itself reacts to taps.
    target.clCouponMoney = Utils.findRequiredViewAsType(source, R.id.cl_coupon_money, "field 'clCouponMoney'", ConstraintLayout.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upstairs_fee, "field 'llUpstairsFee' and method 'onClick'");
    target.llUpstairsFee = Utils.castView(view, R.id.ll_upstairs_fee, "field 'llUpstairsFee'", LinearLayout.class);
    upstairsFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUpstairsFee = Utils.findRequiredViewAsType(source, R.id.tv_upstairs_fee, "field 'tvUpstairsFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_delivery_date, "field 'clDeliveryDate' and method 'onClick'");
    target.clDeliveryDate = Utils.castView(view, R.id.cl_delivery_date, "field 'clDeliveryDate'", ConstraintLayout.class);
    deliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDateLable = Utils.findRequiredViewAsType(source, R.id.tv_date_lable, "field 'tvDateLable'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // cl_address is bound for its click only. The activity gets no field for it, so addressView is
    // the sole reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity's fields are
    // nulled.
    OrderConfirmActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer keeps the activity reachable.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order. Any field added to the
    // constructor must also be cleared here. After this the activity must not touch these views.
    target.tvNamePhone = null;
    target.tvConsignApprove = null;
    target.clConsignApply = null;
    target.tvAddr = null;
    target.tvPlatform = null;
    target.rvList = null;
    target.tvDeliveryType = null;
    target.tvSpeedType = null;
    target.clAnnex = null;
    target.llAnnexContainer = null;
    target.tvAmountGoods = null;
    target.tvDeliveryMoney = null;
    target.tvReduceMoney = null;
    target.tvTotalMoney = null;
    target.tvSubmit = null;
    target.imgArrow1 = null;
    target.clDeliveryType = null;
    target.clPlatform = null;
    target.clSpeed = null;
    target.edtRemark = null;
    target.tvAddressTip = null;
    target.clECStore = null;
    target.tvECStore = null;
    target.clCoupon = null;
    target.tvCoupon = null;
    target.clCouponMoney = null;
    target.tvCouponMoney = null;
    target.llUpstairsFee = null;
    target.tvUpstairsFee = null;
    target.clDeliveryDate = null;
    target.tvDeliveryName = null;
    target.tvDateLable = null;
    target.tvDate = null;

    // Each anonymous listener captures target. Removing them keeps the views from holding the
    // activity and stops clicks reaching an activity whose fields are now null.
    consignApplyView.setOnClickListener(null);
    consignApplyView = null;
    annexView.setOnClickListener(null);
    annexView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deliveryTypeView.setOnClickListener(null);
    deliveryTypeView = null;
    platformView.setOnClickListener(null);
    platformView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    ecStoreView.setOnClickListener(null);
    ecStoreView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    upstairsFeeView.setOnClickListener(null);
    upstairsFeeView = null;
    deliveryDateView.setOnClickListener(null);
    deliveryDateView = null;
    // The address row is detached like the others even though it never had an activity field.
    addressView.setOnClickListener(null);
    addressView = null;
  }
}

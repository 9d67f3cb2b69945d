/*
 * Binds OrderPayActivity's annotated fields to views found by id and routes clicks on the upload
 * row and submit button to its onClick. unbind reverses this: it nulls every field and detaches
 * both click listeners, and it can succeed only once per binding.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private View llUploadCertificateView;

  private View btnSubmitOrderView;

  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so every
    // id and type here must match the layout.
    target.tvTotalLable = Utils.findRequiredViewAsType(source, R.id.tv_total_lable, "field 'tvTotalLable'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.img_ali_pay, "field 'imgAliPay'", ImageView.class);
    target.tvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    target.btnAliPay = Utils.findRequiredViewAsType(source, R.id.btn_ali_pay, "field 'btnAliPay'", RadioButton.class);
    target.clayoutAliPay = Utils.findRequiredViewAsType(source, R.id.clayout_ali_pay, "field 'clayoutAliPay'", ConstraintLayout.class);
    target.imgCreditPay = Utils.findRequiredViewAsType(source, R.id.img_credit_pay, "field 'imgCreditPay'", ImageView.class);
    target.tvCreditPay = Utils.findRequiredViewAsType(source, R.id.tv_credit_pay, "field 'tvCreditPay'", TextView.class);
    target.btnCreditPay = Utils.findRequiredViewAsType(source, R.id.btn_credit_pay, "field 'btnCreditPay'", RadioButton.class);
    target.clayoutCreditPay = Utils.findRequiredViewAsType(source, R.id.clayout_credit_pay, "field 'clayoutCreditPay'", ConstraintLayout.class);
    target.imgOfflinePay = Utils.findRequiredViewAsType(source, R.id.img_offline_pay, "field 'imgOfflinePay'", ImageView.class);
    target.tvOfflinePay = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay, "field 'tvOfflinePay'", TextView.class);
    target.btnOfflinePay = Utils.findRequiredViewAsType(source, R.id.btn_offline_pay, "field 'btnOfflinePay'", RadioButton.class);
    target.clayoutOfflinePay = Utils.findRequiredViewAsType(source, R.id.clayout_offline_pay, "field 'clayoutOfflinePay'", ConstraintLayout.class);
    // Views with click handlers are looked up untyped, cast separately and also kept in fields, so
    // unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.ll_upload_certificate, "field 'llUploadCertificate' and method 'onClick'");
    target.llUploadCertificate = Utils.castView(view, R.id.ll_upload_certificate, "field 'llUploadCertificate'", LinearLayout.class);
    llUploadCertificateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llAnnexContainer = Utils.findRequiredViewAsType(source, R.id.ll_annex_container, "field 'llAnnexContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onClick'");
    target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    btnSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalLable = null;
    target.tvTotalMoney = null;
    target.imgAliPay = null;
    target.tvAliPay = null;
    target.btnAliPay = null;
    target.clayoutAliPay = null;
    target.imgCreditPay = null;
    target.tvCreditPay = null;
    target.btnCreditPay = null;
    target.clayoutCreditPay = null;
    target.imgOfflinePay = null;
    target.tvOfflinePay = null;
    target.btnOfflinePay = null;
    target.clayoutOfflinePay = null;
    target.llUploadCertificate = null;
    target.llPayType = null;
    target.llAnnexContainer = null;
    target.btnSubmitOrder = null;

    // Removing the listeners drops their reference to the activity held by the anonymous classes.
    llUploadCertificateView.setOnClickListener(null);
    llUploadCertificateView = null;
    btnSubmitOrderView.setOnClickListener(null);
    btnSubmitOrderView = null;
  }
}

/*
 * Binds the activity's annotated view fields to views found by id under a root view, and wires the
 * two clickable views to the activity's onClick. Every lookup is required, so a missing id or a
 * wrong view type fails at bind time with a message naming the field. unbind reverses all of it:
 * it nulls every field and removes both click listeners. It may run only once per binding.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class CheckoutCounterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private CheckoutCounterActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so that unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewLlUploadCertificate;

  private View viewBtnSubmitOrder;

  public CheckoutCounterActivity_ViewBinding(CheckoutCounterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutCounterActivity_ViewBinding(final CheckoutCounterActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields take one typed lookup; a wrong class fails here with the quoted field name.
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
    // Found untyped first, then cast, so that the same view reference can be kept for the click
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_upload_certificate, "field 'llUploadCertificate' and method 'onClick'");
    target.llUploadCertificate = Utils.castView(view, R.id.ll_upload_certificate, "field 'llUploadCertificate'", LinearLayout.class);
    viewLlUploadCertificate = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llAnnexContainer = Utils.findRequiredViewAsType(source, R.id.ll_annex_container, "field 'llAnnexContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onClick'");
    target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    viewBtnSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutCounterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewLlUploadCertificate.setOnClickListener(null);
    viewLlUploadCertificate = null;
    viewBtnSubmitOrder.setOnClickListener(null);
    viewBtnSubmitOrder = null;
  }
}

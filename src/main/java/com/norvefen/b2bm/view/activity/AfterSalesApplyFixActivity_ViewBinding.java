package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

/**
 * Binds twenty-one views for AfterSalesApplyFixActivity. It holds the same set of fields as the
 * apply screen, plus a title, a reject-reason block and a status list. Every id is required.
 */
public class AfterSalesApplyFixActivity_ViewBinding implements Unbinder {
  private AfterSalesApplyFixActivity target;

  public AfterSalesApplyFixActivity_ViewBinding(AfterSalesApplyFixActivity target) {
    // The single-argument form searches from the window's decor view, so ids outside the content
    // layout are found as well.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesApplyFixActivity_ViewBinding(AfterSalesApplyFixActivity target, View source) {
    this.target = target;

    // textTitle, lableReason, tvRejectReason and clReject are the views this binding has beyond
    // the apply screen's set. Removing any of them from the layout makes construction throw.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    target.lableReason = Utils.findRequiredViewAsType(source, R.id.lable_reason, "field 'lableReason'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.clReject = Utils.findRequiredViewAsType(source, R.id.cl_reject, "field 'clReject'", ConstraintLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.clContract = Utils.findRequiredViewAsType(source, R.id.cl_contract, "field 'clContract'", ConstraintLayout.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.clPlatform = Utils.findRequiredViewAsType(source, R.id.cl_platform, "field 'clPlatform'", ConstraintLayout.class);
    target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tvLable3'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // applyList must be an AbsoluteRecycleView in the layout. rvList and rvStatusList only need to
    // be RecyclerView.
    target.applyList = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'applyList'", AbsoluteRecycleView.class);
    target.buttonAddApply = Utils.findRequiredViewAsType(source, R.id.button_add_apply, "field 'buttonAddApply'", Button.class);
    target.llDownloadTemp = Utils.findRequiredViewAsType(source, R.id.ll_download_temp, "field 'llDownloadTemp'", LinearLayout.class);
    target.llUploadTemp = Utils.findRequiredViewAsType(source, R.id.ll_upload_temp, "field 'llUploadTemp'", LinearLayout.class);
    // rvStatusList is bound last, so a missing rv_status_list throws after all other fields are
    // set.
    target.rvStatusList = Utils.findRequiredViewAsType(source, R.id.rv_status_list, "field 'rvStatusList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AfterSalesApplyFixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so unbind can succeed only once.
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added to one list has to be
    // added to the other.
    target.textTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.buttonConfirm = null;
    target.lableReason = null;
    target.tvRejectReason = null;
    target.clReject = null;
    target.rvList = null;
    target.clContract = null;
    target.tvLable1 = null;
    target.tvName = null;
    target.clPlatform = null;
    target.tvLable2 = null;
    target.tvPhone = null;
    target.tvLable3 = null;
    target.tvAddr = null;
    target.applyList = null;
    target.buttonAddApply = null;
    target.llDownloadTemp = null;
    target.llUploadTemp = null;
    target.rvStatusList = null;
  }
}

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
 * Binds sixteen views for AfterSalesApplyActivity. Every id must exist in the layout with the
 * listed type, or construction throws and no field is assigned after the failing one.
 */
public class AfterSalesApplyActivity_ViewBinding implements Unbinder {
  private AfterSalesApplyActivity target;

  public AfterSalesApplyActivity_ViewBinding(AfterSalesApplyActivity target) {
    // With the decor view as root, ids are looked up across the whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesApplyActivity_ViewBinding(AfterSalesApplyActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The types differ: rvList may be any RecyclerView, but applyList must be declared in the
    // layout as AbsoluteRecycleView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // clPlatform and clContract must both be ConstraintLayout; another layout type fails the type
    // check.
    target.clPlatform = Utils.findRequiredViewAsType(source, R.id.cl_platform, "field 'clPlatform'", ConstraintLayout.class);
    target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tvLable3'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.applyList = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'applyList'", AbsoluteRecycleView.class);
    target.buttonAddApply = Utils.findRequiredViewAsType(source, R.id.button_add_apply, "field 'buttonAddApply'", Button.class);
    target.clContract = Utils.findRequiredViewAsType(source, R.id.cl_contract, "field 'clContract'", ConstraintLayout.class);
    target.llDownloadTemp = Utils.findRequiredViewAsType(source, R.id.ll_download_temp, "field 'llDownloadTemp'", LinearLayout.class);
    target.llUploadTemp = Utils.findRequiredViewAsType(source, R.id.ll_upload_temp, "field 'llUploadTemp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AfterSalesApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    // After these assignments, the activity no longer holds references to the views. Any code
    // touching these fields afterwards gets null.
    target.tvRight = null;
    target.toolbar = null;
    target.rvList = null;
    target.buttonConfirm = null;
    target.tvLable1 = null;
    target.tvName = null;
    target.clPlatform = null;
    target.tvLable2 = null;
    target.tvPhone = null;
    target.tvLable3 = null;
    target.tvAddr = null;
    target.applyList = null;
    target.buttonAddApply = null;
    target.clContract = null;
    target.llDownloadTemp = null;
    target.llUploadTemp = null;
  }
}

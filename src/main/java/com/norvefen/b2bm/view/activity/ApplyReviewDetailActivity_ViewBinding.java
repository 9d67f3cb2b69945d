/*
 * Connects each @BindView field of ApplyReviewDetailActivity to its view, and disconnects them
 * again. The constructor looks every id up under a source view and assigns the result straight
 * into the activity's fields. unbind sets the same fields back to null and clears the stored
 * target, so one binding object can be unbound only once.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

public class ApplyReviewDetailActivity_ViewBinding implements Unbinder {
  private ApplyReviewDetailActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public ApplyReviewDetailActivity_ViewBinding(ApplyReviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is not of the
   * requested class, and the quoted field name goes into that error message. All twenty fields are
   * required, so the layout must contain every one of these ids.
   */
  public ApplyReviewDetailActivity_ViewBinding(ApplyReviewDetailActivity target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.rvInfoList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvInfoList'", RecyclerView.class);
    target.clContract = Utils.findRequiredViewAsType(source, R.id.cl_contract, "field 'clContract'", ConstraintLayout.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.clPlatform = Utils.findRequiredViewAsType(source, R.id.cl_platform, "field 'clPlatform'", ConstraintLayout.class);
    target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tvLable3'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.applyList = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'applyList'", AbsoluteRecycleView.class);
    target.clReject = Utils.findRequiredViewAsType(source, R.id.cl_reject, "field 'clReject'", ConstraintLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.llRevoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'llRevoke'", LinearLayout.class);
    target.rvStatusList = Utils.findRequiredViewAsType(source, R.id.rv_status_list, "field 'rvStatusList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyReviewDetailActivity target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing, because target is
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvAllCount = null;
    target.tvAllMoney = null;
    target.clBottom = null;
    target.rvInfoList = null;
    target.clContract = null;
    target.tvLable1 = null;
    target.tvName = null;
    target.clPlatform = null;
    target.tvLable2 = null;
    target.tvPhone = null;
    target.tvLable3 = null;
    target.tvAddr = null;
    target.applyList = null;
    target.clReject = null;
    target.tvRejectReason = null;
    target.llRevoke = null;
    target.rvStatusList = null;
  }
}

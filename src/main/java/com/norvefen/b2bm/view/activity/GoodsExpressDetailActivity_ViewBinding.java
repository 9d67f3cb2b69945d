package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

/**
 * Binds GoodsExpressDetailActivity's views and routes taps on tv_comment, tv_download_transport
 * and tv_receive to its onClick.
 */
public class GoodsExpressDetailActivity_ViewBinding implements Unbinder {
  private GoodsExpressDetailActivity target;

  /**
   * These views are kept so unbind can detach their listeners after the fields are nulled.
   */
  private View tvCommentView;

  private View tvDownloadTransportView;

  private View tvReceiveView;

  public GoodsExpressDetailActivity_ViewBinding(GoodsExpressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsExpressDetailActivity_ViewBinding(final GoodsExpressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvListExpressDetail = Utils.findRequiredViewAsType(source, R.id.rv_list_express_detail, "field 'rvListExpressDetail'", RecyclerView.class);
    target.rvListState = Utils.findRequiredViewAsType(source, R.id.rv_list_state, "field 'rvListState'", AbsoluteRecycleView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvConnectOrder = Utils.findRequiredViewAsType(source, R.id.tv_connect_order, "field 'tvConnectOrder'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvExpressShow = Utils.findRequiredViewAsType(source, R.id.tv_express_show, "field 'tvExpressShow'", TextView.class);
    target.clTip = Utils.findRequiredViewAsType(source, R.id.cl_tip, "field 'clTip'", ConstraintLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_transport, "field 'tvDownloadTransport' and method 'onClick'");
    target.tvDownloadTransport = Utils.castView(view, R.id.tv_download_transport, "field 'tvDownloadTransport'", TextView.class);
    tvDownloadTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLogisticsList = Utils.findRequiredViewAsType(source, R.id.ll_logistics_list, "field 'llLogisticsList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsExpressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListExpressDetail = null;
    target.rvListState = null;
    target.tvExpressName = null;
    target.tvNum = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvConnectOrder = null;
    target.imgProduct = null;
    target.tvReceive = null;
    target.llContainer = null;
    target.tvExpressShow = null;
    target.clTip = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvDownloadTransport = null;
    target.toolbar = null;
    target.tvComment = null;
    target.llLogisticsList = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvDownloadTransportView.setOnClickListener(null);
    tvDownloadTransportView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
  }
}

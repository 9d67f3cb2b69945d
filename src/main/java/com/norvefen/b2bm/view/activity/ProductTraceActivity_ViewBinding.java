/*
 * Binds ProductTraceActivity's annotated view fields to views in its layout and clears them again
 * on unbind.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class ProductTraceActivity_ViewBinding implements Unbinder {
  private ProductTraceActivity target;

  @UiThread
  public ProductTraceActivity_ViewBinding(ProductTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductTraceActivity_ViewBinding(ProductTraceActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name
    // labels the error thrown when the view is missing or of another type.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvBref = Utils.findRequiredViewAsType(source, R.id.tv_bref, "field 'tvBref'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvProductBatch = Utils.findRequiredViewAsType(source, R.id.tv_product_batch, "field 'tvProductBatch'", TextView.class);
    target.tvMaterielCode = Utils.findRequiredViewAsType(source, R.id.tv_materiel_code, "field 'tvMaterielCode'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvScanNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'tvScanNum'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductTraceActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.imgProduct = null;
    target.tvBref = null;
    target.tvType = null;
    target.tvCode = null;
    target.tvProductName = null;
    target.tvProductType = null;
    target.tvProductBatch = null;
    target.tvMaterielCode = null;
    target.tvRange = null;
    target.tvScanNum = null;
    target.tvClose = null;
    target.tvScan = null;
    target.clTop = null;
    target.llProduct = null;
  }
}

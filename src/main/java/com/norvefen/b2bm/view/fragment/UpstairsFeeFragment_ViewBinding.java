/*
 * Binds UpstairsFeeFragment's five text fields, the tip and the four prices for large or small
 * items with or without an elevator, to their layout ids, and nulls them on unbind.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class UpstairsFeeFragment_ViewBinding implements Unbinder {
  private UpstairsFeeFragment target;

  @UiThread
  public UpstairsFeeFragment_ViewBinding(UpstairsFeeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // define all five.
    target.tvFeeTip = Utils.findRequiredViewAsType(source, R.id.tv_fee_tip, "field 'tvFeeTip'", TextView.class);
    target.tvBigHavaFee = Utils.findRequiredViewAsType(source, R.id.tv_big_hava_fee, "field 'tvBigHavaFee'", TextView.class);
    target.tvBigNoFee = Utils.findRequiredViewAsType(source, R.id.tv_big_no_fee, "field 'tvBigNoFee'", TextView.class);
    target.tvSmallHavaFee = Utils.findRequiredViewAsType(source, R.id.tv_small_hava_fee, "field 'tvSmallHavaFee'", TextView.class);
    target.tvSmallNoFee = Utils.findRequiredViewAsType(source, R.id.tv_small_no_fee, "field 'tvSmallNoFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpstairsFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail with IllegalStateException
    // rather than run a second time.
    this.target = null;

    target.tvFeeTip = null;
    target.tvBigHavaFee = null;
    target.tvBigNoFee = null;
    target.tvSmallHavaFee = null;
    target.tvSmallNoFee = null;
  }
}

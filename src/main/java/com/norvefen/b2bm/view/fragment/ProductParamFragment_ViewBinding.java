/*
 * Binds the fragment's rv_list to its rvList field, throwing if the view is missing or is not an
 * AbsoluteRecycleView; unbind clears it and throws if called twice.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

public class ProductParamFragment_ViewBinding implements Unbinder {
  private ProductParamFragment target;

  public ProductParamFragment_ViewBinding(ProductParamFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", AbsoluteRecycleView.class);
  }

  @Override
  public void unbind() {
    ProductParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

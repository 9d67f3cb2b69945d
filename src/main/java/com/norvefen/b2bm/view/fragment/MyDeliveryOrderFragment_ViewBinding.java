/*
 * Butter Knife binding that assigns MyDeliveryOrderFragment's list view from the inflated layout,
 * throwing if the id is missing or has the wrong type. unbind nulls the field and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyDeliveryOrderFragment_ViewBinding implements Unbinder {
  private MyDeliveryOrderFragment target;

  public MyDeliveryOrderFragment_ViewBinding(MyDeliveryOrderFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeliveryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

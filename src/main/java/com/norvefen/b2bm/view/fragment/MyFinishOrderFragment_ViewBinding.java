/*
 * Binds the order fragment's list view by id from the inflated layout and nulls that field on
 * unbind.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyFinishOrderFragment_ViewBinding implements Unbinder {
  private MyFinishOrderFragment target;

  public MyFinishOrderFragment_ViewBinding(MyFinishOrderFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFinishOrderFragment target = this.target;
    // Unbind is single-use; once target is cleared, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

/*
 * Connects MyInvoiceActivity's three view fields to the views with ids rv_list, ll_search and
 * sRefresh under a root view, by default the window's decor view, and clears them again in unbind.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  private MyInvoiceActivity target;

  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the view is missing or has
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyInvoiceActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llSearch = null;
    target.sRefresh = null;
  }
}

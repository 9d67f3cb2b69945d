/*
 * Connects MyAllContractFragment to its inflated view. The constructor looks up the list and the
 * swipe-refresh layout by id and stores them in the fragment's fields. unbind clears both fields
 * and forgets the fragment, so a second call throws IllegalStateException.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyAllContractFragment_ViewBinding implements Unbinder {
  private MyAllContractFragment target;

  public MyAllContractFragment_ViewBinding(MyAllContractFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes the null check above reject any later unbind.
    this.target = null;

    target.rvList = null;
    target.sRefresh = null;
  }
}

/*
 * Binds the contract fragment's list and swipe-refresh views by id from the inflated layout, and
 * unbinds them by nulling those fields. findRequiredViewAsType fails when a view is missing or of
 * the wrong type.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyFinishContractFragment_ViewBinding implements Unbinder {
  private MyFinishContractFragment target;

  public MyFinishContractFragment_ViewBinding(MyFinishContractFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFinishContractFragment target = this.target;
    // Unbind works only once: target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.sRefresh = null;
  }
}

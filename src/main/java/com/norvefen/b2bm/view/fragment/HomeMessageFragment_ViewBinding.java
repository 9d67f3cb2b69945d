/*
 * Connects HomeMessageFragment to its inflated view. The constructor looks up rv_list in the
 * source view and stores it in the fragment's field. unbind clears that field and forgets the
 * fragment, so a second call throws IllegalStateException.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class HomeMessageFragment_ViewBinding implements Unbinder {
  private HomeMessageFragment target;

  public HomeMessageFragment_ViewBinding(HomeMessageFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without rv_list, or with a view of another type under
    // that id, fails here rather than leaving the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageFragment target = this.target;
    // this.target is cleared just below, which makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

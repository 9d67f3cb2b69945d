/*
 * Binds the search activity's view fields by id and routes back-button clicks to its onClick, and
 * unbind undoes both. The one-argument constructor looks views up under the window's decor view,
 * and the two-argument constructor does the binding. Each required lookup throws if the id is
 * missing or the view has another type. unbind works once: it clears target, so a second call
 * throws IllegalStateException.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.SearchEditText;

public class SearchInvoiceExpressActivity_ViewBinding implements Unbinder {
  private SearchInvoiceExpressActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View imgBackView;

  public SearchInvoiceExpressActivity_ViewBinding(SearchInvoiceExpressActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchInvoiceExpressActivity_ViewBinding(final SearchInvoiceExpressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener forwards to onClick but drops a click that follows the previous one
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchInvoiceExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released for any later unbind call.
    this.target = null;

    target.imgBack = null;
    target.edtSearch = null;
    target.toolbar = null;
    target.rvList = null;
    target.sRefresh = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Connects a SearchOrderListActivity to its views. The two-argument constructor looks up each
 * required view under a source view and assigns it to the activity's fields. It also routes clicks
 * on the back image to the activity's onClick through a debouncing listener. unbind reverses this
 * by nulling the fields and detaching the click listener. Because unbind clears the target first,
 * it can succeed only once per binding.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.SearchEditText;

public class SearchOrderListActivity_ViewBinding implements Unbinder {
  private SearchOrderListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it.
   */
  private View imgBackView;

  @UiThread
  public SearchOrderListActivity_ViewBinding(SearchOrderListActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderListActivity_ViewBinding(final SearchOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderListActivity target = this.target;
    // A second unbind call finds target already null and throws, which stops a repeated cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edtSearch = null;
    target.toolbar = null;
    target.rvList = null;
    target.swipeRefresh = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

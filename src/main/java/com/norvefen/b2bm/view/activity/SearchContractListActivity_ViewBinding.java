/*
 * Binds SearchContractListActivity's annotated fields and its back-click handler to views in its
 * layout, and undoes those bindings in unbind. The one-argument constructor searches the window's
 * decor view. Each lookup fails if its id is missing or the view has the wrong type. The back view
 * is kept in a field so that unbind can remove its listener. unbind clears the target and its
 * fields, and calling it a second time throws.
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

public class SearchContractListActivity_ViewBinding implements Unbinder {
  private SearchContractListActivity target;

  private View imgBackView;

  public SearchContractListActivity_ViewBinding(SearchContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchContractListActivity_ViewBinding(final SearchContractListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener passes a click to the activity's onClick and drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchContractListActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

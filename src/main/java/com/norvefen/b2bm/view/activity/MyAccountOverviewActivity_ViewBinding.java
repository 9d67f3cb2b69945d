/*
 * Looks up the account list view by id under a root view, stores it in the activity's rvList
 * field, and clears that field again on unbind. The one-argument constructor searches the window's
 * decor view, so it has to run after the activity's content view is set.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyAccountOverviewActivity_ViewBinding implements Unbinder {
  private MyAccountOverviewActivity target;

  @UiThread
  public MyAccountOverviewActivity_ViewBinding(MyAccountOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountOverviewActivity_ViewBinding(MyAccountOverviewActivity target, View source) {
    this.target = target;

    // The lookup is a required one: a layout without this id, or with a view of another type
    // there, makes it fail.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountOverviewActivity target = this.target;
    // A binding can be cleared only once; the first unbind nulls target, so a second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

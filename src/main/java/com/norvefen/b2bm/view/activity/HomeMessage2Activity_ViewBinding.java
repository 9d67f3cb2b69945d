/*
 * Finds the RecyclerView with id rv_list in a HomeMessage2Activity's view tree and stores it in
 * the activity's rvList field, then clears that field on unbind. The one-argument constructor
 * searches from the window's decor view.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class HomeMessage2Activity_ViewBinding implements Unbinder {
  private HomeMessage2Activity target;

  @UiThread
  public HomeMessage2Activity_ViewBinding(HomeMessage2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessage2Activity_ViewBinding(HomeMessage2Activity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessage2Activity target = this.target;
    // The target is cleared before the field, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

/*
 * Binds MyRebateActivity's tab layout and pager by id and clears them again on unbind. Lookups
 * throw if a view is missing or has the wrong type, and unbind may run only once.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;

public class MyRebateActivity_ViewBinding implements Unbinder {
  private MyRebateActivity target;

  @UiThread
  public MyRebateActivity_ViewBinding(MyRebateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRebateActivity_ViewBinding(MyRebateActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRebateActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

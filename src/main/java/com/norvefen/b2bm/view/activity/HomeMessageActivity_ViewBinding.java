/*
 * Finds the TabLayout (tab_layout) and ViewPager2 (view_pager) in a HomeMessageActivity's view
 * tree and stores them in its tabLayout and viewPager fields. Utils.findRequiredViewAsType throws
 * if either id is missing or has the wrong type. unbind sets both fields back to null.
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

public class HomeMessageActivity_ViewBinding implements Unbinder {
  private HomeMessageActivity target;

  @UiThread
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageActivity target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Connects MyCouponActivity's tab strip and pager fields to views found under a root view, by
 * default the window's decor view. unbind nulls both fields and may run only once; a second call
 * throws IllegalStateException.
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

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

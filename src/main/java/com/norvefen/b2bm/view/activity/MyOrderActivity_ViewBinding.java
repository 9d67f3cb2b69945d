/*
 * Binds MyOrderActivity's views by id and sends clicks on the back image and the right filter text
 * to its onClick. It keeps those two views so that unbind can remove their listeners. The required
 * lookups in Utils throw if an id is missing or has the wrong view type, and unbind clears every
 * bound field and may run only once.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.SearchEditText;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view7f080191;

  private View view7f0804b0;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // This form binds against the activity's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f080191 = view;
    // DebouncingOnClickListener drops a second tap that comes too quickly after the first, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right_filter, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right_filter, "field 'tvRight'", TextView.class);
    view7f0804b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edtSearch = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are removed through the stored views because the field references on the
    // activity have already been cleared above.
    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f0804b0.setOnClickListener(null);
    view7f0804b0 = null;
  }
}

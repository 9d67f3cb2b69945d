/*
 * Binds and releases the tablayout field of a TablayoutActivity. Construction finds the required
 * TabLayout under the given root view, which defaults to the window's decor view, and unbind
 * clears the field.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;

public class TablayoutActivity_ViewBinding implements Unbinder {
  private TablayoutActivity target;

  @UiThread
  public TablayoutActivity_ViewBinding(TablayoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TablayoutActivity_ViewBinding(TablayoutActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TablayoutActivity target = this.target;
    // Clearing target before the field means a repeated unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
  }
}

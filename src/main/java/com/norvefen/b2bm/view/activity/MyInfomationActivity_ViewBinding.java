/*
 * Binds the view with id `rv_list` to the activity's `rvList` field, searching either a given view
 * or the window's decor view. `unbind` clears the field again, and it can run only once for each
 * binding.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyInfomationActivity_ViewBinding implements Unbinder {
  private MyInfomationActivity target;

  @UiThread
  public MyInfomationActivity_ViewBinding(MyInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfomationActivity_ViewBinding(MyInfomationActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfomationActivity target = this.target;
    // A second `unbind` finds `target` already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

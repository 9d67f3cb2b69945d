/*
 * Binds the view with id `rv_list` to this file-list activity's `rvList` field. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches the given view.
 * `unbind` clears the field and throws if it is called a second time.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyInfomationFileActivity_ViewBinding implements Unbinder {
  private MyInfomationFileActivity target;

  @UiThread
  public MyInfomationFileActivity_ViewBinding(MyInfomationFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfomationFileActivity_ViewBinding(MyInfomationFileActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfomationFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the field, so a repeated call reaches the check above and throws.
    this.target = null;

    target.rvList = null;
  }
}

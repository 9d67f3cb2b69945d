/*
 * Finds the FrameLayout fr_layout and the TextView tv_retry of a MaintenanceActivity and stores
 * them in its frLayout and tvRetry fields. It fails at construction if either view is missing or
 * has the wrong type, and clears both fields on unbind.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    this.target = target;

    target.frLayout = Utils.findRequiredViewAsType(source, R.id.fr_layout, "field 'frLayout'", FrameLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frLayout = null;
    target.tvRetry = null;
  }
}

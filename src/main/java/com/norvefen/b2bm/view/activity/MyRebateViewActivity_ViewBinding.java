/*
 * Binds MyRebateViewActivity's photo view and download text by id and clears them on unbind.
 * Lookups throw if a view is missing or has the wrong type, and unbind may run only once.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvefen.b2bm.R;

public class MyRebateViewActivity_ViewBinding implements Unbinder {
  private MyRebateViewActivity target;

  @UiThread
  public MyRebateViewActivity_ViewBinding(MyRebateViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRebateViewActivity_ViewBinding(MyRebateViewActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRebateViewActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.tvDownload = null;
  }
}

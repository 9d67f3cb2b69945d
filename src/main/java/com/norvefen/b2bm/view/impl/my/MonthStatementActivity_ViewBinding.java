/*
 * Copies five views from a layout root into fields of a MonthStatementActivity, and sets those
 * fields back to null on unbind. Each lookup is required, so a view that is missing or has another
 * type fails with the quoted field name. unbind works only once: it drops its own target reference
 * before clearing, so a second call throws.
 */
package com.norvefen.b2bm.view.impl.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.SwipeRefreshLayout;

public class MonthStatementActivity_ViewBinding implements Unbinder {
  private MonthStatementActivity target;

  public MonthStatementActivity_ViewBinding(MonthStatementActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MonthStatementActivity_ViewBinding(MonthStatementActivity target, View source) {
    this.target = target;

    target.recyclreview = Utils.findRequiredViewAsType(source, R.id.recyclreview, "field 'recyclreview'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", LinearLayout.class);
    target.clWarnMsg = Utils.findRequiredViewAsType(source, R.id.cl_warn_msg, "field 'clWarnMsg'", ConstraintLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MonthStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclreview = null;
    target.srlRefresh = null;
    target.emptyContent = null;
    target.clWarnMsg = null;
    target.llDelete = null;
  }
}

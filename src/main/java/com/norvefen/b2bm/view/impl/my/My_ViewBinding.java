/*
 * Binds four fields of My, the two name texts, a RecyclerView and a ScrollView, to views in the
 * given root and sends clicks on textview_change_identity to My.changeIdentity. unbind reverses
 * this and throws if called twice. Every id must exist in the layout, or the constructor throws.
 */
package com.norvefen.b2bm.view.impl.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class My_ViewBinding implements Unbinder {
  private My target;

  private View textviewChangeIdentityView;

  public My_ViewBinding(final My target, View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewOrganizationname = Utils.findRequiredViewAsType(source, R.id.textview_organizationname, "field 'mTextViewOrganizationname'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclreview, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    // This view has only a click binding, so it is stored just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.textview_change_identity, "method 'changeIdentity'");
    textviewChangeIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIdentity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    My target = this.target;
    // target is cleared next, so a second call fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewOrganizationname = null;
    target.mRecyclerView = null;
    target.mScrollview = null;

    textviewChangeIdentityView.setOnClickListener(null);
    textviewChangeIdentityView = null;
  }
}

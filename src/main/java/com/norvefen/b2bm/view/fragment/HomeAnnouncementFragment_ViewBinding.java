/*
 * Binds the one RecyclerView of HomeAnnouncementFragment from its layout and sets it back to null
 * on unbind. The lookup fails if the id is missing or the view is not a RecyclerView, and unbind
 * throws if it is called twice.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class HomeAnnouncementFragment_ViewBinding implements Unbinder {
  private HomeAnnouncementFragment target;

  public HomeAnnouncementFragment_ViewBinding(HomeAnnouncementFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

/*
 * Connects MyRebateFragment's list and swipe-refresh fields to the views with those ids inside the
 * given root view, and clears them again on unbind. findRequiredViewAsType throws if either id is
 * missing or has the wrong type. unbind works only once, because it clears the stored target.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyRebateFragment_ViewBinding implements Unbinder {
    private MyRebateFragment target;

    public MyRebateFragment_ViewBinding(MyRebateFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyRebateFragment target = this.target;
        // A cleared target means unbind already ran, so a second call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.swipeRefresh = null;
    }
}

/*
 * Binds the two views MyUnfinishContractFragment uses, looked up by id in the inflated source
 * view, into its fields; a missing or wrongly typed view throws. unbind clears both fields and the
 * target reference, and a second call throws IllegalStateException.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyUnfinishContractFragment_ViewBinding implements Unbinder {
    private MyUnfinishContractFragment target;

    public MyUnfinishContractFragment_ViewBinding(MyUnfinishContractFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyUnfinishContractFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.sRefresh = null;
    }
}

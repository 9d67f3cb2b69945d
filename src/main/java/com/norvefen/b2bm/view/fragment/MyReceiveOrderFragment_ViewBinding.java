/*
 * Connects MyReceiveOrderFragment's single list field to rv_list inside the given root view, and
 * throws if that view is missing or has the wrong type. unbind clears the field and can run only
 * once.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyReceiveOrderFragment_ViewBinding implements Unbinder {
    private MyReceiveOrderFragment target;

    public MyReceiveOrderFragment_ViewBinding(MyReceiveOrderFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyReceiveOrderFragment target = this.target;
        // A cleared target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}

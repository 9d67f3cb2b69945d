/*
 * Connects SelectDeptActivity to its layout by looking up the recycler view and the ensure button
 * in a root view and sending button clicks to the activity's onClick; unbind detaches both again.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class SelectDeptActivity_ViewBinding implements Unbinder {
    private SelectDeptActivity target;

    private View buttonEnsureView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public SelectDeptActivity_ViewBinding(SelectDeptActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public SelectDeptActivity_ViewBinding(final SelectDeptActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the quoted text names the field in the
        // error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclreview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_ensure, "method 'onClick'");
        buttonEnsureView = view;
        // Clicks arriving too soon after one another are dropped, so a double tap cannot submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectDeptActivity target = this.target;
        // Clearing target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops its reference to the activity.
        buttonEnsureView.setOnClickListener(null);
        buttonEnsureView = null;
    }
}

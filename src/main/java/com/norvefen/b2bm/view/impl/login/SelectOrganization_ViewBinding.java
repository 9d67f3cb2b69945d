/*
 * Connects SelectOrganization to its layout by finding the recycler view and the ensure button in
 * a root view and routing button clicks to the activity's onClick; unbind reverses both.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class SelectOrganization_ViewBinding implements Unbinder {
    private SelectOrganization target;

    private View buttonEnsureView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public SelectOrganization_ViewBinding(SelectOrganization activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public SelectOrganization_ViewBinding(final SelectOrganization target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the quoted text names the field in the
        // error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclreview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_ensure, "method 'onClick'");
        buttonEnsureView = view;
        // Clicks that come too soon after one another are ignored, so one double tap makes one
        // token request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectOrganization target = this.target;
        // Setting target to null first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener releases its reference to the activity.
        buttonEnsureView.setOnClickListener(null);
        buttonEnsureView = null;
    }
}

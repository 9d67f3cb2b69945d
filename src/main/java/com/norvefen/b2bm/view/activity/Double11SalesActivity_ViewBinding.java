/*
 * Fills the sales activity's web view and progress bar fields by id, either from the activity's
 * decor view or from a given root. A view that is missing or has the wrong type throws. unbind
 * clears both fields, and calling it a second time throws.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

import wendu.dsbridge.DWebView;

public class Double11SalesActivity_ViewBinding implements Unbinder {
    private Double11SalesActivity target;

    public Double11SalesActivity_ViewBinding(Double11SalesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Double11SalesActivity_ViewBinding(Double11SalesActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",ProgressBar.class);
    }

    @Override
    public void unbind() {
        Double11SalesActivity target = this.target;
        // Guards against unbinding twice: the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}

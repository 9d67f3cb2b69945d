/*
 * Binds the search box, the left and right RecyclerViews and the background image of
 * HomeCategoryFragment from its layout, and sets them back to null on unbind. Each lookup checks
 * both the id and the view type, so a missing or mismatched view fails when the fragment binds.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
    private HomeCategoryFragment target;

    public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
        this.target = target;

        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", TextView.class);
        target.leftRecycle = Utils.findRequiredViewAsType(source, R.id.left_recycle, "field 'leftRecycle'", RecyclerView.class);
        target.rightRecycle = Utils.findRequiredViewAsType(source, R.id.right_recycle, "field 'rightRecycle'", RecyclerView.class);
        target.imgCategoryBg = Utils.findRequiredViewAsType(source, R.id.img_category_bg, "field 'imgCategoryBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeCategoryFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.leftRecycle = null;
        target.rightRecycle = null;
        target.imgCategoryBg = null;
    }
}

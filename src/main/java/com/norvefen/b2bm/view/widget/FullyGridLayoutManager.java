package com.norvefen.b2bm.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid for media lists that sit in a ScrollView or in another list's row. The wrap_content
 * RecyclerView measures all rows (auto-measure), and the grid never scrolls on its own, so the
 * outer container does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

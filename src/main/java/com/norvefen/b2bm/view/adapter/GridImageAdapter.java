package com.norvefen.b2bm.view.adapter;

import android.content.Context;

/**
 * The review photos: up to two images; the delete button removes an image from the grid.
 */
public class GridImageAdapter extends EmailImgAdapter {

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        super(context, addListener, null, 2);
    }

    @Override
    protected void onDeleteClick(int index) {
        delete(index);
    }
}

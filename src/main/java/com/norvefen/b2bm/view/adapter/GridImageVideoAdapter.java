package com.norvefen.b2bm.view.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * The media grid of one after-sales row: up to three images and videos. The callbacks carry the
 * grid itself, the row's data pk and the row position, so the screen knows where results belong.
 */
public class GridImageVideoAdapter extends EmailImgAdapter {

    public interface onAddPicClickListener {
        void onAddPicClick(GridImageVideoAdapter adapter, String dataPk, int position);
    }

    public interface onDeletePicClickListener {
        void onDeletePicClick(GridImageVideoAdapter adapter, int imgPos, String dataPk, int position);
    }

    private final String mDataPk;
    private final int mPosition;
    private final onAddPicClickListener mAddListener;
    private final onDeletePicClickListener mDeleteListener;

    public GridImageVideoAdapter(Context context, String dataPk, int position,
                                 onAddPicClickListener addListener, onDeletePicClickListener deleteListener) {
        super(context, null, null, 3);
        mDataPk = dataPk;
        mPosition = position;
        mAddListener = addListener;
        mDeleteListener = deleteListener;
    }

    /**
     * Removes the item from the list only; the caller notifies the grid.
     */
    public void remove(int pos) {
        mList.remove(pos);
    }

    @Override
    protected void onAddClick() {
        if (mAddListener != null) {
            mAddListener.onAddPicClick(this, mDataPk, mPosition);
        }
    }

    @Override
    protected void onDeleteClick(int index) {
        if (mDeleteListener != null) {
            mDeleteListener.onDeletePicClick(this, index, mDataPk, mPosition);
        }
    }
}

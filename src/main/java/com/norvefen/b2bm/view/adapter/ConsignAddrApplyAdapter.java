package com.norvefen.b2bm.view.adapter;

import android.content.Context;

/**
 * The consignment-address attachments: the mail attachment grid with up to five images and
 * videos, matching the five media slots of the application.
 */
public class ConsignAddrApplyAdapter extends EmailImgAdapter {

    public ConsignAddrApplyAdapter(Context context, onAddPicClickListener addListener,
                                   onDeletePicClickListener deleteListener) {
        super(context, addListener, deleteListener, 5);
    }
}

/*
 * Shows a list of AreaModel entries as item_area rows and fills tv_area with each entry's name,
 * while the base adapter holds the list and handles view recycling.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.AreaModel;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {
    private Context mContext;

    public AreaAdapter(Context context, List<AreaModel> data) {
        super(R.layout.item_area, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AreaModel item) {
       viewHolder.setText(R.id.tv_area,item.getName());
    }
}

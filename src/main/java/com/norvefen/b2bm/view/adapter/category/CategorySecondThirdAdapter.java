package com.norvefen.b2bm.view.adapter.category;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.data.model.CategoryThirdModel;

import java.util.List;

/**
 * Second-level categories as full-width headers, each followed by its third-level categories in
 * the grid cells.
 */
public class CategorySecondThirdAdapter extends BaseNodeAdapter {
    private Context mContext;

    public CategorySecondThirdAdapter(Context context) {
        mContext = context;
        // The header spans the whole grid row.
        addFullSpanNodeProvider(new CategorySecondProvider(mContext));
        addNodeProvider(new CategoryThirdProvider(mContext));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CategorySecondModel) {
            return 0;
        } else if (node instanceof CategoryThirdModel) {
            return 1;
        }
        return -1;
    }
}

package com.norvefen.b2bm.view.adapter.homeproduct;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.b2bm.data.model.home.ProducTitleNode;
import com.norvefen.b2bm.data.model.home.ProductItemNode;

import java.util.List;

/**
 * The home product list: a full-width title per product group, then its products two per row.
 * The context must be the hosting HomeActivity (ItemProvider starts the detail transition from it).
 */
public class HomeProductAdapter extends BaseNodeAdapter {
    private Context mContext;

    public HomeProductAdapter(Context context) {
        mContext = context;
        addFullSpanNodeProvider(new TitleProvider(mContext));
        addNodeProvider(new ItemProvider(mContext));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ProducTitleNode) {
            return 0;
        } else if (node instanceof ProductItemNode) {
            return 1;
        }
        return -1;
    }
}

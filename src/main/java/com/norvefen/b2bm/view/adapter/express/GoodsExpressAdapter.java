/*
 * Node adapter for the shipment screen. It registers the title and detail providers, then routes
 * ExpressTitleModel nodes to type 1 and ExpressChildModel nodes to type 2, matching those
 * providers' view types.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.b2bm.data.model.ExpressChildModel;
import com.norvefen.b2bm.data.model.ExpressTitleModel;

import java.util.List;

public class GoodsExpressAdapter extends BaseNodeAdapter {
    /**
     * This payload goes with expand and collapse so TitleProvider can animate only the arrow
     * instead of rebinding the whole row.
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD_EXPRESS = 111;
    private Context mContext;

    public GoodsExpressAdapter(Context context) {
        mContext = context;
        addNodeProvider(new TitleProvider(mContext));
        addNodeProvider(new DetailProvider(mContext));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);

        if (node instanceof ExpressTitleModel) {
            return 1;
        } else if (node instanceof ExpressChildModel) {
            return 2;
        }

        // No provider here is registered for -1.
        return -1;
    }
}

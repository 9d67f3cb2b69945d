/*
 * Binds expanded shipment detail nodes, view type 2, by building two nested lists inside the row
 * from the ExpressChildModel. One is a grid of shipment states and the other a vertical list of
 * tracking entries.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ExpressChildModel;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

public class DetailProvider extends BaseNodeProvider {
    private Context mContext;
    private int color1, color2;

    public DetailProvider(Context context) {
        this.mContext = context;
        color1 = mContext.getResources().getColor(R.color.red);
        color2 = mContext.getResources().getColor(R.color.gray_cc);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_express_child;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ExpressChildModel model = (ExpressChildModel) data;
        AbsoluteRecycleView rvState = helper.getView(R.id.rv_list_state);
        // A new layout manager and adapter are made on each bind, so a recycled holder always
        // shows the current model's lists and never the previous one's. With six columns, states
        // wrap to a new row after each sixth.
        rvState.setLayoutManager(new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false));
        ExpressStateAdapter adapter = new ExpressStateAdapter(mContext, model.getStateList());
        rvState.setAdapter(adapter);

        AbsoluteRecycleView rvExpress = helper.getView(R.id.rv_list_express_detail);
        rvExpress.setLayoutManager(new LinearLayoutManager(mContext));
        ExpressDetailAdapter detailAdapter = new ExpressDetailAdapter(mContext, model.getExpressList());
        rvExpress.setAdapter(detailAdapter);
    }
}

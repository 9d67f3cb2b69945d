/*
 * Binds a child row (view type 2) of a node list as a plain name and value pair from
 * MyInfoChildModel, with no link handling or click action. The cast assumes the adapter sends only
 * MyInfoChildModel nodes to this view type.
 */
package com.norvefen.b2bm.view.adapter.saleApply;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyInfoChildModel;

import org.jetbrains.annotations.NotNull;

public class InfoBasicProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_basic_info;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        MyInfoChildModel model = (MyInfoChildModel) item;
        helper.setText(R.id.tv_name, model.getName())
                .setText(R.id.tv_value, model.getValue());
    }
}

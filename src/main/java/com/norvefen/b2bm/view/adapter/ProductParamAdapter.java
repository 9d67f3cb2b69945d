/*
 * Shows a product's parameters as name/value rows in item_product_param, trimming surrounding
 * whitespace from each value.
 */
package com.norvefen.b2bm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ProductParaModel;

import java.util.List;

public class ProductParamAdapter extends BaseQuickAdapter<ProductParaModel, BaseViewHolder> {

    public ProductParamAdapter(List<ProductParaModel> paraModelList) {
        super(R.layout.item_product_param, paraModelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductParaModel item) {
        // Only the value is trimmed; the name is shown exactly as given.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, item.getValue().trim());
    }
}

/*
 * Shows second-level category nodes in a node list by their name. A tap opens ProductListActivity
 * with the node's code and the level "2" as extras, and the stored context both builds the intent
 * and starts the activity.
 */
package com.norvefen.b2bm.view.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.view.activity.ProductListActivity;

public class CategorySecondProvider extends BaseNodeProvider {
    private Context mContext;

    public CategorySecondProvider(Context context) {
        this.mContext = context;
    }



    @Override
    public int getItemViewType() {
        // View type 0 must equal the type the owning node adapter assigns to these nodes, or this
        // provider is never chosen.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_second;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast assumes only CategorySecondModel nodes reach this provider, since any other
        // node type throws ClassCastException.
        CategorySecondModel entity = (CategorySecondModel) data;
        helper.setText(R.id.item_main_right_type, entity.getName());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        CategorySecondModel entity = (CategorySecondModel) data;
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("CODE", entity.getCode());
        intent.putExtra("LEVEL", "2");
        mContext.startActivity(intent);
    }
}

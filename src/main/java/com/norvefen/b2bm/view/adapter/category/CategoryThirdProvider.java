/*
 * Shows third-level category nodes as a name plus an image loaded with Glide. A tap opens
 * ProductListActivity with the node's code and the level "3". It follows the second-level provider
 * but has view type 1 and its own layout.
 */
package com.norvefen.b2bm.view.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.CategoryThirdModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.ProductListActivity;

public class CategoryThirdProvider extends BaseNodeProvider {
    private Context mContext;
    public CategoryThirdProvider(Context context) {
        this.mContext = context;
    }
    @Override
    public int getItemViewType() {
        // This type must equal what the owning adapter returns for third-level nodes so that this
        // layout and binding are used.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_third2;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        CategoryThirdModel entity = (CategoryThirdModel) data;
        helper.setText(R.id.tv_name,entity.getName());
        ImageView imageView = helper.getView(R.id.img_product);
        // The request is tied to mContext's lifecycle. It applies the shared product options, then
        // a center crop, and caches both the source and the transformed image on disk.
        Glide.with(mContext)
                .load(entity.getUrl())
                .apply(GlobalConstant.OPTIONS_PRODUCT_TRACE_IMG)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        CategoryThirdModel entity = (CategoryThirdModel) data;
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("CODE",entity.getCode());
        // The level goes as the string "3", not an int, so the reader must fetch it as a string.
        intent.putExtra("LEVEL", "3");
        mContext.startActivity(intent);
    }

}

/*
 * Shows one row per category model, with the category name as the label and its app image URL
 * loaded through Glide. The two top-type adapters differ only in model, layout and the getters
 * used.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.local.AllGoodsType;

import java.util.List;

public class HomeTopTypeNewAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

    private Context mContext;

    private List<AllGoodsType> mData;

    public HomeTopTypeNewAdapter(Context context, List<CategoryModel> data) {
        super(R.layout.item_home_type_new, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        helper.setText(R.id.tv_lable, item.getName());
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(mContext).load(item.getAppUrl()).into(imageView);
    }
}

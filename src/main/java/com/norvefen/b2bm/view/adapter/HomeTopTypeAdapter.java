/*
 * Shows a grid of local goods types, each with its title as the label and an image loaded through
 * Glide from the item's image URL.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.local.AllGoodsType;

import java.util.List;

public class HomeTopTypeAdapter extends BaseQuickAdapter<AllGoodsType, BaseViewHolder> {

    private Context mContext;

    private List<AllGoodsType> mData;

    public HomeTopTypeAdapter(Context context, List<AllGoodsType> data) {
        super(R.layout.item_home_type, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsType item) {
        helper.setText(R.id.tv_lable, item.getTitle());
        ImageView imageView = helper.findView(R.id.img);
        // Glide is bound to the context given at construction, so that context must still be alive
        // while rows bind.
        Glide.with(mContext).load(item.getImgUrl()).into(imageView);
    }

}

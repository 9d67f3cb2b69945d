/*
 * A banner page holder for goods images: createView inflates the page layout and keeps its
 * ImageView, and onBind loads the item's URL into that view with Glide using the shared
 * large-image options.
 */
package com.norvefen.b2bm.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ImageModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class GoodsImageViewHolder implements MZViewHolder<ImageModel> {

    private ImageView mImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_goods_image,null);
        // onBind draws into this field, so createView must run before onBind on the same holder.
        mImg = view.findViewById(R.id.img_goods);
        return view;
    }

    @Override
    public void onBind(Context context, int position, ImageModel data) {
       Glide.with(context).load(data.getUrl()).apply(GlobalConstant.OPTIONS_BIG).into(mImg);
    }
}

/*
 * Shows each FileModel's current media URL as an image in item_order_img. MyOrderAdapter nests it
 * in a horizontal list for orders with more than one entry and attaches the item click that opens
 * the order screen.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.global.GlobalConstant;

import java.util.List;

/**
 * 当订单列表 订单中商品数量大于1个时，以列表方式展示
 */
public class OrderImagetListAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    private Context mContext;

    public OrderImagetListAdapter( Context context, List<FileModel> data) {
        super(R.layout.item_order_img, data);
        mContext = context;
    }

    /**
     * Each bind starts a Glide request into the holder's image view, replacing any earlier request
     * for that view, so a recycled cell shows only its current file.
     */
    @Override
    protected void convert(BaseViewHolder holder, FileModel model) {
        Glide.with(mContext).load(model.getCurrentMediaUrl()).apply(GlobalConstant.OPTIONS).into((ImageView) holder.findView(R.id.img_order));
    }
}

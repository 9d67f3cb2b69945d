/*
 * Binds each ProductDetailModel to an item_product_list row in a BaseQuickAdapter that also mixes
 * in the library's LoadMoreModule. For each row, convert writes the name joined to the
 * specification, then the summary. It then picks one of three price displays: a control text that
 * replaces both prices, a single quote price, or a sale price with the struck-through quote price
 * beside it. Finally it loads the first product image, or a built-in placeholder when there are no
 * images, through Glide with the shared GlobalConstant.OPTIONS.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ImageModel;
import com.norvefen.b2bm.data.model.ProductDetailModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;

import java.util.List;

/**
 * 列表产品
 */

public class ProductListAdapter extends BaseQuickAdapter<ProductDetailModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Kept for price styling, string formatting and Glide loading inside convert, since the base
     * class is built without it.
     */
    private Context mContext;

    public ProductListAdapter(Context context, List<ProductDetailModel> data) {
        // The base class inflates item_product_list for every row and holds the list passed in as
        // its data.
        super(R.layout.item_product_list, data);

        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel item) {

        // Name and specification are concatenated with no separator, so "Bolt" and "M8" show as
        // "BoltM8".
        helper.setText(R.id.tv_info, item.getName() + item.getSpacification())
                .setText(R.id.tv_summary, item.getSummary());
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPrice2 = helper.getView(R.id.tv_price2);
        TextView tvControl = helper.getView(R.id.tv_control);
        String controlStr = item.getControl();
        tvControl.setText(controlStr);

        // A non-empty control text takes over the price area. INVISIBLE rather than GONE keeps the
        // price views' space in the layout.
        if (!StringUtils.isEmpty(controlStr)) {
            tvPrice.setVisibility(View.INVISIBLE);
            tvPrice2.setVisibility(View.INVISIBLE);
            tvControl.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvControl.setVisibility(View.GONE);

            String salePriceStr = item.getSalePrice();
            String priceStr = item.getQuotePrice();
            // Only the exact string "0" counts as no sale price alongside empty, so "0.00" still
            // takes the sale-price branch.
            if (StringUtils.isEmpty(salePriceStr) || "0".equals(salePriceStr)) {
                if (!StringUtils.isEmpty(priceStr)) {
                    tvPrice.setText(CommonUtil.setPriceStyle(mContext, priceStr));
                } else {
                    tvPrice.setText("");
                }
                // The second price is cleared here so that a recycled row cannot keep a
                // struck-through price from an earlier product.
                tvPrice2.setText("");
            } else {
                tvPrice.setText(CommonUtil.setPriceStyle(mContext, salePriceStr));
                if (!StringUtils.isEmpty(priceStr)) {
                    tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The quote price is parsed with Double.valueOf before formatting with rmb_X,
                    // so it must be numeric text such as "12.5".
                    tvPrice2.setText(mContext.getString(R.string.rmb_X, Double.valueOf(priceStr)));
                } else {
                    tvPrice2.setText("");
                }
            }
        }

        List<ImageModel> images = item.getImages();
        if (ObjectUtils.isNotEmpty(images)) {
            // Only the first image is shown; ObjectUtils.isNotEmpty is false for both a null and
            // an empty list, which sends them to the placeholder.
            Glide.with(mContext).load(images.get(0).getUrl()).apply(GlobalConstant.OPTIONS).into((ImageView) helper.findView(R.id.img_pic));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_empty_default_small).apply(GlobalConstant.OPTIONS).into((ImageView) helper.findView(R.id.img_pic));
        }
    }
}

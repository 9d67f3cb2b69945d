/*
 * Binds favourite product rows: the name and spec, the price area, the first image and a favourite
 * icon. It supports load-more paging. The price area follows a fixed order of cases. A non-empty
 * control text hides both prices. Otherwise a non-zero sale price is shown with the quote price
 * struck through, and failing that the quote price alone is shown. A PAYLOAD_COLLOCTION payload
 * redraws only the favourite icon.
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
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * This is the payload value posted to refresh the favourite icon. It must be sent as an
     * Integer.
     */
    public static final int PAYLOAD_COLLOCTION = 3;

    private Context mContext;

    public MyCollectionAdapter(Context context, List<MyCollectionModel> listBeans) {
        super(R.layout.item_my_collection, listBeans);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionModel model) {
        // The name and spec are joined with no separator.
        helper.setText(R.id.tv_info, model.getName() + model.getSpacification());

        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvControl = helper.getView(R.id.tv_control);
        TextView tvTagPrice = helper.getView(R.id.tv_tag_price);
        String controlPrice = model.getControl();
        tvControl.setText(controlPrice);
        // When a control text is present, both price views turn INVISIBLE so they keep their
        // space, and the control text takes their place.
        if (!StringUtils.isEmpty(controlPrice)) {
            tvPrice.setVisibility(View.INVISIBLE);
            tvTagPrice.setVisibility(View.INVISIBLE);
            tvControl.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvTagPrice.setVisibility(View.VISIBLE);
            tvControl.setVisibility(View.GONE);
            // The tag price is cleared first because a recycled row may still hold the previous
            // item's text.
            tvTagPrice.setText("");

            String salePrice = model.getSalePrice();
            String quotePrice = model.getQuotePrice();
            // A sale price of "0" counts as missing. Example: sale "0" and quote "12.5" skip to
            // the else-if, which shows 12.5 as the main price and leaves the tag empty.
            if (!StringUtils.isEmpty(salePrice) && !"0".equals(salePrice)) {
                // 优惠价格
                tvPrice.setText(CommonUtil.setPriceStyle(mContext, salePrice));
                // 标签价格
                if (!StringUtils.isEmpty(quotePrice)) {
                    // setFlags replaces the paint's whole flag set with only strike-through.
                    tvTagPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // quotePrice must parse as a double here, otherwise Double.valueOf throws.
                    tvTagPrice.setText(mContext.getString(R.string.rmb_X, Double.valueOf(quotePrice)));
                }
            } else if (!StringUtils.isEmpty(quotePrice)) {
                // 只有标价
                tvPrice.setText(CommonUtil.setPriceStyle(mContext, quotePrice));
            }

        }

        List<MyCollectionModel.CollectionImage> images = model.getImages();
        String url = "";
        // The first image's URL is used, and the fallback is "" when the list is null or empty.
        if (ObjectUtils.isNotEmpty(images)) {
            url = images.get(0).getUrl();
        }
        Glide.with(mContext).load(url).apply(GlobalConstant.OPTIONS).into((ImageView) helper.findView(R.id.img_pic));

        // Only the value "1" shows the filled favourite icon. Any other value, including null,
        // shows the normal icon.
        if ("1".equals(model.getCollection())) {
            Glide.with(mContext).load(R.mipmap.ic_collection).into((ImageView) helper.findView(R.id.img_collection));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_collection_normal).into((ImageView) helper.findView(R.id.img_collection));
        }
    }

    /**
     * With no payload this runs the full bind. A PAYLOAD_COLLOCTION payload reloads only the
     * favourite icon. Any other payload value does nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCollectionModel item, List<?> payloads) {
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else if (PAYLOAD_COLLOCTION == (int) payloads.get(0)) {
            if ("1".equals(item.getCollection())) {
                Glide.with(mContext).load(R.mipmap.ic_collection).into((ImageView) helper.findView(R.id.img_collection));
            } else {
                Glide.with(mContext).load(R.mipmap.ic_collection_normal).into((ImageView) helper.findView(R.id.img_collection));
            }
        }
    }
}

/*
 * Adapter that shows each string in its list as one promotion row, laid out from
 * item_product_detail_promotion.
 */
package com.norvefen.b2bm.view.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;

import java.util.List;

public class ProductDetailPromotionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ProductDetailPromotionAdapter(Context context, List<String> datas) {
        super(R.layout.item_product_detail_promotion, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        ImageView imgBtn = helper.getView(R.id.img_btn);
        TextView tvPromotion = helper.getView(R.id.tv_promotion);
        tvPromotion.setText(item);
    }
}

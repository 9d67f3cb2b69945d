package com.norvefen.b2bm.view.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyCouponModel;

import java.util.List;

/**
 * The coupons a product takes part in, shown in the product screen's coupon dialog. Same row as
 * the coupon picker, in the usable style and without the check mark: nothing is chosen here.
 */
public class GoodsCouponAdapter extends BaseQuickAdapter<MyCouponModel, BaseViewHolder> {

    private Context mContext;

    public GoodsCouponAdapter(Context context, List<MyCouponModel> data) {
        super(R.layout.item_my_coupon2, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponModel model) {
        int red = ContextCompat.getColor(mContext, R.color.red);
        helper.setBackgroundResource(R.id.constraintlayout, R.mipmap.ic_coupon_bg_color)
                .setTextColor(R.id.tv_money_lable, red)
                .setTextColor(R.id.tv_money, red)
                .setGone(R.id.img_check, true)
                .setText(R.id.tv_bref, model.getBrief())
                .setText(R.id.tv_money, model.getFaceValue())
                .setText(R.id.tv_use_condition, "满" + model.getUseValue() + "减" + model.getFaceValue())
                .setText(R.id.tv_time, model.getStartTime() + "-" + model.getEndTime());
    }
}

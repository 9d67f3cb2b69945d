/*
 * Binds coupon rows whose look depends on a list-wide type fixed at construction. Used and expired
 * coupons get a stamp image and a dark amount with no action. Any other type gets a red amount and
 * an action that is either active or shown as not yet effective, depending on whether the current
 * time falls within the coupon's start and end. Tapping an active action opens the product list
 * with the coupon attached. A details toggle on each row shows or hides that row's details text.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.view.activity.ProductListActivity;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponModel, BaseViewHolder> {

    private Context mContext;
    private String mType;
    /**
     * These two colors are resolved once in the constructor and reused for the action text on
     * every bind.
     */
    private int mRed, mGray999;

    public MyCouponAdapter(Context context, String type, List<MyCouponModel> data) {
        super(R.layout.item_my_coupon, data);
        this.mContext = context;
        mRed = mContext.getResources().getColor(R.color.red);
        mGray999 = mContext.getResources().getColor(R.color.gray_999);

        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponModel myCouponModel) {
        String startTime = myCouponModel.getStartTime();
        String endTime = myCouponModel.getEndTime();
        // The period is shown as start and end joined by a hyphen, exactly as the strings arrive.
        String time = startTime + "-" + endTime;
        String now = TimeUtils.getNowString();

        TextView btnDetailAction = helper.getView(R.id.tv_detail_action);
        TextView tvDetails = helper.getView(R.id.tv_details);
        TextView tvAction = helper.getView(R.id.tv_action);
        ImageView imgType = helper.getView(R.id.img_type);
        TextView tvMoneyLable = helper.getView(R.id.tv_money_lable);
        TextView tvMoney = helper.getView(R.id.tv_money);
        // "USERD" and "EXOIRED" are compared literally. Any other type, including null, takes the
        // available-coupon branch.
        if ("USERD".equals(mType)) {
            imgType.setVisibility(View.VISIBLE);
            imgType.setImageResource(R.mipmap.ic_coupon_used);
            tvAction.setVisibility(View.GONE);

            tvMoneyLable.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else if ("EXOIRED".equals(mType)) {
            imgType.setVisibility(View.VISIBLE);
            imgType.setImageResource(R.mipmap.ic_coupon_exoired);
            tvAction.setVisibility(View.GONE);

            tvMoneyLable.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else {
            imgType.setVisibility(View.GONE);
            tvAction.setVisibility(View.VISIBLE);

            tvMoneyLable.setTextColor(mContext.getResources().getColor(R.color.red));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
            // Validity is decided by string comparison against TimeUtils.getNowString(), inclusive
            // at both ends. This orders correctly only when the start and end strings use the same
            // zero-padded pattern as that string.
            if (now.compareTo(startTime) >= 0 && now.compareTo(endTime) <= 0) {
                tvAction.setText("去使用");
                tvAction.setTextColor(mRed);
                tvAction.setBackgroundResource(R.drawable.shape_btn_contract_red);
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductListActivity.class);
                        // The whole model goes under "COUPON", which requires MyCouponModel to be
                        // Serializable or Parcelable for this putExtra overload.
                        intent.putExtra("COUPON", myCouponModel);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                tvAction.setText("未生效");
                tvAction.setTextColor(mGray999);
                tvAction.setBackgroundResource(R.drawable.shape_btn_gray999);
                // The listener is cleared because the row view may be recycled from an active
                // coupon whose listener would otherwise stay attached.
                tvAction.setOnClickListener(null);
            }
        }

        helper.setText(R.id.tv_bref, myCouponModel.getBrief())
                .setText(R.id.tv_money, myCouponModel.getFaceValue())
                .setText(R.id.tv_use_condition, "满" + myCouponModel.getUseValue() + "可用")
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_details, myCouponModel.getDetails());
        // Details are expanded again on every bind, so a collapsed state does not survive
        // scrolling or a refresh.
        tvDetails.setVisibility(View.VISIBLE);
        btnDetailAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDetails.setVisibility(tvDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

}

/*
 * Shows coupons for selection, with at most one checked at a time. A type of "1", set through
 * setmType, makes rows selectable with a colored background and a radio image. Any other type
 * renders the row gray with a disabled radio that ignores taps. The checked flag lives on each
 * model. A radio tap clears every model through resetCheck, then sets the tapped coupon to the
 * opposite of the state recorded in its tag at bind time, and redraws the list.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyCouponModel;

import java.util.List;

public class MyCouponAdapter2 extends BaseQuickAdapter<MyCouponModel, BaseViewHolder> {

    private Context mContext;
    /**
     * This stays null until setmType is called, so every row renders in the disabled style until
     * then.
     */
    private String mType;

    public MyCouponAdapter2(Context context, List<MyCouponModel> data) {
        super(R.layout.item_my_coupon2, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponModel myCouponModel) {
        String startTime = myCouponModel.getStartTime();
        String endTime = myCouponModel.getEndTime();
        String time = startTime + "-" + endTime;

        ConstraintLayout constraintLayout = helper.getView(R.id.constraintlayout);
        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView tvMoneyLable = helper.getView(R.id.tv_money_lable);
        TextView tvMoney = helper.getView(R.id.tv_money);
        if ("1".equals(mType)) {
            constraintLayout.setBackgroundResource(R.mipmap.ic_coupon_bg_color);
            tvMoneyLable.setTextColor(mContext.getResources().getColor(R.color.red));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));

            if (myCouponModel.isCheck()) {
                imgCheck.setImageResource(R.mipmap.ic_radio_check2);
                // The tag keeps the checked state from bind time, "1" for checked and "2" for
                // unchecked. The click handler needs it because resetCheck clears the model's flag
                // before the decision, so reading the model at that point would always give false.
                imgCheck.setTag("1");
            } else {
                imgCheck.setImageResource(R.mipmap.ic_radio_normal);
                imgCheck.setTag("2");
            }

            imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetCheck();

                    // Tapping a checked coupon leaves none checked. Tapping an unchecked one
                    // leaves only that coupon checked.
                    if ("1".equals(imgCheck.getTag())) {
                        myCouponModel.setCheck(false);
                    } else {
                        myCouponModel.setCheck(true);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            constraintLayout.setBackgroundResource(R.mipmap.ic_coupon_bg_gray);
            tvMoneyLable.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.black_333));

            imgCheck.setImageResource(R.mipmap.ic_radio_ban_check2);

            imgCheck.setOnClickListener(null);
        }

        helper.setText(R.id.tv_bref, myCouponModel.getBrief())
                .setText(R.id.tv_money, myCouponModel.getFaceValue())
                .setText(R.id.tv_use_condition, "满" + myCouponModel.getUseValue() + "可用")
                .setText(R.id.tv_time, time);
    }

    public void setmType(String type) {
        // Null is stored as an empty string, which, like any value other than "1", selects the
        // disabled style.
        mType = type == null ? "" : type;
    }

    public void resetCheck() {
        List<MyCouponModel> data = getData();
        // On an empty or null list this does nothing. Otherwise it clears every flag and redraws
        // all rows.
        if (CollectionUtils.isNotEmpty(data)) {
            for (MyCouponModel datum : data) {
                datum.setCheck(false);
            }
            notifyDataSetChanged();
        }
    }
}

/*
 * Draws one timeline step for each ApplyProgressModel, showing its time and status text. The
 * status decides the colour: the exact string "已同意/已驳回" paints both connector lines with the
 * divider colour and shows a gray dot, while every other status paints them red with a red dot.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ApplyProgressModel;

public class AfterSalesApplyStatusAdapter extends BaseQuickAdapter<ApplyProgressModel, BaseViewHolder> {

    private Context mContext;

    /**
     * Built without data, so rows come from later setList or add calls.
     */
    public AfterSalesApplyStatusAdapter(Context context) {
        super(R.layout.item_after_sales_apply_status);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyProgressModel item) {
        helper.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_status, item.getStatu());
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        ImageView imgCircle = helper.getView(R.id.img_circle);
        // The match is exact, so any other status, null included, is drawn in red.
        if ("已同意/已驳回".equals(item.getStatu())) {
            line1.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
            line2.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
            imgCircle.setImageResource(R.mipmap.ic_gray_circle);
        } else {
            line1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            line2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            imgCircle.setImageResource(R.mipmap.ic_red_circle);
        }
    }
}

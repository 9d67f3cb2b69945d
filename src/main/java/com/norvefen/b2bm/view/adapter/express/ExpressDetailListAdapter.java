/*
 * Draws the same timeline as ExpressDetailAdapter for TransportDetailListModel rows. Each row's
 * text joins an optional bracketed trace type to the street, and its time is the trace date.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.TransportDetailListModel;

import java.util.List;

public class ExpressDetailListAdapter extends BaseQuickAdapter<TransportDetailListModel, BaseViewHolder> {
    private Context mContext;

    public ExpressDetailListAdapter(Context context, List<TransportDetailListModel> expressList) {
        super(R.layout.item_express_detail, expressList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportDetailListModel model) {
        String traceTypeName = model.getTraceType();
        // StringUtils.isEmpty is true for both null and zero length. Example: trace type "X" with
        // street "S" gives " 【X】 S", while a missing trace type gives just "S". A null street
        // would show as "null" through string concatenation.
        if (StringUtils.isEmpty(traceTypeName)) {
            traceTypeName = "";
        }else {
            traceTypeName = " 【" + traceTypeName + "】 ";
        }

        helper.setText(R.id.tv_name, traceTypeName + model.getStreet())
                .setText(R.id.tv_time, model.getTraceDate());
        View viewline = helper.getView(R.id.view_line);
        View viewline2 = helper.getView(R.id.view_line1);
        View viewDot = helper.getView(R.id.view_dot);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        // The first row is styled as current and all others as past. The else branch resets each
        // property so recycled holders don't carry the red styling.
        int position = getItemPosition(model);
        if (position == 0) {
            viewline.setVisibility(View.INVISIBLE);
            viewline2.setVisibility(View.INVISIBLE);
            viewDot.setBackgroundResource(R.drawable.shape_oval_red);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else {
            viewline.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
            viewDot.setBackgroundResource(R.drawable.shape_oval_graye7);
            tvName.setTextColor(mContext.getResources().getColor(R.color.gray_999));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_999));
        }
    }
}

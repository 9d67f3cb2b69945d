/*
 * Shows tracking entries as a timeline with a name and a time per row. The first row is styled as
 * current, with a red dot, dark text and hidden connector lines. Every later row is styled as
 * past, with a grey dot, grey text and visible lines.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ExpressDetailModel;

import java.util.List;

public class ExpressDetailAdapter extends BaseQuickAdapter<ExpressDetailModel, BaseViewHolder> {
    private Context mContext;

    public ExpressDetailAdapter(Context context, List<ExpressDetailModel> expressList) {
        super(R.layout.item_express_detail, expressList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetailModel model) {
        helper.setText(R.id.tv_name, model.getName())
                .setText(R.id.tv_time, model.getTime());
        View viewline = helper.getView(R.id.view_line);
        View viewline2 = helper.getView(R.id.view_line1);
        View viewDot = helper.getView(R.id.view_dot);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The position comes from looking up the model in the data, not from the holder.
        int position = getItemPosition(model);
        // Example with three entries: entry 0 gets the red dot and black_333 text with both lines
        // invisible, while entries 1 and 2 get grey dots, gray_999 text and visible lines. Both
        // branches set every property because holders are recycled and would otherwise keep the
        // old styling.
        if (position == 0) {
            viewline.setVisibility(View.INVISIBLE);
            viewline2.setVisibility(View.INVISIBLE);
            viewDot.setBackgroundResource(R.drawable.shape_oval_red);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else {
            viewline.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
            viewDot.setBackgroundResource(R.drawable.shape_oval_graye7);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_999));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_999));
        }
    }
}

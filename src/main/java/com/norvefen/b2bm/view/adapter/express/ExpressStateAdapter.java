/*
 * Draws shipment states as a row of dots, each with a left and a right connector line, hiding the
 * outer ends at the first and last items. A red state gets a red dot and a red left line. Its
 * right line turns red only when the next state is also red, so the red stretch ends at the last
 * red state.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ExpressStateModel;

import java.util.List;

public class ExpressStateAdapter extends BaseQuickAdapter<ExpressStateModel, BaseViewHolder> {
    private Context mContext;

    public ExpressStateAdapter(Context context, List<ExpressStateModel> stateList) {
        super(R.layout.item_express_state, stateList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressStateModel model) {
        int position = getItemPosition(model);
        View view = helper.findView(R.id.view_line1);
        View viewDot = helper.findView(R.id.view_dot);//点
        View view2 = helper.findView(R.id.view_line2);
        helper.setText(R.id.tv_state, model.getName());
        // The first item hides its left line and the last hides its right line, so a single-item
        // list hides both.
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (position == getData().size() - 1) {
            view2.setVisibility(View.INVISIBLE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }
        if (model.isRed()) {
            viewDot.setBackgroundResource(R.drawable.shape_oval_red);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            // Example for [red, red, grey]: item 0's right line is red, item 1's is gray_e7
            // because item 2 isn't red, and item 2 is all grey. The last red item sets no
            // right-line color here, but that line is hidden as the last item.
            if ((position + 1) < getData().size()) {
                if (getData().get(position + 1).isRed()) {
                    view2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                } else {
                    view2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e7));
                }
            }
        } else {
            viewDot.setBackgroundResource(R.drawable.shape_oval_graye7);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e7));
            view2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e7));
        }
    }

}

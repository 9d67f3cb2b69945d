/*
 * Renders one tracking step per row as a timeline. The step's state text controls whether a state
 * label is shown, which icon marks the step, how large that icon is, and the text colors. The
 * row's position in the data also affects the colors. A step with no state gets a small 6dp dot. A
 * step with a state gets a 20dp icon chosen by matching the exact text.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.LogisticsMessageData;

import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class MyInvoiceExpressAdapter extends BaseQuickAdapter<LogisticsMessageData, BaseViewHolder> implements LoadMoreModule { ;

    private Context mContext;

    public MyInvoiceExpressAdapter(Context mContext, List<LogisticsMessageData> data) {
        super(R.layout.item_my_invonice_express, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsMessageData MyInvoiceExpress) {
        helper.setText(R.id.tv_express_detail, MyInvoiceExpress.getExpressTip());

        TextView tvExpressType = helper.getView(R.id.tv_express_type);
        TextView tvExpressTime = helper.getView(R.id.tv_express_time);
        TextView tvExpressDetail = helper.getView(R.id.tv_express_detail);
        ImageView imgLogo = helper.getView(R.id.img_logo);

        // This is the item's index in the adapter's data, found by looking up the item itself. If
        // equal items appear more than once, the index of the first one is returned. Index 1 is
        // the second step in the list.
        int pt = getItemPosition(MyInvoiceExpress);
        String expressTypeStr = MyInvoiceExpress.getExpressState();
        tvExpressTime.setText(MyInvoiceExpress.getTime());
        tvExpressType.setText(expressTypeStr);
        // The label is hidden when the state is empty and for "收票地址", which still gets its own
        // address icon below. For any other state the label shows the state text.
        if (StringUtils.isEmpty(expressTypeStr) || expressTypeStr.equals("收票地址")) {
            tvExpressType.setVisibility(View.GONE);
        } else {
            tvExpressType.setVisibility(View.VISIBLE);
        }

        // Width and height are set in both branches because a recycled row may still carry the
        // size from its previous step.
        ViewGroup.LayoutParams params = imgLogo.getLayoutParams();
        // Comment translation: a step with no special state mark uses the small dot.
        if (StringUtils.isEmpty(expressTypeStr)) {//站点没有特殊标记，使用小圆点
            params.width = DisplayUtil.dp2px(mContext, 6);
            params.height = DisplayUtil.dp2px(mContext, 6);
            imgLogo.setLayoutParams(params);
            imgLogo.setImageResource(R.drawable.shape_oval_e0);
        } else {
            params.width = DisplayUtil.dp2px(mContext, 20);
            params.height = DisplayUtil.dp2px(mContext, 20);
            imgLogo.setLayoutParams(params);

            // An unrecognised non-empty state keeps the 20dp size but shows the same dot shape as
            // an empty state.
            switch (expressTypeStr) {
                case "到件":
                    imgLogo.setImageResource(R.mipmap.ic_express_arrive);
                    break;
                case "入站":
                    imgLogo.setImageResource(R.mipmap.ic_express_site);
                    break;
                case "发件":
                    imgLogo.setImageResource(R.mipmap.ic_express_transport);
                    break;
                case "收件":
                    imgLogo.setImageResource(R.mipmap.ic_express_collect);
                    break;
                case "派件":
                    imgLogo.setImageResource(R.mipmap.ic_express_send);
                    break;
                case "签收":
                    imgLogo.setImageResource(R.mipmap.ic_express_receive_red);
                    break;
                case "出站签收":
                    imgLogo.setImageResource(R.mipmap.ic_express_out_site);
                    break;
                case "收票地址":
                    imgLogo.setImageResource(R.mipmap.ic_express_addr);
                    break;
                default:
                    imgLogo.setImageResource(R.drawable.shape_oval_e0);
                    break;
            }

        }

        // Any state containing "签收", which covers both "签收" and "出站签收", makes the time and label
        // red, whatever the row's position. Otherwise the step at index 1 gets dark text and all
        // other steps get gray. For example, index 1 with "派件" is dark, while index 1 with "签收" is
        // red because the first branch wins.
        if (!StringUtils.isEmpty(expressTypeStr) && expressTypeStr.contains("签收")) {
            tvExpressTime.setTextColor(mContext.getResources().getColor(R.color.red_e11837));
            tvExpressType.setTextColor(mContext.getResources().getColor(R.color.red_e11837));
            tvExpressDetail.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else if (pt == 1 && (StringUtils.isEmpty(expressTypeStr) || !expressTypeStr.contains("签收"))) {
            tvExpressTime.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvExpressType.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tvExpressDetail.setTextColor(mContext.getResources().getColor(R.color.gray_999));
        } else {
            tvExpressTime.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            tvExpressType.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            tvExpressDetail.setTextColor(mContext.getResources().getColor(R.color.gray_999));
        }

    }

}

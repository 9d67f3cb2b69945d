/*
 * Binds invoice rows in a paged list that supports load-more. Each row shows the invoice date,
 * number, code, order code and tracking code as text, and a type badge whose color and background
 * are chosen by the exact type text. A button on each row opens the express-tracking screen for
 * that invoice, passing its key under "InvoicePk".
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.InvoiceExpressModel;
import com.norvefen.b2bm.view.activity.MyInvoiceExpressActivity;

import java.util.List;

public class MyInvoiceAdapter extends BaseQuickAdapter<InvoiceExpressModel, BaseViewHolder> implements LoadMoreModule { ;

    private Context mContext;

    public MyInvoiceAdapter(Context context, List<InvoiceExpressModel> data) {
        super(R.layout.item_my_invonice, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceExpressModel MyInvoice) {
        // A null date would show as the literal "null" after the label, because it is joined by
        // string concatenation.
        helper.setText(R.id.tv_time, "开票日期：" + MyInvoice.getInvoiceDate())
                .setText(R.id.tv_invoice_no, MyInvoice.getInvoiceNo())
                .setText(R.id.tv_invoice_code, MyInvoice.getInvoiceCode())
                .setText(R.id.tv_order_no, MyInvoice.getOrderCode())
                .setText(R.id.tv_express_no, MyInvoice.getLogisticsCode());

        TextView tvInvoiceType = helper.getView(R.id.tv_invoice_type);
        String invoiceType = MyInvoice.getInvoiceType();
        // "专票" gets red styling and "普票" gets blue. Any other value, including null or empty,
        // takes the neutral style, and its text is still set below.
        if ("专票".equals(invoiceType)) {
            tvInvoiceType.setTextColor(mContext.getResources().getColor(R.color.invoice_red));
            tvInvoiceType.setBackgroundResource(R.drawable.shape_invoice_red);

        } else if ("普票".equals(invoiceType)) {
            tvInvoiceType.setTextColor(mContext.getResources().getColor(R.color.invoice_blue));
            tvInvoiceType.setBackgroundResource(R.drawable.shape_invoice_blue);

        } else {
            tvInvoiceType.setTextColor(mContext.getResources().getColor(R.color.invoice_other));
            tvInvoiceType.setBackgroundResource(R.drawable.shape_invoice_other);
        }
        tvInvoiceType.setText(invoiceType);
        // A new listener is attached on every bind and captures this row's invoice, so a recycled
        // row always opens the invoice it currently shows.
        helper.getView(R.id.btn_see_express).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyInvoiceExpressActivity.class);
                intent.putExtra("InvoicePk", MyInvoice.getInvoicePk());
                mContext.startActivity(intent);
            }
        });
    }

}

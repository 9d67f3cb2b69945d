/*
 * Displays after-sales application rows read-only, with the same fields as the editable form set
 * as plain text. The price is formatted through the money_X string resource. The organisation id
 * decides whether the label reads platform or province region and which name fills it. Each row
 * builds its own three-column grid of AfterSaleApplyDetailImgAdapter cells from the item's media
 * list.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.view.widget.FullyGridLayoutManager;

import java.util.List;

public class AfterSalesApplyDetailAdapter extends BaseQuickAdapter<ApplyDataModel, BaseViewHolder> {

    private Context mContext;

    public AfterSalesApplyDetailAdapter(Context context, List<ApplyDataModel> data) {
        super(R.layout.item_after_sales_apply_detail, data);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ApplyDataModel item) {
        final int currentPos = getItemPosition(item);
        // The product text is always "name code", with no empty-product check, so a missing name
        // or code appears as the text "null".
        helper.setText(R.id.tv_seq, getSeq(currentPos))
                .setText(R.id.tv_product, item.getProductName() + " " + item.getProductCode())
                .setText(R.id.tv_buy_time, item.getOrderDate())
                .setText(R.id.edt_batch_no, item.getProductBatch())
                .setText(R.id.edt_count, item.getNum())
                .setText(R.id.edt_price, mContext.getString(R.string.money_X, Double.valueOf(item.getPrice())))
                .setText(R.id.edt_reason, item.getReason());

        TextView tvPlatform = helper.getView(R.id.tv_platform);
        TextView tvPlatformLable = helper.getView(R.id.tv_platform_lable);
        //销售层级
        if ("1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            tvPlatformLable.setText("平台");
            // With organisation "1002" the row shows the platform name, otherwise the region name,
            // so only one of the two fields is ever shown.
            tvPlatform.setText(item.getDisPlatformName());
        } else {
            tvPlatformLable.setText("省区");
            tvPlatform.setText(item.getRegionName());
        }

        RecyclerView imgList = helper.getView(R.id.img_list);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        imgList.setLayoutManager(manager);
        // A new image adapter is set on every bind, so a recycled row never keeps the previous
        // item's media.
        imgList.setAdapter(new AfterSaleApplyDetailImgAdapter(mContext, item.getMedis()));

    }

    /**
     * 序号
     */
    private String getSeq(int position) {
        int seq = position + 1;
        if(seq < 10) {
            return "0" + seq;
        }
        return seq + "";
    }
}
